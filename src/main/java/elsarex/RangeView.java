/*
 * Shows the allowed range and the current marks, then replaces all marks with the typed span and
 * returns to the browser.
 */
package elsarex;

import javax.microedition.lcdui.*;

/** OK marks the browser's entries From..To, counted from min. */
public class RangeView extends ViewManager {
	private BrowseCanvas browse;
	private int min, max;
	private TextField from = new TextField("From", "", 5, TextField.NUMERIC);
	private TextField to = new TextField("To", "", 5, TextField.NUMERIC);

	public RangeView(ElsaRex midlet, PlayCanvas playCanvas, BrowseCanvas browseCanvas) {
		super(midlet, "Range", browseCanvas);
		browse = browseCanvas;
		addCommand(OK);
	}

	void setRange(int min, int max, int[] sel) {
		this.min = min;
		this.max = max;
		StringBuffer marked = new StringBuffer("Marked:");
		for (int i = 0; i < sel.length; i++) {
			// Marks are stored zero-based; adding min shows them as the user counts: with min 1,
			// mark 0 shows as 1.
			marked.append(' ').append(sel[i] + min);
		}
		append(min + " - " + max + "\n" + marked);
		append(from);
		append(to);
	}

	void choose(int index) {
		try {
			int a = Integer.parseInt(from.getString()), b = Integer.parseInt(to.getString());
			// Out-of-order or out-of-range bounds share the error path of unparsable text.
			if (a < min || b > max || a > b) {
				throw new NumberFormatException();
			}
			// Existing marks are dropped, not merged.
			browse.marks.removeAllElements();
			for (int i = a; i <= b; i++) {
				// Converts back to zero-based: From 2 To 4 with min 1 marks 1, 2 and 3.
				browse.marks.addElement(new Integer(i - min));
			}
			Navigator.back(browse);
		} catch (NumberFormatException e) {
			midlet.showAlert("Enter From and To within " + min + " - " + max, this, AlertType.ERROR);
		}
	}
}
