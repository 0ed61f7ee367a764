/*
 * Stand-in for the Firebase Realtime Database client, which no registry serves. It reads the whole
 * database tree as JSON from <firebase_database_url>/.json (a setting pointed at this machine) and
 * hands it to onDataChange on the main thread, or calls onCancelled when nothing answers.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DatabaseReference {

    private final String databaseUrl;

    DatabaseReference(String databaseUrl) {
        this.databaseUrl = databaseUrl;
    }

    public void keepSynced(boolean keepSynced) {
    }

    /**
     * Reads the tree once; unlike the SDK, later changes never reach the listener.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                final Object tree = new JSONTokener(read(databaseUrl.replaceAll("/+$", "") + "/.json")).nextValue();
                main.post(() -> listener.onDataChange(new DataSnapshot(tree == JSONObject.NULL ? null : tree)));
            } catch (final Exception e) {
                // The SDK keeps waiting while offline; this calls onCancelled on any failure.
                main.post(() -> listener.onCancelled(new DatabaseError(e.toString())));
            }
        }).start();
        return listener;
    }

    private static String read(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new Exception("HTTP " + connection.getResponseCode());
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; )
                    out.write(buffer, 0, n);
                return out.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
