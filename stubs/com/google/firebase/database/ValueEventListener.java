// Stand-in for Firebase Realtime Database: receives a node's snapshot or the read's failure.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
