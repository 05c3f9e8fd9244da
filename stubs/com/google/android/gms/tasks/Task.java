// Stands in for Task (com.google.android.gms:play-services-tasks), which no registry here serves:
// a result that arrives later; listeners run on the main thread once it is set.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<OnSuccessListener<? super T>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public synchronized Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (complete) {
            if (exception == null) main.post(() -> listener.onSuccess(result));
        } else {
            successListeners.add(listener);
        }
        return this;
    }

    public synchronized Task<T> addOnFailureListener(OnFailureListener listener) {
        if (complete) {
            if (exception != null) main.post(() -> listener.onFailure(exception));
        } else {
            failureListeners.add(listener);
        }
        return this;
    }

    synchronized void complete(T value, Exception error) {
        // A second completion is ignored here, whereas Play services throws an
        // IllegalStateException when a finished task's result or exception is set again.
        if (complete) return;
        complete = true;
        result = value;
        exception = error;
        if (error == null) {
            for (OnSuccessListener<? super T> l : successListeners) main.post(() -> l.onSuccess(value));
        } else {
            for (OnFailureListener l : failureListeners) main.post(() -> l.onFailure(error));
        }
        successListeners.clear();
        failureListeners.clear();
    }
}
