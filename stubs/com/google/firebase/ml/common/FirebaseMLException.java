// Stand-in for Firebase ML's FirebaseMLException (legacy firebase-ml-vision, not served).
package com.google.firebase.ml.common;

public class FirebaseMLException extends Exception {

    public FirebaseMLException(String message) {
        super(message);
    }
}
