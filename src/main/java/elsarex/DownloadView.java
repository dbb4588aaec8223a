/*
 * Shows download details and, only when they are valid, a Download command that asks the platform
 * to open the URL joined with the file name.
 */
package elsarex;

import javax.microedition.lcdui.*;

public class DownloadView extends ViewManager {
	private static final Command DOWNLOAD = new Command("Download", Command.OK, 1);
	private String target;

	public DownloadView(ElsaRex midlet) {
		super(midlet, "Download", null);
	}

	void setup(String url, String file, String key, String path, String fileType, boolean valid, int fileSize) {
		deleteAll();
		target = url + file;
		append("URL: " + url + "\nFile: " + file + "\nKey: " + key + "\nPath: " + path + "\nType: " + fileType + "\nSize: "
				+ fileSize);
		// Removed before every setup so details that are no longer valid never keep an earlier
		// Download command.
		removeCommand(DOWNLOAD);
		if (valid) {
			addCommand(DOWNLOAD);
		}
	}

	void choose(int index) {
		midlet.platformOpenUrl(target);
	}
}
