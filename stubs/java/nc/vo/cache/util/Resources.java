// Stand-in for the platform's resource helper (nc.vo.cache.util.Resources): a class-path resource as a file.
package nc.vo.cache.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class Resources {

	/** The resource's own file, or a temporary copy when it sits inside an archive. */
	public static File getResourceAsFile(ClassLoader loader, String resource) throws IOException {
		URL url = loader.getResource(resource);
		if (url == null)
			throw new IOException("resource not found: " + resource);
		if ("file".equals(url.getProtocol())) {
			try {
				return new File(url.toURI());
			} catch (java.net.URISyntaxException e) {
				throw new IOException(e.getMessage(), e);
			}
		}
		File file = File.createTempFile("resource", new File(resource).getName());
		file.deleteOnExit();
		InputStream in = url.openStream();
		try {
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} finally {
			in.close();
		}
		return file;
	}
}
