package com.tallanex.shbhhr.utils;

import com.tallanex.shbhhr.net.ActionOfUrl;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.HttpClients;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 功能：HTTP 请求
 */
public class HttpUtils {

    /**
     * 功能：以表单（application/x-www-form-urlencoded）POST 参数到 base + action，返回应答内容，失败返回 null
     */
    public String getRequestbyPOST(String base, String action, Map<String, String> params) {
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(ActionOfUrl.getURL(base, action)).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                body.write(buf, 0, n);
            }
            in.close();
            conn.disconnect();
            return body.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 同 getRequestbyPOST */
    public String getRequestByPOST(String base, String action, Map<String, String> params) {
        return getRequestbyPOST(base, action, params);
    }

    /**
     * 功能：POST body 到 host + path（带 querys 参数和 headers 请求头），用于身份证识别接口。
     * 系统属性 shbhhr.ocr_host 设置时替换 host。
     */
    public static HttpResponse doPost(String host, String path, String method, Map<String, String> headers,
                                      Map<String, String> querys, String body) throws Exception {
        StringBuilder url = new StringBuilder(System.getProperty("shbhhr.ocr_host", host)).append(path);
        String sep = "?";
        for (Map.Entry<String, String> e : querys.entrySet()) {
            url.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            sep = "&";
        }
        HttpPost request = new HttpPost(url.toString());
        for (Map.Entry<String, String> e : headers.entrySet()) {
            request.addHeader(e.getKey(), e.getValue());
        }
        request.setEntity(new StringEntity(body, "UTF-8"));
        return HttpClients.createDefault().execute(request);
    }
}
