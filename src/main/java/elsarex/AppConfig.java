/*
 * Holds app-wide text settings: load replaces the default title with the MIDlet-Name property when
 * the descriptor sets it, and resolveLang maps any language type outside langs to 0.
 */
package elsarex;

public class AppConfig {
	static String appTitle = "ElsaRex";
	static String langChanged;
	static final String[] langs = { "English" };

	static void load() {
		String name = ElsaRex.instance.getAppProperty("MIDlet-Name");
		if (name != null) {
			appTitle = name;
		}
		langChanged = "The language takes effect after a restart";
	}

	static int resolveLang(int type) {
		return (type >= 0 && type < langs.length) ? type : 0;
	}
}
