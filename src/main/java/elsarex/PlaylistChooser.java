/*
 * Lists the .pl files in one folder, optionally after a New playlist row with a name field.
 * Choosing either loads the file into the queue or appends the given URLs to it as lines.
 */
package elsarex;

import java.util.Vector;
import javax.microedition.lcdui.*;

/** Mode 0 plays the chosen .pl file, mode 1 appends files to it; flag 1 offers a new one. */
public class PlaylistChooser extends ViewManager {
	private PlayerState state;
	private String dir;
	private String[] files;
	private int mode;
	private Vector names;
	private TextField name;

	public PlaylistChooser(ElsaRex midlet, PlayerState playerState, Displayable parent, String defDir, String[] files,
			int flag, int mode) {
		super(midlet, "Playlists", parent);
		state = playerState;
		dir = defDir;
		this.files = files;
		this.mode = mode;
		names = AppPaths.list(defDir, ".pl");
		// With flag 1, row 0 is the new-playlist entry and the name field is appended below the
		// choices.
		if (flag == 1) {
			names.insertElementAt("New playlist", 0);
			name = new TextField("Name", "", 64, TextField.ANY);
		}
		setChoices(defDir, names);
		if (name != null) {
			append(name);
		}
	}

	void choose(int index) {
		String url = dir + names.elementAt(index);
		if (name != null && index == 0) {
			// An empty name is refused before anything is written.
			if (name.getString().length() == 0) {
				midlet.showAlert("Enter a name", this, AlertType.ERROR);
				return;
			}
			url = dir + name.getString() + ".pl";
			// Appending empty text creates the file without changing one that already exists.
			AppPaths.write(url, "", true);
		}
		if (mode == 1) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < files.length; i++) {
				// One URL per line, the format lines reads back.
				sb.append(files[i]).append('\n');
			}
			boolean ok = AppPaths.write(url, sb.toString(), true);
			midlet.showAlert((ok ? "Added to " : "Cannot write ") + url, parent, AlertType.INFO);
		} else {
			// Replaces the queue with the file's non-blank trimmed lines and plays from the first.
			state.tracks = AppPaths.lines(url);
			midlet.playCanvas.playAt(0);
		}
	}
}
