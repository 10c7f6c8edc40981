/*
 * Merges the .xml files of an export directory into the file named by COMBINE_FILE, and can then
 * remove the sources. combine and deleteSrcFiles both list files through getSrcFiles, so both see
 * the same name-sorted set, which excludes the merged file. combine must run before
 * deleteSrcFiles, because the sources are gone afterwards.
 */
package nc.itf.bd.auditnew.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * 把导出目录下的各XML文件合并为一个“总账类.xml”
 */
public class FileCombine {

	public static final String COMBINE_FILE = "总账类.xml";

	/**
	 * This encoding names the XML declaration and encodes the wrapper text. The source files are
	 * copied byte for byte, so they must already use this encoding, and they must have no
	 * declaration of their own, or the merged file is not well-formed XML.
	 */
	private static final String ENCODING = "GB18030";

	/**
	 * 按文件名顺序把目录下其余的.xml文件内容依次写入合并文件，外面包一层根节点
	 */
	public static void combine(String fileDir) throws IOException {
		// The sources are listed before the output file is created. Excluding COMBINE_FILE by name
		// stops an earlier merged file from being copied into the new one.
		File[] files = getSrcFiles(fileDir);
		// FileOutputStream truncates an existing merged file, so rerunning combine replaces it
		// rather than appending to it.
		OutputStream out = new FileOutputStream(new File(fileDir, COMBINE_FILE));
		try {
			out.write(("<?xml version=\"1.0\" encoding=\"" + ENCODING + "\"?>\r\n<总账类>\r\n").getBytes(ENCODING));
			for (File file : files) {
				out.write(Files.readAllBytes(file.toPath()));
				out.write("\r\n".getBytes(ENCODING));
			}
			out.write("</总账类>\r\n".getBytes(ENCODING));
		} finally {
			out.close();
		}
	}

	/**
	 * 删除已合并的源文件，合并文件保留
	 */
	public static void deleteSrcFiles(String fileDir) {
		for (File file : getSrcFiles(fileDir)) {
			file.delete();
		}
	}

	private static File[] getSrcFiles(String fileDir) {
		File[] files = new File(fileDir).listFiles();
		// listFiles returns null when the path is not a readable directory. The empty array then
		// makes combine write only the wrapper, and makes deleteSrcFiles do nothing.
		if (files == null) {
			return new File[0];
		}
		files = Arrays.stream(files)
				.filter(f -> f.isFile() && f.getName().endsWith(".xml") && !COMBINE_FILE.equals(f.getName()))
				.toArray(File[]::new);
		// File sorts by path name, so the merge order follows the file names; for example, a.xml
		// is written before b.xml.
		Arrays.sort(files);
		return files;
	}
}
