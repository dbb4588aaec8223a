/*
 * A form that returns to the player and appends each message given.
 */
package elsarex;

public class MessageView extends ViewManager {
	public MessageView(ElsaRex midlet, PlayCanvas playCanvas) {
		super(midlet, AppConfig.appTitle, playCanvas);
	}

	void setMessage(String s) {
		append(s);
	}
}
