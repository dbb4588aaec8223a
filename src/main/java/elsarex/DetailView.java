/*
 * Shows a message under a given title; each setDetail call appends another.
 */
package elsarex;

public class DetailView extends ViewManager {
	public DetailView(ElsaRex midlet) {
		super(midlet, "", null);
	}

	void setDetail(String title, String msg) {
		setTitle(title);
		append(msg);
	}
}
