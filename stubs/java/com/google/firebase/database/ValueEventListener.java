// Stand-in for com.google.firebase:firebase-database (ValueEventListener).
package com.google.firebase.database;

/**
 * Receives the value of a reference, or the error that stopped the read.
 */
public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
