/*
 * Sends one HTTP POST carrying the given headers and multipart parts, using a client that is
 * created and closed within each call. It returns the response body read as UTF-8. Any status
 * other than 200 becomes an IOException that carries the status line and the body.
 */
package nc.itf.bd.auditnew.util;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * 以multipart/form-data方式上传文件，返回应答正文
 */
public class SendFileUtil {

	public static String postFileMultiPart(String url, Map<String, String> reqHeader, Map<String, ContentBody> reqBody)
			throws IOException {
		HttpPost post = new HttpPost(url);
		for (Map.Entry<String, String> header : reqHeader.entrySet()) {
			post.setHeader(header.getKey(), header.getValue());
		}
		// 文件名等头信息按UTF-8传，中文文件名不丢
		MultipartEntityBuilder builder = MultipartEntityBuilder.create().setMode(HttpMultipartMode.RFC6532);
		// Parts are added in the map's iteration order, so passing a LinkedHashMap keeps the field
		// order the caller chose.
		for (Map.Entry<String, ContentBody> part : reqBody.entrySet()) {
			builder.addPart(part.getKey(), part.getValue());
		}
		post.setEntity(builder.build());
		CloseableHttpClient client = HttpClients.createDefault();
		try {
			CloseableHttpResponse response = client.execute(post);
			try {
				HttpEntity entity = response.getEntity();
				// The body is read before the status check so that a failure message can include
				// the server's reply. A response without an entity gives null.
				String result = entity == null ? null : EntityUtils.toString(entity, "UTF-8");
				// Only an exact 200 counts as success; for example, a 201 or 204 response also
				// throws.
				if (response.getStatusLine().getStatusCode() != 200) {
					throw new IOException("upload failed: " + response.getStatusLine() + " " + result);
				}
				return result;
			} finally {
				// The nested finally blocks close the response and then the client, even when
				// reading the body or checking the status throws.
				response.close();
			}
		} finally {
			client.close();
		}
	}
}
