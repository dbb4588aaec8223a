/*
 * Shows the key help text with a Tips command that opens the tips screen.
 */
package elsarex;

import javax.microedition.lcdui.Command;

public class HelpIndexView extends ViewManager {
	public HelpIndexView(ElsaRex midlet) {
		super(midlet, "Help", null);
		append("Fire: play, pause, open\nRight/Left: next, previous\nUp/Down: move, tab\n#: seek 10 s, mark\n*: pause, bookmark\n"
				+ "0: browser, then a media key");
		addCommand(new Command("Tips", Command.OK, 1));
	}

	void choose(int index) {
		midlet.showTips();
	}
}
