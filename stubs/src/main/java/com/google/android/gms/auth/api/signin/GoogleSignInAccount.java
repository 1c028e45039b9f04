// Stand-in for Google's sign-in client (not served here): only the members this project calls.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    /**
     * Holds only an ID token, unlike Google's account.
     */
    private final String idToken;

    GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
