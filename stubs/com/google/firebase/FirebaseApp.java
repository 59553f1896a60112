// Replacement for Firebase's FirebaseApp, which is not served here: it takes the database from a JSON
// file on this machine, named by the system property "firebase.database.file".
package com.google.firebase;

import android.content.Context;

import java.io.File;

public class FirebaseApp {
    private static File databaseFile;

    /**
     * Unlike Firebase, this reads no project options from resources.
     */
    public static FirebaseApp initializeApp(Context context) {
        String path = System.getProperty("firebase.database.file");
        databaseFile = path == null ? new File(context.getFilesDir(), "database.json") : new File(path);
        return new FirebaseApp();
    }

    public static File getDatabaseFile() {
        return databaseFile;
    }
}
