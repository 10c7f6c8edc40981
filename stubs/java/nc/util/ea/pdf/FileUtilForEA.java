// Stand-in for the electronic-archive module's local file folders: all under the folder the setting archive.dir names.
package nc.util.ea.pdf;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FileUtilForEA {

	/** -Darchive.dir, else archive.dir in host.properties, else data/archive. */
	public static File getRoot() {
		String dir = System.getProperty("archive.dir");
		if (dir == null) {
			Properties settings = new Properties();
			try (InputStream in = FileUtilForEA.class.getClassLoader().getResourceAsStream("host.properties")) {
				if (in != null)
					settings.load(in);
			} catch (IOException e) {
			}
			dir = settings.getProperty("archive.dir", "data/archive");
		}
		return new File(dir);
	}

	/** The folder (ending in a separator) where a book's exported files of one period and type go. */
	public static String getEAPath(String bookCode, String year, String month, String type) {
		return folder("export", bookCode, year, month, type);
	}

	/** The folder (ending in a separator) where the files of a crawl task for one book, period and type go. */
	public static String getEAPullPath(String bookCode, String year, String month, String type) {
		return folder("pull", bookCode, year, month, type);
	}

	/** Deletes the files an earlier crawl left in the folder of getEAPullPath. */
	public static void delEAPullPathByType(String bookCode, String year, String month, String type) {
		File[] files = new File(getEAPullPath(bookCode, year, month, type)).listFiles();
		if (files != null)
			for (File f : files)
				f.delete();
	}

	private static String folder(String kind, String bookCode, String year, String month, String type) {
		File dir = new File(new File(new File(new File(new File(getRoot(), kind), bookCode), year), month), type);
		dir.mkdirs();
		return dir.getPath() + File.separator;
	}
}
