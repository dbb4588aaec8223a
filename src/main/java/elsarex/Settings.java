/*
 * Language and lyrics screen, used at first start and again later.
 */
package elsarex;

import javax.microedition.lcdui.*;

/** The first screen; while init, OK starts the app and there is no Back. */
public class Settings extends ViewManager {
	/**
	 * True until show runs. It decides whether OK calls setLangType or applyLang.
	 */
	boolean init;
	private ChoiceGroup lang = new ChoiceGroup("Language", Choice.EXCLUSIVE, AppConfig.langs, null);
	private ChoiceGroup flags = new ChoiceGroup(null, Choice.MULTIPLE, new String[] { "Lyrics" }, null);

	public Settings(ElsaRex midlet, boolean init) {
		super(midlet, AppConfig.appTitle, null);
		this.init = init;
		append(lang);
		append(flags);
		removeCommand(BACK);
		addCommand(OK);
	}

	void apply(int lang, int index) {
		// Selects the language row that AppConfig.resolveLang maps index to.
		this.lang.setSelectedIndex(AppConfig.resolveLang(index), true);
	}

	void show() {
		init = false;
		// The constructor removes Back, and this is the only place it comes back, once this is no
		// longer the first-start screen.
		addCommand(BACK);
	}

	void setTab(int i) {
		// i is the form item: 0 is the language group and 1 is the lyrics checkbox.
		Display.getDisplay(midlet).setCurrentItem(get(i));
	}

	void setLyricsFlag(boolean b) {
		flags.setSelectedIndex(0, b);
	}

	boolean isLyricsFlag() {
		return flags.isSelected(0);
	}

	void choose(int index) {
		if (init) {
			midlet.setLangType(lang.getSelectedIndex());
		} else {
			midlet.applyLang(lang.getSelectedIndex(), false);
		}
	}
}
