package elsarex;

/**
 * Makes the app's folders in the background and says which were made.
 */
public class StartupTask extends Thread {
	private ElsaRex midlet;

	public StartupTask(ElsaRex midlet) {
		this.midlet = midlet;
	}

	public void run() {
		midlet.saveDirs();
		StringBuffer sb = new StringBuffer("Folders made: " + AppPaths.made.size());
		for (int i = 0; i < AppPaths.made.size(); i++) {
			sb.append('\n').append(AppPaths.made.elementAt(i));
		}
		midlet.showTimedAlert(sb.toString(), midlet.getCurrentDisplayable(), 3000);
	}
}
