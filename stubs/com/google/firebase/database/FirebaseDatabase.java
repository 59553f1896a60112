// Replacement for Firebase's FirebaseDatabase, which is not served here: the database is the JSON file
// that FirebaseApp names, read whole each time a listener is added.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

import java.io.File;

public class FirebaseDatabase {
    private final File file;

    private FirebaseDatabase(File file) {
        this.file = file;
    }

    public static FirebaseDatabase getInstance() {
        // A fresh instance on each call, whereas Firebase shares one instance per app.
        return new FirebaseDatabase(FirebaseApp.getDatabaseFile());
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(file, path);
    }
}
