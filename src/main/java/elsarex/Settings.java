package elsarex;

import javax.microedition.lcdui.*;

/** The first screen: the language and the lyrics flag. While init, OK starts the app. */
public class Settings extends Form implements CommandListener {
	private ElsaRex midlet;
	boolean init;
	private ChoiceGroup lang = new ChoiceGroup("Language", Choice.EXCLUSIVE, AppConfig.langs, null);
	private ChoiceGroup flags = new ChoiceGroup(null, Choice.MULTIPLE, new String[] { "Lyrics" }, null);

	public Settings(ElsaRex midlet, boolean init) {
		super(AppConfig.appTitle);
		this.midlet = midlet;
		this.init = init;
		append(lang);
		append(flags);
		addCommand(ViewManager.OK);
		setCommandListener(this);
	}

	void apply(int lang, int index) {
		this.lang.setSelectedIndex(AppConfig.resolveLang(lang < 0 ? index : lang), true);
	}

	void show() {
		init = false;
		addCommand(ViewManager.BACK);
	}

	void setTab(int i) {
		Display.getDisplay(midlet).setCurrentItem(get(i));
	}

	void setLyricsFlag(boolean b) {
		flags.setSelectedIndex(0, b);
	}

	boolean isLyricsFlag() {
		return flags.isSelected(0);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == ViewManager.BACK) {
			Navigator.back(null);
		} else if (init) {
			midlet.setLangType(lang.getSelectedIndex());
		} else {
			midlet.applyLang(lang.getSelectedIndex(), false);
		}
	}
}
