/*
 * Decides which names a chooser lists and receives the URL finally picked.
 */
package elsarex;

public interface FileFilter {
	boolean accept(String name, int filterType);

	void select(String url);
}
