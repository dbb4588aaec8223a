package elsarex;

import javax.microedition.lcdui.*;

/** The version; Update asks the phone for the MIDlet's jar. */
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
