package com.garbetix.api;

import android.app.Activity;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends form-encoded parameters to a URL and reads the JSON object it answers with. It blocks, so
 * callers run it off the main thread (the checksum AsyncTasks).
 */
public class JSONParser {

    private final Activity activity;

    public JSONParser(Activity activity) {
        this.activity = activity;
    }

    /**
     * With "POST" the params ("a=1&b=2") are the request body; with another method they are
     * added to the URL. When the request or the parsing fails, the error is logged and an empty
     * object comes back, so a missing key reads as a missing answer.
     */
    public JSONObject makeHttpRequest(String url, String method, String params) {
        HttpURLConnection connection = null;
        try {
            boolean post = "POST".equals(method);
            connection = (HttpURLConnection) new URL(post ? url : url + "?" + params).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (post) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(params.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    body.write(buffer, 0, read);
                }
                return new JSONObject(body.toString("UTF-8"));
            }
        } catch (IOException | JSONException e) {
            Log.e(activity.getLocalClassName(), "Request to " + url + " failed", e);
            return new JSONObject();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
