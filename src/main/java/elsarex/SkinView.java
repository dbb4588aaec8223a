/*
 * Lists PNG skins from both skin folders and puts the chosen one on the play canvas.
 */
package elsarex;

import java.util.Vector;
import javax.microedition.lcdui.*;

public class SkinView extends ViewManager {
	private PlayCanvas play;
	private Vector urls;

	public SkinView(ElsaRex midlet, PlayCanvas playCanvas, Displayable parent) {
		super(midlet, "Skin", parent);
		play = playCanvas;
	}

	void show() {
		urls = AppPaths.find(midlet.getSkinsDir(), midlet.getSkinsDir2(), ".png");
		// Putting None at index 0 keeps choice indexes equal to urls indexes, and choosing it
		// clears the skin.
		urls.insertElementAt("None", 0);
		setChoices(null, urls);
	}

	void choose(int index) {
		try {
			play.skin = index == 0 ? null : Image.createImage(AppPaths.open((String) urls.elementAt(index)));
			midlet.showPlayer();
		} catch (Exception e) {
			midlet.showMessage("Cannot load the skin: " + e);
		}
	}
}
