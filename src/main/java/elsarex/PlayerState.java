package elsarex;

import java.util.Vector;

/** The play queue both canvases share: the track URLs and the current index. */
public class PlayerState {
	Vector tracks = new Vector();
	int current;
}
