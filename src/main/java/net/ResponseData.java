package net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * One HTTP request on its own thread. Callers start it and wait until it is no longer alive; body
 * then holds the answer, or null when the request failed.
 */
public final class ResponseData extends Thread {
    /**
     * When this system property holds a base URL (e.g. http://127.0.0.1:8080), every request goes
     * to that host instead of the one written in its URL. Unset, the URLs stay as written.
     */
    public static final String SERVER_PROPERTY = "plantas.server";

    public final String url;
    public final String method;
    public final String[] keys;
    public final String[] values;
    public volatile String body;

    public ResponseData(String url, String method, String[] keys, String[] values) {
        this.url = url;
        this.method = method;
        this.keys = keys;
        this.values = values;
    }

    @Override
    public void run() {
        try {
            String target = url;
            String server = System.getProperty(SERVER_PROPERTY);
            if (server != null && !server.isEmpty()) {
                target = target.replaceFirst("^https?://[^/]+", server);
            }
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < keys.length; i++) {
                if (i > 0) form.append('&');
                form.append(URLEncoder.encode(keys[i], "UTF-8")).append('=')
                        .append(URLEncoder.encode(values[i], "UTF-8"));
            }
            boolean post = "POST".equals(method);
            if (!post && form.length() > 0) target += "?" + form;
            HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(method);
            if (post) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
                body = bytes.toString("UTF-8");
            }
        } catch (Exception e) {
            body = null;
        }
    }
}
