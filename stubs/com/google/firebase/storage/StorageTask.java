// Stands in for Firebase Storage's StorageTask: its lock object.
package com.google.firebase.storage;

public class StorageTask {
    public final Object lock = new Object();
}
