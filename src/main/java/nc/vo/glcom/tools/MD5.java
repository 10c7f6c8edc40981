/*
 * A null string is caught inside the try and comes out as IllegalStateException wrapping the
 * NullPointerException.
 */
package nc.vo.glcom.tools;

import java.security.MessageDigest;

/**
 * MD5 摘要：字符串（UTF-8）的 32 位大写十六进制摘要
 */
public class MD5 {

	public String getMD5ofStr(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuffer hex = new StringBuffer();
			for (int i = 0; i < digest.length; i++)
				hex.append(String.format("%02X", Integer.valueOf(digest[i] & 0xff)));
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
