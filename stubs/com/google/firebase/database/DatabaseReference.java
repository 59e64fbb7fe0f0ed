// Stand-in for Firebase Realtime Database: a path in the JSON file named by the system property
// "firebase.database". The file is read when a listener is attached, and the result is delivered
// later on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class DatabaseReference {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        // The name is not checked here, whereas Firebase throws on names containing '.', '#', '$',
        // '[' or ']'.
        return new DatabaseReference(path.isEmpty() ? name : path + "/" + name);
    }

    /**
     * Reads once and answers once, whereas Firebase keeps calling the listener on each later
     * change until it is removed.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        Runnable delivery;
        String file = System.getProperty("firebase.database");
        try {
            if (file == null) {
                throw new IOException("the system property firebase.database names no file");
            }
            Object node = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            for (String key : path.split("/")) {
                if (!key.isEmpty()) {
                    node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
                }
            }
            final DataSnapshot snapshot = new DataSnapshot(node);
            delivery = () -> listener.onDataChange(snapshot);
        } catch (IOException | JSONException e) {
            final DatabaseError error = new DatabaseError("Can't read the database at " + path,
                    file + ": " + e.getMessage());
            delivery = () -> listener.onCancelled(error);
        }
        MAIN.postAtTime(delivery, listener, SystemClock.uptimeMillis());
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        MAIN.removeCallbacksAndMessages(listener);
    }
}
