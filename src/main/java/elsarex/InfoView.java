/*
 * Describes the browser's selected entry: its name, its folder and, for files, the size read
 * through a file connection, or the exception text when that fails.
 */
package elsarex;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

public class InfoView extends ViewManager {
	public InfoView(ElsaRex midlet, BrowseCanvas browseCanvas) {
		super(midlet, "Info", browseCanvas);
		String url = browseCanvas.selectedUrl();
		if (url == null) {
			append("No entry");
			return;
		}
		String size = "folder";
		// Folders end with a slash and show the word folder instead of a size.
		if (!url.endsWith("/")) {
			try {
				FileConnection fc = (FileConnection) Connector.open(url, Connector.READ);
				size = fc.fileSize() + " bytes";
				fc.close();
			} catch (Exception e) {
				size = e.toString();
			}
		}
		append("Name: " + browseCanvas.entries[browseCanvas.sel] + "\nFolder: " + browseCanvas.dir + "\nSize: " + size);
	}
}
