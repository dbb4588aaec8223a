package elsarex;

/** Makes the app's folders in the background and says which were made. */
public class StartupTask extends Thread {
	private ElsaRex midlet;

	public StartupTask(ElsaRex midlet) {
		this.midlet = midlet;
	}

	public void run() {
		midlet.saveDirs();
		midlet.showTimedAlert("Folders made: " + AppPaths.made, midlet.getCurrentDisplayable(), 3000);
	}
}
