// Stand-in for Firebase Realtime Database's DatabaseReference (not served): a path into FirebaseDatabase's in-memory tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /** Replaces this node and everything under it; a null value deletes them. */
    public Task<Void> setValue(Object value) {
        database.nodes.keySet().removeIf(key -> path.isEmpty() || key.equals(path) || key.startsWith(path + "/"));
        if (value != null) {
            database.nodes.put(path, value);
        }
        return Tasks.forResult(null);
    }
}
