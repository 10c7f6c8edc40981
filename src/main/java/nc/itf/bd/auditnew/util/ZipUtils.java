/*
 * Writes each listed file as one zip entry, in list order, named by its bare file name. It then
 * closes the wrapping stream, which also closes the caller's OutputStream.
 */
package nc.itf.bd.auditnew.util;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 把文件压缩到一个zip流中，写完关闭流
 */
public class ZipUtils {

	public static void toZip(List<File> srcFiles, OutputStream out) throws IOException {
		ZipOutputStream zos = new ZipOutputStream(out);
		try {
			for (File file : srcFiles) {
				// Only the file name is kept, so two same-named files from different directories
				// would produce a duplicate entry. ZipOutputStream rejects a duplicate entry with
				// a ZipException.
				zos.putNextEntry(new ZipEntry(file.getName()));
				Files.copy(file.toPath(), zos);
				zos.closeEntry();
			}
		} finally {
			zos.close();
		}
	}
}
