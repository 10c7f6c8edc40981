// Stand-in for the e-invoice module's request signer (com.yonyou.einvoice.utils.JwtNcUtils): an HS256 token signed with setting tax.gateway.secret.
package com.yonyou.einvoice.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import com.alibaba.fastjson.JSON;

import nc.sync.task.SyncSettings;

public class JwtNcUtils {

	/** A token for the company: header.payload.signature, the payload holding the claims and the company. */
	public static String sign(String pk_corp, Map<String, String> claims) {
		Map<String, String> payload = new TreeMap<String, String>(claims);
		payload.put("corp", pk_corp);
		Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
		String body = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
				+ b64.encodeToString(JSON.toJSONString(payload).getBytes(StandardCharsets.UTF_8));
		return body + "." + b64.encodeToString(hmac(body));
	}

	/** True when the token's signature is the one sign gives with the secret. */
	public static boolean verify(String token) {
		int dot = token == null ? -1 : token.lastIndexOf('.');
		return dot > 0 && java.security.MessageDigest.isEqual(Base64.getUrlEncoder().withoutPadding().encodeToString(hmac(token.substring(0, dot)))
				.getBytes(StandardCharsets.UTF_8), token.substring(dot + 1).getBytes(StandardCharsets.UTF_8));
	}

	private static byte[] hmac(String body) {
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(SyncSettings.get("tax.gateway.secret").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
			return mac.doFinal(body.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
