package com.drasanix.india.utils;

import android.util.Base64;
import android.util.Log;

import com.drasanix.india.models.stream.Live_Streams_Setting;

import org.apache.commons.io.IOUtils;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Blocking HTTP reads for the stream tasks' doInBackground. Each returns the body, or null when
 * the address does not answer with 200.
 */
public class Json_Utils {

    private static final String TAG = "Json_Utils";

    /** Token request of a login address; the credentials are the ones the settings give for it. */
    public static String getJSONString(String url) {
        // A null address returns here, so no connection is opened. The other entry points pass
        // null on, and it ends up in get's catch as null.
        if (url == null)
            return null;
        // Matching is exact string equality, tried in this order. An address equal to several
        // settings fields gets the credentials of the first match, and any other spelling falls
        // through to the plain request.
        if (url.equals(Live_Streams_Setting.loginUrl))
            return get(url, null, Live_Streams_Setting.Password);
        if (url.equals(Live_Streams_Setting.loginUrlNew))
            return get(url, null, Live_Streams_Setting.PasswordNew);
        if (url.equals(Live_Streams_Setting.HelloUrl) || url.equals(Live_Streams_Setting.HelloUrl1))
            return get(url, Live_Streams_Setting.HelloLogin, Live_Streams_Setting.PasswordHello);
        if (url.equals(Live_Streams_Setting.LiveTvUrl))
            return get(url, Live_Streams_Setting.LiveTvLogin, Live_Streams_Setting.PasswordLiveTv);
        if (url.equals(Live_Streams_Setting.dhamaka_encode_url))
            return get(url, null, Live_Streams_Setting.dhamaka_encode_password);
        if (url.equals(Live_Streams_Setting.nexgtvUrl))
            return get(url, Live_Streams_Setting.nexgtvToken, Live_Streams_Setting.nexgtvPass);
        // Any other address is read with no Authorization header.
        return get(url, null, null);
    }

    public static String getAnyJSONString(String url) {
        return get(url, null, null);
    }

    public static String getJSONSwiftTokenString(String url) {
        return get(url, null, Live_Streams_Setting.swift_token_password);
    }

    public static String getJSONDhamakaTokenString(String url) {
        return get(url, null, Live_Streams_Setting.dhamaka_token_password);
    }

    private static String get(String url, String login, String password) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Each timeout is 15 s, so a silent server holds the calling background thread up to
            // 15 s to connect and 15 s per read.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // A null or empty password sends no header, even when a login is given. With a
            // password and no login, the credentials are ":password".
            if (password != null && !password.isEmpty()) {
                // For example, login "a" and password "b" give "a:b", which is sent as "Basic
                // YTpi".
                String credentials = (login == null ? "" : login) + ":" + password;
                // NO_WRAP keeps the encoded value on one line, since a line break would end the
                // header.
                connection.setRequestProperty("Authorization",
                        "Basic " + Base64.encodeToString(credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            }
            // Any status but 200, 204 and other 2xx included, gives null just as a failed request
            // does.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                return null;
            return IOUtils.toString(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            // Every exception, from a bad address to a timeout, is logged with the address and
            // becomes null, so callers cannot tell failures apart.
            Log.e(TAG, "get: " + url + " : " + e);
            return null;
        } finally {
            // Runs on every path, the early null for a non-200 status included.
            if (connection != null)
                connection.disconnect();
        }
    }
}
