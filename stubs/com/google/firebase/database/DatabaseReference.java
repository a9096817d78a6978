// Stand-in for the Firebase Realtime Database client: a reference to one path of the in-memory
// FirebaseDatabase.
package com.google.firebase.database;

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

    /** Runs the handler on the value at this path, stores what it returns and reports it. */
    public void runTransaction(Transaction.Handler handler) {
        Transaction.Result result;
        synchronized (database) {
            result = handler.doTransaction(new MutableData(database.values.get(path)));
            database.values.put(path, result.data.value);
        }
        handler.onComplete(null, true, new DataSnapshot(result.data.value));
    }
}
