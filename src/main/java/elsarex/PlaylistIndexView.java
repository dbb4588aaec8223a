/*
 * Appends the queue entries from first to second, numbered from one; a negative first starts at 0
 * and a second past the end stops at the last track.
 */
package elsarex;

public class PlaylistIndexView extends ViewManager {
	private PlayerState state;

	public PlaylistIndexView(ElsaRex midlet, PlayerState playerState) {
		super(midlet, "Play queue", null);
		state = playerState;
	}

	void open(int first, int second) {
		for (int i = Math.max(0, first); i <= second && i < state.tracks.size(); i++) {
			append((i + 1) + ". " + AppPaths.name((String) state.tracks.elementAt(i)) + "\n");
		}
	}
}
