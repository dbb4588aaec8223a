/*
 * Builds an index set from the browser and passes it to IndexChooser in its browser mode.
 */
package elsarex;

/** Mode 0 the browser's entries, 1 its marked ones; choosing one highlights it. */
public class ListView extends IndexChooser {
	public ListView(ElsaRex midlet, BrowseCanvas browseCanvas, int mode) {
		super(midlet, browseCanvas);
		int[] indexes = browseCanvas.getSelectedIndexes();
		// Mode 0 replaces the marked indexes with every entry, from 0 to length minus 1.
		if (mode == 0) {
			indexes = new int[browseCanvas.entries.length];
			for (int i = 0; i < indexes.length; i++) {
				indexes[i] = i;
			}
		}
		setIndexes(1, indexes);
	}
}
