/*
 * Makes the app folders on a thread of its own, then shows AppPaths.made in an alert over the
 * current screen for 3000 ms.
 */
package elsarex;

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
