/*
 * Lets the user walk a folder tree and pick one file. setParent sets the FileFilter, and open
 * picks a starting default folder. Each listing keeps only names the filter accepts, and choosing
 * a file hands its URL to the filter's select before going back. setParent must come before open,
 * since list calls the filter.
 */
package elsarex;

import java.util.Vector;
import javax.microedition.lcdui.Displayable;

public class FileChooser extends ViewManager {
	private FileFilter filter;
	private int filterType;
	private String dir;
	private Vector names;

	public FileChooser(ElsaRex midlet) {
		super(midlet, "Files", null);
	}

	void setParent(Displayable parent, FileFilter filter) {
		show(parent);
		this.filter = filter;
	}

	void open(String title, int filterType, int fileSource) {
		setTitle(title);
		this.filterType = filterType;
		list(fileSource == 0 ? midlet.getSysFolder() : midlet.getSysFolder2());
	}

	private void list(String folder) {
		dir = folder;
		names = AppPaths.list(folder, "");
		// Walks backwards so removing an element does not shift the ones still to be checked.
		for (int i = names.size() - 1; i >= 0; i--) {
			if (!filter.accept((String) names.elementAt(i), filterType)) {
				names.removeElementAt(i);
			}
		}
		setChoices(folder, names);
	}

	void choose(int index) {
		String name = (String) names.elementAt(index);
		if (name.endsWith("/")) {
			list(dir + name);
		} else {
			filter.select(dir + name);
			Navigator.back(parent);
		}
	}

	void close() {
		dispose();
		filter = null;
	}
}
