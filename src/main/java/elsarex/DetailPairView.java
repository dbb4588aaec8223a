/*
 * A form of labelled values; each setPair call appends one more label and value.
 */
package elsarex;

import javax.microedition.lcdui.StringItem;

public class DetailPairView extends ViewManager {
	public DetailPairView(ElsaRex midlet) {
		super(midlet, AppConfig.appTitle, null);
	}

	void setPair(String label, String value) {
		append(new StringItem(label, value));
	}
}
