/*
 * Owns the one Player and drives it from the shared PlayerState queue. play closes any old player,
 * opens the current URL with a MIME type chosen by its extension, starts it with a repaint thread
 * and looks for a matching lyric file. Key handlers step, pause, seek and stop through this
 * player, and END_OF_MEDIA closes it. The player field also tells the repaint thread when to quit,
 * since close sets it to null. createPlayerState must run before painting or playing.
 */
package elsarex;

import java.util.Vector;
import javax.microedition.lcdui.*;
import javax.microedition.media.*;

/** The player: plays the queue's current track, with the lyric lines while subtitles are on. */
public class PlayCanvas extends Canvas implements Refreshable, CommandListener, FileFilter, PlayerListener, Runnable {
	static int buildYear;
	static final Command MENU = new Command("Menu", Command.SCREEN, 1);
	/**
	 * Pairs of extension and MIME type: each even index holds an extension and the next index its
	 * type.
	 */
	private static final String[] TYPES = { "wav", "audio/x-wav", "mp3", "audio/mpeg", "mid", "audio/midi" };
	private ElsaRex midlet;
	private CanvasHost host;
	PlayerState state;
	Player player;
	Image skin;
	String status = "Stopped";
	/**
	 * Which tab is shown, 0 track or 1 lyrics, flipped by up and down.
	 */
	private int tab;
	/**
	 * 0 when the found lyric file ended in lrd, 1 when it ended in LRD.
	 */
	private int lrdType;
	/**
	 * URL whose lines are held in lyricLines.
	 */
	private String lyric;
	Vector lyricLines = new Vector();

	public PlayCanvas(ElsaRex midlet, CanvasHost host) {
		this.midlet = midlet;
		this.host = host;
		addCommand(MENU);
		setCommandListener(this);
	}

	PlayerState createPlayerState() {
		state = new PlayerState();
		return state;
	}

