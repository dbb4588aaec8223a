/*
 * Wraps the JSR-75 file API for the rest of the program. Root names are listed once and cached
 * until release, and the default folders come from them. list, find, read, lines and write give
 * filtered folder listings, whole-file UTF-8 text and UTF-8 output. Every helper but open swallows
 * I/O failures and returns an empty vector, null or false instead of throwing.
 */
package elsarex;

import java.io.*;
import java.util.*;
import javax.microedition.io.Connector;
import javax.microedition.io.file.*;

/** The file API (JSR-75): default folders and file helpers. */
public class AppPaths {
	/**
	 * Filled by the first root call from listRoots; release clears it so the next call lists the
	 * roots again.
	 */
	private static Vector roots;
	/**
	 * URLs of the folders the last saveDirs call had to create.
	 */
	static Vector made = new Vector();

	private static String root(int i) {
		if (roots == null) {
			roots = new Vector();
			for (Enumeration e = FileSystemRegistry.listRoots(); e.hasMoreElements();) {
				roots.addElement(e.nextElement());
			}
		}
		// An index past the end falls back to the last root, so with one root both default folders
		// are the same; with no roots only the scheme prefix is returned.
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
		// Each parent folder comes before its subfolders, so it exists by the time a child is
		// made; the second folder gets no playlists or bookmarks subfolder.
		String[] dirs = { sys + "elsarex/", sys + "elsarex/playlists/", sys + "elsarex/lyrics/", sys + "elsarex/skins/",
				sys + "elsarex/bookmarks/", sys2 + "elsarex/", sys2 + "elsarex/lyrics/", sys2 + "elsarex/skins/" };
		for (int i = 0; i < dirs.length; i++) {
			try {
				FileConnection fc = (FileConnection) Connector.open(dirs[i]);
				// Folders that already exist are left alone and not recorded in made.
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

	/** The names in dir ending with ext, in any case; folders end with "/". */
	static Vector list(String dir, String ext) {
		Vector names = new Vector();
		try {
			FileConnection fc = (FileConnection) Connector.open(dir, Connector.READ);
			for (Enumeration e = fc.list(); e.hasMoreElements();) {
				String name = (String) e.nextElement();
				// Only the name is lower-cased, so ext must be given in lower case; an empty ext
				// matches every name, which is how callers list a whole folder.
				if (name.toLowerCase().endsWith(ext)) {
					names.addElement(name);
				}
			}
			fc.close();
		} catch (Exception e) {
		}
		return names;
	}

	/** The URLs of the files in both folders ending with ext. */
	static Vector find(String dir, String dir2, String ext) {
		Vector urls = new Vector();
		// The loop runs twice, and its update sets dir to dir2, so the first folder's URLs come
		// before the second's.
		for (int d = 0; d < 2; d++, dir = dir2) {
			Vector names = list(dir, ext);
			for (int i = 0; i < names.size(); i++) {
				urls.addElement(dir + names.elementAt(i));
			}
		}
		return urls;
	}

	static String name(String url) {
		return url.substring(url.lastIndexOf('/', url.length() - 2) + 1);
	}

	static InputStream open(String url) throws IOException {
		// Unlike the other helpers this throws on failure, and the caller closes the returned
		// stream.
		return ((FileConnection) Connector.open(url, Connector.READ)).openInputStream();
	}

	static String read(String url) {
		try {
			InputStream in = open(url);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Reads byte by byte into memory; any failure, including a missing file, makes the
			// method return null.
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
		// A null read yields an empty vector; each line is trimmed, which also drops a carriage
		// return, and blank lines are skipped, so a\r\n\nb gives a and b.
		for (int from = 0, to; text != null && from < text.length(); from = to + 1) {
			to = text.indexOf('\n', from) < 0 ? text.length() : text.indexOf('\n', from);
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
			// A missing file is created; an existing one is emptied first unless appending.
			if (!fc.exists()) {
				fc.create();
			} else if (!append) {
				fc.truncate(0);
			}
			// Appending opens the stream at the current size so the new bytes land after the old
			// ones.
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
