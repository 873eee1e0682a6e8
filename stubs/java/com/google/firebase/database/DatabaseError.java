// Stand-in for com.google.firebase:firebase-database (DatabaseError).
package com.google.firebase.database;

/**
 * A failed read, as handed to ValueEventListener.onCancelled; the cause is logged by the reader.
 */
public class DatabaseError {
    DatabaseError() {
    }
}
