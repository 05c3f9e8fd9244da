// Stands in for FirebaseFirestoreException: a Firestore failure with its code.
package com.google.firebase.firestore;

import errors.ErrorCode;

public class FirebaseFirestoreException extends Exception {
    private final ErrorCode code;

    public FirebaseFirestoreException(String message, ErrorCode code) {
        super(message);
        this.code = code;
    }

    public ErrorCode getCode() {
        return code;
    }
}
