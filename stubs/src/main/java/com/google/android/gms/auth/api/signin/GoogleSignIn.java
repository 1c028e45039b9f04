// Stand-in for Google's sign-in client (not served here): only the members this project calls.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    /** Extra of the sign-in intent: the client id that the ID token is asked for. */
    public static final String EXTRA_CLIENT_ID = "com.google.android.gms.auth.api.signin.CLIENT_ID";
    /** Extra of the sign-in screen's result data: the ID token it gives. */
    public static final String EXTRA_ID_TOKEN = "com.google.android.gms.auth.api.signin.ID_TOKEN";

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    /** The account whose ID token the result data carries; a failed task when it carries none. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        // Reads only a token string extra, unlike Google's, which parses a full sign-in result.
        final String idToken = data == null ? null : data.getStringExtra(EXTRA_ID_TOKEN);
        if (idToken == null) {
            return new Task<>(null, new ApiException("Sign-in was cancelled or failed"));
        }
        return new Task<>(new GoogleSignInAccount(idToken), null);
    }
}
