package elsarex;

/**
 * The key actions ElsaRex hands to the canvas shown: onShow play or open, onHide next, onResume
 * previous, onStart seek or mark, onPause bookmark, onStop repeat mode, onDestroy night mode.
 */
public interface Refreshable {
	void onPause();

	void onShow();

	void onHide();

	void onResume();

	void onStart();

	void onStop();

	void onDestroy();
}
