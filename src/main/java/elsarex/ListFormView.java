/*
 * Appends each given string on its own line to a plain form.
 */
package elsarex;

public class ListFormView extends ViewManager {
	public ListFormView(ElsaRex midlet) {
		super(midlet, AppConfig.appTitle, null);
	}

	void setItems(String[] items) {
		for (int i = 0; i < items.length; i++) {
			append(items[i] + "\n");
		}
	}
}