	protected void paint(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, getWidth(), getHeight());
		if (skin != null) {
			g.drawImage(skin, 0, 0, Graphics.TOP | Graphics.LEFT);
		}
		g.setColor(0xFFFFFF);
		String url = getCurrentFilePath();
		Vector lines = new Vector();
		lines.addElement(url == null ? "No track" : AppPaths.name(url));
		// Shows the one-based position: current 0 of 3 tracks prints 1/3.
		lines.addElement((state.current + 1) + "/" + state.tracks.size() + (tab == 0 ? "  Track" : "  Lyrics"));
		lines.addElement(status + " " + time());
		if (midlet.isSubtitles()) {
			// The file is read again only after the last lyric changes; all its lines are drawn
			// below the status with no scrolling.
			if (!midlet.getLastLyric().equals(lyric)) {
				lyricLines = AppPaths.lines(midlet.getLastLyric());
				lyric = midlet.getLastLyric();
			}
			for (int i = 0; i < lyricLines.size(); i++) {
				lines.addElement(lyricLines.elementAt(i));
			}
		}
		for (int i = 0; i < lines.size(); i++) {
			g.drawString((String) lines.elementAt(i), 2, 2 + i * g.getFont().getHeight(), Graphics.TOP | Graphics.LEFT);
		}
	}

	/** Seconds; an hour when the player does not tell, as MicroEmulator's do not. */
	int length() {
		long d = player == null ? 0 : player.getDuration();
		// Durations are in microseconds: 245,000,000 gives 245.
		return d > 0 ? (int) (d / 1000000) : 3600;
	}

	String time() {
		long s = player == null ? 0 : player.getMediaTime() / 1000000;
		// Minutes and zero-padded seconds: 125 s gives 2:05.
		return s / 60 + ":" + (s % 60 < 10 ? "0" : "") + s % 60;
	}

	void play() {
		// Closing first means the old player's repaint thread and listener events stop acting on
		// it.
		close();
		String url = getCurrentFilePath();
		if (url != null) {
			try {
				String type = type(url);
				// Extensions missing from TYPES give no player and go to the catch with a message.
				player = type == null ? null : Manager.createPlayer(AppPaths.open(url), type);
				if (player == null) {
					throw new MediaException("unsupported file type");
				}
				player.addPlayerListener(this);
				player.start();
				status = "Playing";
				// A new thread per track; it exits once player points to anything else.
				new Thread(this).start();
				// The lyric lookup runs only after the start succeeded.
				findLyric(url);
			} catch (Exception e) {
				// Any failure leaves no player and status Stopped.
				close();
				midlet.showMessage("Cannot play " + url + ": " + e);
			}
		}
		host.repaint();
	}

	void playAt(int index) {
		// An index at or past the queue size makes getCurrentFilePath return null, so play only
		// repaints.
		state.current = index;
		midlet.showPlayer();
		play();
	}

	private void findLyric(String url) {
		if (midlet.isLyricsFlag()) {
			String name = url.substring(url.lastIndexOf('/') + 1, url.lastIndexOf('.') + 1);
			String[] dirs = { midlet.getLyricsDir(), midlet.getLyricsDir2() };
			// Tries lrd then LRD in the first lyrics folder, then both in the second: i / 2 picks
			// the folder and i % 2 the case; the first readable file wins.
			for (int i = 0; i < 4; i++) {
				String lrd = dirs[i / 2] + name + (i % 2 == 0 ? "lrd" : "LRD");
				if (AppPaths.read(lrd) != null) {
					lrdType = i % 2;
					midlet.setLastLyric(lrd);
					return;
				}
			}
		}
	}

	private void step(int d) {
		int n = state.tracks.size();
		if (n > 0) {
			// Wraps like the browser: going back from 0 in 3 tracks gives 2.
			state.current = (state.current + d + n) % n;
			play();
		}
	}

	public void onPlay() {
		try {
			// Fire starts a closed track, pauses a playing one and resumes a paused or stopped
			// one.
			if (player == null) {
				play();
			} else if (status.equals("Playing")) {
				pausePlayback();
			} else {
				player.start();
				status = "Playing";
			}
		} catch (Exception e) {
			midlet.showMessage(e.toString());
		}
		repaint();
	}

	public void onNext() {
		step(1);
	}

	public void onPrevious() {
		step(-1);
	}

	public void onSeek() {
		// Jumps 10 s ahead, in microseconds.
		seek(player == null ? 0 : player.getMediaTime() + 10000000L);
	}

	void seek(long micros) {
		try {
			if (player != null) {
				player.setMediaTime(micros);
			}
		} catch (Exception e) {
			midlet.showMessage(e.toString());
		}
		repaint();
	}

	public void onPause() {
		pausePlayback();
	}

	public void onStop() {
		stopMedia();
	}

	public void onClose() {
		close();
		repaint();
	}

	void pausePlayback() {
		try {
			if (player != null) {
				player.stop();
				status = "Paused";
			}
		} catch (Exception e) {
		}
		repaint();
	}

	void stopMedia() {
		// Stopping is a pause plus a rewind to 0; status becomes Stopped only while a player is
		// still open.
		pausePlayback();
		seek(0);
		if (player != null) {
			status = "Stopped";
		}
	}

	private void close() {
		if (player != null) {
			player.close();
			player = null;
		}
		// Status is reset even when no player was open.
		status = "Stopped";
	}

	void release() {
		close();
	}

	int[] getPlayIndexes() {
		int[] indexes = new int[state.tracks.size()];
		for (int i = 0; i < indexes.length; i++) {
			indexes[i] = i;
		}
		return indexes;
	}

	String getCurrentFilePath() {
		// Null for an empty queue or an index past its end.
		return state.current < state.tracks.size() ? (String) state.tracks.elementAt(state.current) : null;
	}

	String getCurrentDir() {
		String url = getCurrentFilePath();
		return url == null ? "" : url.substring(0, url.lastIndexOf('/') + 1);
	}

	String getDefaultDir() {
		return midlet.getSysFolder();
	}

	void enableSubtitles() {
		midlet.setSubtitles(true);
		repaint();
	}

	int getLrdType() {
		return lrdType;
	}

	int getSettingsTab() {
		return tab;
	}

	public boolean accept(String name, int filterType) {
		// Filter type 0 keeps playable files and folders; any other type accepts every name.
		return type(name) != null || filterType != 0 || name.endsWith("/");
	}

	private static String type(String name) {
		// The text after the last dot, lower-cased; a name with no dot is compared whole.
		String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
		// Steps through the pairs by two; an unknown extension gives null.
		for (int i = 0; i < TYPES.length; i += 2) {
			if (TYPES[i].equals(ext)) {
				return TYPES[i + 1];
			}
		}
		return null;
	}

	public void select(String url) {
		// A chosen file joins the end of the queue and plays at once.
		state.tracks.addElement(url);
		state.current = state.tracks.size() - 1;
		play();
	}

	protected void keyPressed(int key) {
		int action = host.keyPressed(this, key);
		if (action == UP || action == DOWN) {
			// Flips between 0 and 1.
			tab = 1 - tab;
			repaint();
		}
	}

	/** Repaints each second while the track is open; asking the time lets the player see its end. */
	public void run() {
		// p holds the player this thread was started for; the loop ends as soon as close or a
		// later play changes the field.
		for (Player p = player; p == player; p.getMediaTime()) {
			repaint();
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
		}
	}

	public void playerUpdate(Player p, String event, Object data) {
		// Events from an older player are ignored; at the end the track closes and the queue does
		// not advance.
		if (p == player && END_OF_MEDIA.equals(event)) {
			close();
			repaint();
		}
	}

	public void commandAction(Command c, Displayable d) {
		midlet.showPopup(this);
	}
}
