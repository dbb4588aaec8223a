package elsarex;

import java.io.*;
import java.util.*;
import javax.microedition.io.Connector;
import javax.microedition.io.file.*;

/** The file system (JSR-75): the default folders and the file helpers the views share. */
public class AppPaths {
	private static Vector roots;
	static Vector made = new Vector();

	private static String root(int i) {
		if (roots == null) {
			roots = new Vector();
			for (Enumeration e = FileSystemRegistry.listRoots(); e.hasMoreElements();) {
				roots.addElement(e.nextElement());
			}
		}
		return "file:///" + (roots.isEmpty() ? "" : roots.elementAt(Math.min(i, roots.size() - 1)));
	}

	static String getDefaultSysFolder() {
		return root(0);
	}

	static String getDefaultSysFolder2() {
		return root(1);
	}

	static void saveDirs(String sys, String sys2) {
		made.removeAllElements();
		String[] dirs = { sys + "elsarex/", sys + "elsarex/playlists/", sys + "elsarex/lyrics/", sys + "elsarex/skins/",
				sys + "elsarex/bookmarks/", sys2 + "elsarex/", sys2 + "elsarex/lyrics/", sys2 + "elsarex/skins/" };
		for (int i = 0; i < dirs.length; i++) {
			try {
				FileConnection fc = (FileConnection) Connector.open(dirs[i]);
				if (!fc.exists()) {
					fc.mkdir();
					made.addElement(dirs[i]);
				}
				fc.close();
			} catch (IOException e) {
			}
		}
	}

	static void release() {
		roots = null;
	}

	static String[] list(String dir) {
		Vector names = new Vector();
		try {
			FileConnection fc = (FileConnection) Connector.open(dir, Connector.READ);
			for (Enumeration e = fc.list(); e.hasMoreElements();) {
				names.addElement(e.nextElement());
			}
			fc.close();
		} catch (Exception e) {
		}
		String[] a = new String[names.size()];
		names.copyInto(a);
		return a;
	}

	static Vector list(String dir, String ext) {
		String[] all = list(dir);
		Vector v = new Vector();
		for (int i = 0; i < all.length; i++) {
			if (all[i].toLowerCase().endsWith(ext)) {
				v.addElement(all[i]);
			}
		}
		return v;
	}

	static String name(String url) {
		return url.substring(url.lastIndexOf('/', url.length() - 2) + 1);
	}

	static InputStream open(String url) throws IOException {
		return ((FileConnection) Connector.open(url, Connector.READ)).openInputStream();
	}

	static String read(String url) {
		try {
			InputStream in = open(url);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			for (int b; (b = in.read()) >= 0;) {
				out.write(b);
			}
			in.close();
			return new String(out.toByteArray(), "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	static Vector lines(String url) {
		Vector v = new Vector();
		String text = read(url);
		for (int from = 0, to; text != null && from < text.length(); from = to + 1) {
			to = text.indexOf('\n', from);
			if (to < 0) {
				to = text.length();
			}
			String line = text.substring(from, to).trim();
			if (line.length() > 0) {
				v.addElement(line);
			}
		}
		return v;
	}

	static boolean write(String url, String text, boolean append) {
		try {
			FileConnection fc = (FileConnection) Connector.open(url);
			if (!fc.exists()) {
				fc.create();
			} else if (!append) {
				fc.truncate(0);
			}
			OutputStream out = fc.openOutputStream(append ? fc.fileSize() : 0);
			out.write(text.getBytes("UTF-8"));
			out.close();
			fc.close();
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
