package elsarex;

/** What a FileChooser lists, and who gets the chosen file. */
public interface FileFilter {
	boolean accept(String name, int filterType);

	void select(String url);
}
