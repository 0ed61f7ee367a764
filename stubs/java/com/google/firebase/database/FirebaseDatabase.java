/*
 * Stand-in for the Firebase Realtime Database client, which no registry serves. It reads the whole
 * database tree as JSON from <firebase_database_url>/.json (a setting pointed at this machine) and
 * hands it to onDataChange on the main thread, or calls onCancelled when nothing answers.
 */
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;
    private final String databaseUrl;

    private FirebaseDatabase(String databaseUrl) {
        this.databaseUrl = databaseUrl;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null)
            instance = new FirebaseDatabase(FirebaseApp.getInstance().getOptions().getDatabaseUrl());
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(databaseUrl);
    }
}
