// Stand-in for Google's sign-in client (not served here): only the members this project calls.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    /**
     * Takes a message; Google's is built from a Status with a code.
     */
    public ApiException(String message) {
        super(message);
    }
}
