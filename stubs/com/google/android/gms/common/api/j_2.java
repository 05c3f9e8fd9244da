// Stands in for Firestore's stream observer: forwards a call's events to its stream (c).
package com.google.android.gms.common.api;

import remote.AbstractStream;

public final class j_2 {
    public final AbstractStream c;

    public j_2(AbstractStream c) {
        this.c = c;
    }
}
