// Stand-in for com.google.firebase:firebase-database (DatabaseReference).
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;

/**
 * The root reference. A value listener gets one snapshot of the whole database, read on a
 * background thread and handed over on the main thread, or onCancelled when the read fails.
 */
public class DatabaseReference {
    private final String url;

    DatabaseReference(String url) {
        this.url = url;
    }

    public void keepSynced(boolean keepSynced) {
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        Thread reader = new Thread(() -> {
            Runnable result;
            try {
                DataSnapshot snapshot = new DataSnapshot(null, read());
                result = () -> listener.onDataChange(snapshot);
            } catch (IOException | RuntimeException e) {
                Log.w("FirebaseDatabase", "read of " + url + " failed", e);
                result = () -> listener.onCancelled(new DatabaseError());
            }
            main.post(result);
        }, "firebase-database");
        reader.setDaemon(true);
        reader.start();
        return listener;
    }

    private JsonElement read() throws IOException {
        if (url == null || url.isEmpty()) {
            throw new IOException("no firebase.database.url");
        }
        try (Reader in = new InputStreamReader(new URL(url).openStream(), "UTF-8")) {
            return new Gson().fromJson(in, JsonElement.class);
        }
    }
}
