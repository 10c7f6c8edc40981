// Stand-in for the platform's file helper (nc.vo.jcom.io.FileUtil).
package nc.vo.jcom.io;

import java.io.File;

public class FileUtil {

	/** Deletes the file, or the directory with everything under it; whether all of it is gone. */
	public static boolean delete(File file) {
		File[] children = file.listFiles();
		for (int i = 0; children != null && i < children.length; i++)
			delete(children[i]);
		return file.delete();
	}
}
