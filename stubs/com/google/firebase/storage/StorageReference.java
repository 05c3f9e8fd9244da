// Stands in for StorageReference (com.google.firebase:firebase-storage), which no registry here
// serves: a path in the stand-in bucket folder; work runs on a background thread.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    /** The files directly under this folder. */
    public Task<ListResult> listAll() {
        TaskCompletionSource<ListResult> source = new TaskCompletionSource<>();
        new Thread(() -> {
            File[] files = new File(storage.root, path).listFiles();
            if (files == null) {
                source.setException(new FileNotFoundException("Object does not exist at location: " + path));
                return;
            }
            Arrays.sort(files);
            List<StorageReference> items = new ArrayList<>();
            // Only files are listed in this stub, unlike Firebase's listAll, which also returns
            // the folders under a path as prefixes.
            for (File f : files) if (f.isFile()) items.add(new StorageReference(storage, path + "/" + f.getName()));
            source.setResult(new ListResult(items));
        }).start();
        return source.getTask();
    }

    /** This object's bytes. */
    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        TaskCompletionSource<byte[]> source = new TaskCompletionSource<>();
        new Thread(() -> {
            try {
                // maxDownloadSizeBytes is ignored in this stub, unlike Firebase, which fails the
                // task when the object is larger than that limit.
                source.setResult(Files.readAllBytes(new File(storage.root, path).toPath()));
            } catch (Exception e) {
                source.setException(e);
            }
        }).start();
        return source.getTask();
    }

    /** Copies this object to destination. */
    public FileDownloadTask getFile(File destination) {
        FileDownloadTask task = new FileDownloadTask();
        Thread thread = new Thread(() -> {
            try {
                File parent = destination.getParentFile();
                if (parent != null) parent.mkdirs();
                Files.copy(new File(storage.root, path).toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
                task.done(null);
            } catch (Exception e) {
                task.done(e);
            }
        });
        thread.start();
        return task;
    }
}
