/*
 * Lets the midlet pass play, pause, seek, skip, stop and close actions on to its canvases.
 */
package elsarex;

/** The canvases' answers to the keys that ElsaRex dispatches to the one shown. */
public interface Refreshable {
	void onPause();

	void onPlay();

	void onNext();

	void onPrevious();

	void onSeek();

	void onStop();

	void onClose();
}
