package elsarex;

import java.util.Vector;
import javax.microedition.lcdui.Displayable;

/** Lists a folder through a FileFilter, opens folders and hands the chosen file to the filter. */
public class FileChooser extends ViewManager {
	private FileFilter filter;
	private int filterType;
	private String dir;
	private Vector names = new Vector();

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
		String[] all = AppPaths.list(folder);
		names.removeAllElements();
		for (int i = 0; i < all.length; i++) {
			if (filter.accept(all[i], filterType)) {
				names.addElement(all[i]);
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
