// Stands in for FileDownloadTask (com.google.firebase:firebase-storage), which no registry here
// serves: a download that can be cancelled; a cancelled one fails.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.CancellationException;

public class FileDownloadTask {
    private final TaskCompletionSource<FileDownloadTask> source = new TaskCompletionSource<>();
    private volatile boolean cancelled;

    public Task<FileDownloadTask> getTask() {
        return source.getTask();
    }

    public boolean cancel() {
        cancelled = true;
        source.setException(new CancellationException("Download cancelled"));
        return true;
    }

    public boolean isCanceled() {
        return cancelled;
    }

    void done(Exception e) {
        if (e == null && !cancelled) source.setResult(this);
        else source.setException(e != null ? e : new CancellationException("Download cancelled"));
    }
}
