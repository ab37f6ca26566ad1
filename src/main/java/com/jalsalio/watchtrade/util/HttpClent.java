/*
 * Performs a blocking GET and returns the body decoded as UTF-8, or "" on any I/O error.
 */
package com.jalsalio.watchtrade.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class HttpClent {
	// GET 请求，返回内容；失败返回 ""
	public static String getUrlInfo(String url) {
		try {
			InputStream in = new URL(url).openConnection().getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// read returns -1 at end of stream, which ends the loop.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			// Callers pass this "" to JSONObject, which throws, so a network failure surfaces to
			// them as a JSONException.
			return "";
		}
	}
}
