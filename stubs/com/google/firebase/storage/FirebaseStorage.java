// Stands in for FirebaseStorage (com.google.firebase:firebase-storage), which no registry here
// serves: the bucket is a folder on this machine, system property firebase.storage.dir, else
// firebase-storage under the app's files folder.
package com.google.firebase.storage;

import com.bravovik.remoteforsony.App;

import java.io.File;

public class FirebaseStorage {
    private static FirebaseStorage instance;
    final File root;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    /** The bucket where the property (or the app's files folder) points now. */
    public static synchronized FirebaseStorage getInstance() {
        String dir = System.getProperty("firebase.storage.dir");
        File root = dir != null ? new File(dir) : new File(App.instance.getFilesDir(), "firebase-storage");
        if (instance == null || !instance.root.equals(root)) {
            instance = new FirebaseStorage(root);
        }
        return instance;
    }

    /** The reference at path. */
    public StorageReference getReference(String path) {
        return new StorageReference(this, path);
    }
}
