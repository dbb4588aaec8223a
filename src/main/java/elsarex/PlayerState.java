/*
 * The play queue shared by the canvases: track URLs and the zero-based index of the current one.
 */
package elsarex;

import java.util.Vector;

public class PlayerState {
	Vector tracks = new Vector();
	int current;
}
