/*
 * Returns the display to a parent screen, or to the midlet's current displayable when none is
 * given; init must run first.
 */
package elsarex;

import javax.microedition.lcdui.*;

public class Navigator {
	private static ElsaRex midlet;

	static void init(ElsaRex m) {
		midlet = m;
	}

	static void back(Displayable parent) {
		Display.getDisplay(midlet).setCurrent(parent != null ? parent : midlet.getCurrentDisplayable());
	}
}
