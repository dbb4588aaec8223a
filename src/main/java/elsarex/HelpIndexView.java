package elsarex;

import javax.microedition.lcdui.Command;

/** The keys; Tips shows where files go. */
public class HelpIndexView extends ViewManager {
	public HelpIndexView(ElsaRex midlet) {
		super(midlet, "Help", null);
		append("Fire: play, pause or open\nRight: next\nLeft: previous\nUp/Down: move or tab\n#: seek 10 s or mark\n"
				+ "*: pause or bookmark\n0: browser, then the next key is a media key");
		addCommand(new Command("Tips", Command.OK, 1));
	}

	void choose(int index) {
		midlet.showHelpIndex();
	}
}
