/*
 * Shows the app title, MIDlet-Version, MIDlet-Vendor and PlayCanvas.buildYear. UpdateView uses
 * version as well.
 */
package elsarex;

public class VersionView extends ViewManager {
	public VersionView(ElsaRex midlet) {
		super(midlet, AppConfig.appTitle, null);
		append(version(midlet));
	}

	static String version(ElsaRex midlet) {
		return AppConfig.appTitle + "\nVersion " + midlet.getAppProperty("MIDlet-Version") + "\n"
				+ midlet.getAppProperty("MIDlet-Vendor") + "\nBuilt " + PlayCanvas.buildYear;
	}
}
