// Stand-in for com.google.firebase:firebase-database (DatabaseError).
package com.google.firebase.database;

/**
 * Why a read failed, as handed to ValueEventListener.onCancelled.
 */
public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
