// Stand-in for FirebaseDatabase (com.google.firebase:firebase-database, not served): one in-memory tree per process.
package com.google.firebase.database;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    /** Node values by their slash-separated path. */
    final Map<String, Object> nodes = new ConcurrentHashMap<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }
}
