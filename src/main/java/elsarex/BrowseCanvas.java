/*
 * Shows one folder's entries and lets keys move a selection, mark entries and act on them. Key
 * presses go first to CanvasHost, which runs the on* handlers and returns any game action it did
 * not use, so only up and down move the selection here. Playing a file fills the shared
 * PlayerState queue from the selection onward and hands control to the player; folders open in
 * place and onClose climbs to the parent. Opening a folder always resets the selection and clears
 * the marks.
 */
package elsarex;

import java.util.Vector;
import javax.microedition.lcdui.*;

public class BrowseCanvas extends Canvas implements Refreshable, CommandListener {
	private ElsaRex midlet;
	private CanvasHost host;
	/**
	 * Queue shared with the player; setPlayerState must run before onPlay uses it.
	 */
	PlayerState state;
	/**
	 * Which default folder, 0 or 1, setIndex last opened.
	 */
	private int index;
	String dir = "";
	String[] entries = new String[0];
	int sel;
	/**
	 * Integer indexes of marked entries, in the order they were marked.
	 */
	Vector marks = new Vector();

	public BrowseCanvas(ElsaRex midlet, CanvasHost host) {
		this.midlet = midlet;
		this.host = host;
		addCommand(PlayCanvas.MENU);
		setCommandListener(this);
	}

	void setIndex(int i) {
		index = i;
		open(i == 0 ? midlet.getSysFolder() : midlet.getSysFolder2());
	}

	int getLastIndex() {
		return index;
	}

	void setPlayerState(PlayerState ps) {
		state = ps;
	}

	void open(String folder) {
		dir = folder;
		// The empty extension lists every name; folder names end with a slash.
		Vector names = AppPaths.list(folder, "");
		entries = new String[names.size()];
		names.copyInto(entries);
		sel = 0;
		marks.removeAllElements();
		repaint();
	}

	String selectedUrl() {
		// Null for an empty folder, otherwise the folder URL joined with the selected entry.
		return entries.length == 0 ? null : dir + entries[sel];
	}

	boolean isMarked(int i) {
		return marks.contains(new Integer(i));
	}

	int[] getSelectedIndexes() {
		int[] a = new int[marks.size()];
		for (int i = 0; i < a.length; i++) {
			a[i] = ((Integer) marks.elementAt(i)).intValue();
		}
		return a;
	}

	protected void paint(Graphics g) {
		int h = g.getFont().getHeight();
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0);
		g.drawString(dir, 2, 0, Graphics.TOP | Graphics.LEFT);
		int rows = getHeight() / h - 1;
		// Row 0 shows the folder path; drawing starts so the selection lands on the last full row:
		// with 10 rows and sel 14 the first drawn entry is 5.
		for (int i = Math.max(0, sel - rows + 1), y = h; i < entries.length && y < getHeight(); i++, y += h) {
			g.drawString((i == sel ? "> " : "  ") + (isMarked(i) ? "* " : "") + entries[i], 2, y, Graphics.TOP | Graphics.LEFT);
		}
	}

	private void move(int d) {
		if (entries.length > 0) {
			// Wraps at both ends: with 5 entries, moving up from 0 gives (0 - 1 + 5) % 5 = 4.
			sel = (sel + d + entries.length) % entries.length;
			repaint();
		}
	}

	public void onPlay() {
		String url = selectedUrl();
		if (url == null) {
			return;
		}
		// A folder entry is opened instead of played.
		if (url.endsWith("/")) {
			open(url);
			return;
		}
		state.tracks.removeAllElements();
		// The selected file is always queued; later entries join only when they are files the
		// player accepts with filter type 0, so the queue runs from the selection to the folder's
		// end.
		for (int i = sel; i < entries.length; i++) {
			if (i == sel || (!entries[i].endsWith("/") && midlet.playCanvas.accept(entries[i], 0))) {
				state.tracks.addElement(dir + entries[i]);
			}
		}
		midlet.playCanvas.playAt(0);
	}

	public void onNext() {
		move(1);
	}

	public void onPrevious() {
		move(-1);
	}

	public void onSeek() {
		if (entries.length > 0) {
			// Toggles the mark: removeElement returns false when the index was not marked, and
			// then it is added.
			if (!marks.removeElement(new Integer(sel))) {
				marks.addElement(new Integer(sel));
			}
			repaint();
		}
	}

	public void onPause() {
		String url = selectedUrl();
		if (url != null) {
			// Appends the URL as one line to the default playlist, creating the file if it is
			// missing.
			boolean ok = AppPaths.write(midlet.getDefaultPlaylistFile(), url + "\n", true);
			midlet.showTimedAlert(ok ? "Added" : "Cannot write the playlist", this, 2000);
		}
	}

	public void onStop() {
		midlet.playCanvas.stopMedia();
	}

	public void onClose() {
		int slash = dir.lastIndexOf('/', dir.length() - 2);
		if (slash > 7) {
			open(dir.substring(0, slash + 1));
		}
	}

	void release() {
		marks.removeAllElements();
	}

	protected void keyPressed(int key) {
		// The host handles fire, left, right, #, * and 0 itself and returns 0 for them.
		int action = host.keyPressed(this, key);
		if (action == UP || action == DOWN) {
			move(action == UP ? -1 : 1);
		}
	}

	public void commandAction(Command c, Displayable d) {
		midlet.showPopup(this);
	}
}
