/*
 * Asks whether to exit; choosing Yes destroys the app and tells the platform it has ended.
 */
package elsarex;

import javax.microedition.lcdui.*;

public class ConfirmView extends ViewManager {
	public ConfirmView(ElsaRex midlet, Displayable parent) {
		super(midlet, AppConfig.appTitle, parent);
		addCommand(new Command("Yes", Command.OK, 1));
	}

	void show() {
		deleteAll();
		append("Exit?");
	}

	void choose(int index) {
		midlet.destroyApp(true);
		midlet.notifyDestroyed();
	}
}
