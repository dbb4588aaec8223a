/*
 * Options form. open rebuilds it from the midlet's current values, and OK writes every value back.
 * The system folder fields and the language group appear only when asked for, and choose writes
 * only the parts that open showed.
 */
package elsarex;

import javax.microedition.lcdui.*;

public class SettingsForm extends ViewManager {
	private PlayCanvas play;
	private ChoiceGroup flags, lang;
	private TextField folder, folder2;

	public SettingsForm(ElsaRex midlet, PlayCanvas playCanvas) {
		super(midlet, "Options", null);
		play = playCanvas;
		addCommand(OK);
	}

	void open(boolean showMove, boolean showPlus) {
		deleteAll();
		// The order of these rows is the order of the indexes 0 to 5 that choose reads.
		flags = new ChoiceGroup(null, Choice.MULTIPLE, new String[] { "Auto play", "Night mode", "Sound", "Screen lock",
				"Time display", "Subtitles" }, null);
		flags.setSelectedFlags(new boolean[] { midlet.isAutoPlay(), midlet.isNightMode(), midlet.isSoundEnabled(),
				ViewManager.isScreenLock(), midlet.isTimeDisplay(), midlet.isSubtitles() });
		append(flags);
		// These are cleared on every open, so a form opened without them skips them in choose.
		// folder2 is read only when folder is set.
		folder = null;
		lang = null;
		if (showMove) {
			folder = new TextField("System folder", midlet.getSysFolder(), 256, TextField.ANY);
			folder2 = new TextField("System folder 2", midlet.getSysFolder2(), 256, TextField.ANY);
			append(folder);
			append(folder2);
		}
		if (showPlus) {
			lang = new ChoiceGroup("Language", Choice.EXCLUSIVE, AppConfig.langs, null);
			lang.setSelectedIndex(AppConfig.resolveLang(midlet.getLangType()), true);
			append(lang);
		}
	}

	void choose(int index) {
		midlet.setAutoPlay(flags.isSelected(0));
		midlet.setNightMode(flags.isSelected(1));
		midlet.setSoundEnabled(flags.isSelected(2));
		ViewManager.setScreenLock(flags.isSelected(3));
		// Applies the new screen lock to the backlight at once.
		ViewManager.init();
		midlet.setTimeDisplay(flags.isSelected(4));
		midlet.setSubtitles(flags.isSelected(5));
		// Turning subtitles off makes no call on the play canvas.
		if (flags.isSelected(5)) {
			play.enableSubtitles();
		}
		if (folder != null) {
			midlet.setSysFolder(folder.getString());
			midlet.setSysFolder2(folder2.getString());
		}
		// When the language group is shown, applyLang decides the next screen; otherwise
		// Navigator.back(null) runs.
		if (lang != null) {
			midlet.applyLang(lang.getSelectedIndex(), false);
		} else {
			Navigator.back(null);
		}
	}
}
