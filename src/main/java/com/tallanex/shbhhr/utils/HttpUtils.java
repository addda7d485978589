/*
 * Sends HTTP requests through HttpURLConnection. getRequestbyPOST, and its alias getRequestByPOST,
 * URL-encode a parameter map into a form POST and pass the connection to answer, which returns the
 * body only for 200 OK; any error becomes null. doPost builds a URL with query parameters and
 * sends a body with the caller's method and headers. It copies status, headers and body into an
 * org.apache.http BasicHttpResponse for any status, and throws on I/O errors.
 */
package com.tallanex.shbhhr.utils;

import com.tallanex.shbhhr.net.ActionOfUrl;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 功能：HTTP 请求
 */
public class HttpUtils {

    /**
     * 功能：以表单（application/x-www-form-urlencoded）POST 参数到 base + action，返回应答内容，失败返回 null
     */
    public String getRequestbyPOST(String base, String action, Map<String, String> params) {
        // Null params throw inside the try and, like any other failure, give null.
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                // '&' goes before every pair except the first, e.g. a map iterating a=1 then b="x
                // y" gives "a=1&b=x+y".
                if (form.length() > 0) {
                    form.append('&');
                }
                // A null value is sent as an empty one, e.g. "b=".
                form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(ActionOfUrl.getURL(base, action)).openConnection();
            conn.setConnectTimeout(15000);
            // 30 s read timeout; multipart uploads use 60 s.
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            return answer(conn);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The answer's body (UTF-8), or null if the answer is not 200 OK. */
    public static String answer(HttpURLConnection conn) throws IOException {
        // Any code other than 200 returns null without the body being read, so the caller sees the
        // same null as for a network error.
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            return null;
        }
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        try {
            while ((n = in.read(buf)) != -1) {
                body.write(buf, 0, n);
            }
        } finally {
            // The stream and the connection are released even if reading fails, and the partial
            // body is then dropped as the exception propagates.
            in.close();
            conn.disconnect();
        }
        // Decoding only after the full read keeps intact any multi-byte UTF-8 character split
        // across two 8 KB chunks.
        return body.toString("UTF-8");
    }

    /** 同 getRequestbyPOST */
    public String getRequestByPOST(String base, String action, Map<String, String> params) {
        return getRequestbyPOST(base, action, params);
    }

    /**
     * 功能：POST body 到 host + path（带 querys 参数和 headers 请求头），用于身份证识别接口。
     * 系统属性 shbhhr.ocr_host 设置时替换 host。
     * 用 HttpURLConnection 发送、把应答包成 HttpResponse：Android 自带的旧版 org.apache.http 会遮住
     * httpclient 4.5，HttpClients.createDefault() 在那里初始化失败（NoSuchFieldError INSTANCE）。
     */
    public static HttpResponse doPost(String host, String path, String method, Map<String, String> headers,
                                      Map<String, String> querys, String body) throws Exception {
        // The system property replaces only the host; path is appended as given, with no separator
        // added.
        StringBuilder url = new StringBuilder(System.getProperty("shbhhr.ocr_host", host)).append(path);
        String sep = "?";
        // The first pair gets "?" and the later ones "&"; keys and values are URL-encoded, so a
        // null value throws.
        for (Map.Entry<String, String> e : querys.entrySet()) {
            url.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            sep = "&";
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url.toString()).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        conn.setDoOutput(true);
        conn.setRequestMethod(method);
        for (Map.Entry<String, String> e : headers.entrySet()) {
            conn.setRequestProperty(e.getKey(), e.getValue());
        }
        OutputStream out = conn.getOutputStream();
        out.write(body.getBytes("UTF-8"));
        out.close();
        int code = conn.getResponseCode();
        // Codes 400 and above are read from the error stream, which can be null; then the body
        // stays empty but the response is still returned.
        InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        try {
            for (int n; in != null && (n = in.read(buf)) != -1; ) {
                content.write(buf, 0, n);
            }
        } catch (IOException e) {
            // Only a read failure disconnects before rethrowing, so the connection is not left
            // open on that path.
            conn.disconnect();
            throw e;
        }
        BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, code, conn.getResponseMessage());
        // getHeaderFields lists the status line under a null key; it is skipped because the status
        // is already set on the response.
        for (Map.Entry<String, List<String>> h : conn.getHeaderFields().entrySet()) {
            for (String v : h.getKey() == null ? Collections.<String>emptyList() : h.getValue()) {
                response.addHeader(h.getKey(), v);
            }
        }
        ByteArrayEntity entity = new ByteArrayEntity(content.toByteArray());
        // The content type can be null when the server sends none.
        entity.setContentType(conn.getContentType());
        response.setEntity(entity);
        conn.disconnect();
        return response;
    }
}
