/*
 * Stand-in for the Firebase Realtime Database client, which no registry serves. It reads the whole
 * database tree as JSON from <firebase_database_url>/.json (a setting pointed at this machine) and
 * hands it to onDataChange on the main thread, or calls onCancelled when nothing answers.
 */
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
