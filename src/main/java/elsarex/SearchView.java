/*
 * Lists search results and passes the chosen one to the download form. Each items row holds a
 * display name, a file name and a number. setup shows each row as "name (number)" and keeps url,
 * key and path for choose.
 */
package elsarex;

import javax.microedition.lcdui.*;

public class SearchView extends ViewManager {
	private Command site;
	private String url, key, path;
	private String[][] items;

	public SearchView(ElsaRex midlet) {
		super(midlet, "Search", null);
	}

	void setup(Displayable parent, String url, boolean showUks, int uksType, String[][] items, int searchType, String key,
			String path) {
		show(parent);
		this.url = url;
		this.key = key;
		this.path = path;
		this.items = items;
		String[] rows = new String[items.length];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = items[i][0] + " (" + items[i][2] + ")";
		}
		setChoices("Search " + searchType + ": " + key, rows);
		if (site != null) {
			removeCommand(site);
		}
		// The old Site command is removed first, so repeated setups leave at most one. That
		// command opens url in the platform browser.
		site = showUks ? new Command("Site " + uksType, Command.SCREEN, 2) : null;
		if (showUks) {
			addCommand(site);
		}
	}

	void choose(int index) {
		// The extension is the text after the last dot. With no dot, lastIndexOf gives -1 and the
		// extension is the whole name. The third column must parse as an int.
		String file = items[index][1];
		midlet.showDownloadForm(url, file, key, path, file.substring(file.lastIndexOf('.') + 1), true,
				Integer.parseInt(items[index][2]));
	}

	public void commandAction(Command c, Displayable d) {
		if (c == site) {
			midlet.platformOpenUrl(url);
		} else {
			super.commandAction(c, d);
		}
	}
}
