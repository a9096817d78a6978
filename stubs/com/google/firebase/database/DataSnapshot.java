// Stand-in for the Firebase Realtime Database client: the value a transaction left.
package com.google.firebase.database;

public class DataSnapshot {

    final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }
}
