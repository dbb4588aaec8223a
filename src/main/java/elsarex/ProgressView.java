/*
 * Shows a running indefinite gauge while the lyrics list is read, with that list as parent.
 */
package elsarex;

import javax.microedition.lcdui.Gauge;

public class ProgressView extends ViewManager {
	public ProgressView(ElsaRex midlet, LyricsListView lyricsList) {
		super(midlet, "Reading", lyricsList);
		append(new Gauge(null, false, Gauge.INDEFINITE, Gauge.CONTINUOUS_RUNNING));
	}
}
