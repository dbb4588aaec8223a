/*
 * Shows the version text and, on Update, opens the MIDlet-Jar-URL property through the platform.
 * With no choice list, ViewManager reaches choose as choose(0).
 */
package elsarex;

import javax.microedition.lcdui.*;

public class UpdateView extends ViewManager {
	public UpdateView(ElsaRex midlet, PlayCanvas playCanvas, Displayable parent) {
		super(midlet, "Update", parent);
		addCommand(new Command("Update", Command.OK, 1));
	}

	void show() {
		deleteAll();
		append(VersionView.version(midlet));
	}

	void choose(int index) {
		midlet.platformOpenUrl(midlet.getAppProperty("MIDlet-Jar-URL"));
	}
}
