/*
 * Lets the user tick browser entries in a checklist. show builds the list from BrowseCanvas
 * entries, ticked where isMarked says so. OK replaces browse.marks with the ticked indexes as
 * Integers, then goes back to the browser.
 */
package elsarex;

import javax.microedition.lcdui.*;

public class SelectView extends ViewManager {
	private BrowseCanvas browse;
	private ChoiceGroup boxes;

	public SelectView(ElsaRex midlet, BrowseCanvas browseCanvas, Displayable parent) {
		super(midlet, "Select", parent);
		browse = browseCanvas;
		addCommand(OK);
	}

	void show() {
		deleteAll();
		boxes = new ChoiceGroup(null, Choice.MULTIPLE, browse.entries, null);
		for (int i = 0; i < browse.entries.length; i++) {
			boxes.setSelectedIndex(i, browse.isMarked(i));
		}
		append(boxes);
	}

	void choose(int index) {
		browse.marks.removeAllElements();
		for (int i = 0; i < boxes.size(); i++) {
			if (boxes.isSelected(i)) {
				browse.marks.addElement(new Integer(i));
			}
		}
		Navigator.back(browse);
	}
}
