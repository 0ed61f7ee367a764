/*
 * Stand-in for the Firebase Realtime Database client, which no registry serves. It reads the whole
 * database tree as JSON from <firebase_database_url>/.json (a setting pointed at this machine) and
 * hands it to onDataChange on the main thread, or calls onCancelled when nothing answers.
 */
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
