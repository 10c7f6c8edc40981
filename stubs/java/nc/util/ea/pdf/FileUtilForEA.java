// Stand-in for the electronic-archive module's local file folders: all under the folder the setting archive.dir names.
package nc.util.ea.pdf;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import nc.vo.pub.BusinessException;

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

	/**
	 * Fetches the attachments of a bill (the files under attach/PK of the root) into the folder path, named
	 * PREFIX_N plus each file's extension from N = startNO on, in file-name order; null when the bill has none.
	 */
	public static List<String> downloadFile(String pk, String path, String prefix, int startNO) throws BusinessException {
		File[] files = new File(new File(getRoot(), "attach"), pk).listFiles();
		if (files == null || files.length == 0)
			return null;
		Arrays.sort(files);
		List<String> names = new ArrayList<String>();
		for (File f : files) {
			String name = f.getName();
			String fileName = prefix + "_" + (startNO + names.size()) + (name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.')));
			try {
				Files.copy(f.toPath(), new File(path, fileName).toPath(), StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				throw new BusinessException(e.getMessage());
			}
			names.add(fileName);
		}
		return names;
	}

	private static String folder(String kind, String bookCode, String year, String month, String type) {
		File dir = new File(new File(new File(new File(new File(getRoot(), kind), bookCode), year), month), type);
		dir.mkdirs();
		return dir.getPath() + File.separator;
	}
}
