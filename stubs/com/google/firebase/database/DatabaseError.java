// Replacement for Firebase's DatabaseError, which is not served here: why the local JSON file could
// not be read.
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
