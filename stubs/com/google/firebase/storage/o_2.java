// Stands in for Firebase Storage's StorageTask: its lock object (a).
package com.google.firebase.storage;

public class o_2 {
    public final Object a = new Object();
}
