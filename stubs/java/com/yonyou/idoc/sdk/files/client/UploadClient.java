// Stand-in for the document file-server client: "uploads" by copying into the folder upload/ under the setting archive.dir.
package com.yonyou.idoc.sdk.files.client;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import nc.util.ea.pdf.FileUtilForEA;

public class UploadClient {

	private final String bucketName;

	private UploadClient(String bucketName) {
		this.bucketName = bucketName;
	}

	/** The server type, endpoint and keys name a remote server that this stand-in does not reach. */
	public static UploadClient getInstance(String serverType, String endpoint, String accessKey, String secretKey, String bucketName) {
		return new UploadClient(bucketName);
	}

	public String getBucketName() {
		return bucketName;
	}

	/** Copies the local file to the remote path (bucket/...) under upload/; answers the remote path. */
	public String upload(String remotePath, String localPath) throws IOException {
		File dest = new File(new File(FileUtilForEA.getRoot(), "upload"), remotePath);
		dest.getParentFile().mkdirs();
		Files.copy(new File(localPath).toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
		return remotePath;
	}
}
