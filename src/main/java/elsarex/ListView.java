package elsarex;

/** The browser's entries (mode 0) or its marked ones (mode 1); choosing one highlights it. */
public class ListView extends IndexChooser {
	public ListView(ElsaRex midlet, BrowseCanvas browseCanvas, int mode) {
		super(midlet, browseCanvas);
		int[] indexes = browseCanvas.getSelectedIndexes();
		if (mode == 0) {
			indexes = new int[browseCanvas.entries.length];
			for (int i = 0; i < indexes.length; i++) {
				indexes[i] = i;
			}
		}
		setIndexes(1, indexes);
	}
}
