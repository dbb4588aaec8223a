/*
 * Base form for the app's screens. Subclasses fill it, often through setChoices, and override
 * choose. commandAction sends Back to Navigator.back with parent and every other command to
 * choose.
 */
package elsarex;

import java.util.Vector;
import javax.microedition.lcdui.*;

/** Every view's base: Back returns to the parent, other commands call choose. */
public class ViewManager extends Form implements CommandListener {
	static final Command BACK = new Command("Back", Command.BACK, 2);
	static final Command OK = new Command("OK", Command.OK, 1);
	/**
	 * Shared by all views; init applies it to the backlight.
	 */
	private static boolean screenLock;
	ElsaRex midlet;
	Displayable parent;
	ChoiceGroup choices;

	public ViewManager(ElsaRex midlet, String title, Displayable parent) {
		super(title);
		this.midlet = midlet;
		this.parent = parent;
		addCommand(BACK);
		setCommandListener(this);
	}

	static boolean isScreenLock() {
		return screenLock;
	}

	static void setScreenLock(boolean lock) {
		screenLock = lock;
	}

	static void init() {
		// MAX_VALUE keeps the backlight lit for as long as the device allows; 0 ends any flashing.
		Display.getDisplay(ElsaRex.instance).flashBacklight(screenLock ? Integer.MAX_VALUE : 0);
	}

	void show(Displayable parent) {
		// Sets where Back leads, for screens opened from several places.
		this.parent = parent;
	}

	void dispose() {
		deleteAll();
	}

	void setChoices(String label, Vector items) {
		String[] a = new String[items.size()];
		items.copyInto(a);
		setChoices(label, a);
	}

	void setChoices(String label, String[] items) {
		deleteAll();
		choices = new ChoiceGroup(label, Choice.EXCLUSIVE, items, null);
		append(choices);
		// Adding OK when it is already on the screen has no effect in LCDUI.
		addCommand(OK);
	}

	void choose(int index) {
	}

	public void commandAction(Command c, Displayable d) {
		if (c == BACK) {
			Navigator.back(parent);
		} else if (choices == null) {
			choose(0);
		} else if (choices.size() > 0) {
			choose(choices.getSelectedIndex());
		}
	}
}
