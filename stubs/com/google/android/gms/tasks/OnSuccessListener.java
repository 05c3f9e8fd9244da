// Stands in for OnSuccessListener (com.google.android.gms:play-services-tasks), which no registry
// here serves.
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
