package elsarex;

public interface Refreshable {
	void onPause();

	void onShow();

	void onHide();

	void onResume();

	void onStart();

	void onStop();

	void onDestroy();
}
