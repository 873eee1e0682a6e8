// Stand-in for com.google.firebase:firebase-database (FirebaseDatabase). The whole database is read
// as JSON from the URL in the system property firebase.database.url.
package com.google.firebase.database;

/**
 * Entry point of the database: hands out the root reference.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(System.getProperty("firebase.database.url"));
    }
}
