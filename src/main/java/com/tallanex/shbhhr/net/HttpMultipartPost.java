/*
 * Uploads a list of parts to one URL as a multipart/form-data POST on a background thread. The
 * constructor stores the context, the parts, the target URL and the file field name. onPreExecute
 * shows the shared HProgress dialog. doInBackground writes every part, then the closing boundary,
 * and reads the reply through HttpUtils.answer. onPostExecute dismisses the dialog and then passes
 * the body to the subclass's handleResult; the body is null on any failure or on a reply other
 * than 200. Arguments given to execute are ignored.
 */
package com.tallanex.shbhhr.net;

import android.content.Context;
import android.os.AsyncTask;

import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.utils.HttpUtils;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * 功能：上传文件。params 中带 "path"（文件全路径）和 "name"（文件名）的项作为文件以 fileKey 上传，
 * 其他项的每个键值作为普通表单字段；空项跳过。上传期间显示进度框，结果（失败为 null）交给 handleResult。
 */
public abstract class HttpMultipartPost extends AsyncTask<String, Integer, String> {
    /**
     * Separates the parts in the body; the same value goes into the Content-Type header so the
     * server can find where each part begins and ends.
     */
    private static final String BOUNDARY = "----shbhhrFormBoundary7MA4YWxk";
    private Context context;
    private List<Map<String, String>> params;
    private String url;
    private String fileKey;

    /**
     * fileKey is used as the form field name of every file part.
     */
    public HttpMultipartPost(Context context, List<Map<String, String>> params, String url, String fileKey) {
        this.context = context;
        this.params = params;
        this.url = url;
        this.fileKey = fileKey;
    }

    @Override
    protected void onPreExecute() {
        HProgress.show(context, null);
    }

    @Override
    protected String doInBackground(String... args) {
        HttpURLConnection conn = null;
        DataOutputStream out = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // 15 s to connect and 60 s between reads, twice the read timeout HttpUtils uses for
            // form posts, to leave room for large files.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(60000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            out = new DataOutputStream(conn.getOutputStream());
            // Each map is one group of parts, and null entries are skipped.
            for (Map<String, String> map : params) {
                if (map == null) {
                    continue;
                }
                // A map holding "path" becomes a single file part: only "path" and "name" are read
                // from it, and its other keys are not sent.
                if (map.containsKey("path")) {
                    out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + fileKey
                            + "\"; filename=\"" + map.get("name") + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                            .getBytes("UTF-8"));
                    // Streams the file in 8 KB chunks so a large image is never held whole in
                    // memory; the finally block closes the file even if a write fails.
                    InputStream in = new FileInputStream(map.get("path"));
                    try {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                        }
                    } finally {
                        in.close();
                    }
                    // CRLF ends the file data before the next boundary line.
                    out.write("\r\n".getBytes("UTF-8"));
                } else {
                    // Each key/value pair of a non-file map becomes its own text part, e.g.
                    // {"a":"1","b":"2"} gives two fields.
                    for (Map.Entry<String, String> e : map.entrySet()) {
                        out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                                + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
                    }
                }
            }
            // A trailing "--" after the boundary marks the end of the body, and the stream is
            // closed before answer() reads the reply.
            out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            out.close();
            return HttpUtils.answer(conn);
        } catch (Exception e) {
            e.printStackTrace();
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        HProgress.dismiss();
        handleResult(result);
    }

    protected abstract void handleResult(String result);
}
