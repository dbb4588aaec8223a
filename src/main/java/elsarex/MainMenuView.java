/*
 * Offers About, Update and Donate; any index past 1 opens the donate page.
 */
package elsarex;

public class MainMenuView extends ViewManager {
	public MainMenuView(ElsaRex midlet) {
		super(midlet, "Version", null);
		setChoices(null, new String[] { "About", "Update", "Donate" });
	}

	void choose(int index) {
		if (index == 0) {
			midlet.showAbout();
		} else if (index == 1) {
			midlet.showUpdateForm(this);
		} else {
			midlet.openDonatePage();
		}
	}
}
