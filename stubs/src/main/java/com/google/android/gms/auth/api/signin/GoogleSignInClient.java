// Stand-in for Google's sign-in client (not served here): only the members this project calls.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    /** Starts the sign-in screen, asking for an ID token for the client id of the options. */
    public Intent getSignInIntent() {
        // Only an action and the client id, unlike Google's real sign-in intent.
        return new Intent("com.google.android.gms.auth.api.signin.SIGN_IN")
                .putExtra(GoogleSignIn.EXTRA_CLIENT_ID, options.idTokenClientId);
    }
}
