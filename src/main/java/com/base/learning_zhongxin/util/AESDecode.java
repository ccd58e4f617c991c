/*
 * Synchronous JSON POST to the face comparison service, with the app key.
 */
package com.base.learning_zhongxin.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class AESDecode {

    /** POSTs jsonBody to url with header appKey and returns the reply text; appSecret is not sent */
    public static String sendPost(String url, String jsonBody, String appKey, String appSecret) throws Exception {
        byte[] body = jsonBody.getBytes(StandardCharsets.UTF_8);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setRequestProperty("appKey", appKey);
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    bytes.write(buf, 0, n);
                }
                in.close();
            }
            if (code >= 400) {
                throw new java.io.IOException("HTTP " + code + ": " + bytes.toString("UTF-8"));
            }
            return bytes.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
