// Stands in for FirebaseFirestoreException.Code, the error codes of Firestore.
package errors;

public enum ErrorCode {
    OK, CANCELLED, UNKNOWN
}
