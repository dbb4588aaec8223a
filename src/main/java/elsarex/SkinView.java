package elsarex;

import java.util.Vector;
import javax.microedition.lcdui.*;

/** "None" and the .png files of both skins folders; the chosen one is drawn behind the player. */
public class SkinView extends ViewManager {
	private PlayCanvas play;
	private Vector urls = new Vector();

	public SkinView(ElsaRex midlet, PlayCanvas playCanvas, Displayable parent) {
		super(midlet, "Skin", parent);
		play = playCanvas;
	}

	void show() {
		urls.removeAllElements();
		urls.addElement("None");
		String[] dirs = { midlet.getSkinsDir(), midlet.getSkinsDir2() };
		for (int d = 0; d < 2; d++) {
			Vector names = AppPaths.list(dirs[d], ".png");
			for (int i = 0; i < names.size(); i++) {
				urls.addElement(dirs[d] + names.elementAt(i));
			}
		}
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
