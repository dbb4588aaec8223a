/*
 * Edits the browser's selected file as text and writes it back to the same URL.
 */
package elsarex;

import javax.microedition.lcdui.*;

public class LyricEditor extends ViewManager {
	private String url;
	private TextField text;

	public LyricEditor(ElsaRex midlet, BrowseCanvas browseCanvas) {
		super(midlet, "Lyric editor", browseCanvas);
		url = browseCanvas.selectedUrl();
	}

	void show() {
		String content = AppPaths.read(url);
		if (content == null) {
			append("No file to edit");
			return;
		}
		// The capacity is at least 4096 characters and never below the text length, so the
		// existing content fits.
		text = new TextField(AppPaths.name(url), content, Math.max(4096, content.length()), TextField.ANY);
		append(text);
		addCommand(new Command("Save", Command.OK, 1));
	}

	void choose(int index) {
		// Writes without appending, so the file is truncated before the new text goes in.
		boolean ok = AppPaths.write(url, text.getString(), false);
		midlet.showAlert(ok ? "Saved" : "Cannot save " + url, this, AlertType.INFO);
	}
}
