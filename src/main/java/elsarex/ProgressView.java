package elsarex;

import javax.microedition.lcdui.Gauge;

/** A running gauge while the lyrics list is read. */
public class ProgressView extends ViewManager {
	public ProgressView(ElsaRex midlet, LyricsListView lyricsList) {
		super(midlet, "Reading", lyricsList);
		append(new Gauge(null, false, Gauge.INDEFINITE, Gauge.CONTINUOUS_RUNNING));
	}
}
