// Stand-in for Firebase's encoders (com.google.firebase:firebase-encoders, a dependency of Crashlytics'
// report transport): the failure of encoding a value.
package com.google.firebase.encoders;

public final class EncodingException extends RuntimeException {
}
