/*
 * Registers a provider named "google" whose sign-in hands the given code and client ID to
 * GoogleSignInActivity as intent extras and starts it.
 */
package io.piano.android.id;

import android.app.Activity;
import android.content.Intent;

public class GoogleOAuthProvider implements PianoIdOAuthProvider {

    @Override
    public String getName() {
        return "google";
    }

    @Override
    public void signIn(Activity activity, String code, String clientId) {
        final Intent intent = new Intent(activity, GoogleSignInActivity.class);
        intent.putExtra(GoogleSignInActivity.EXTRA_CODE, code);
        intent.putExtra(GoogleSignInActivity.EXTRA_CLIENT_ID, clientId);
        // Plain startActivity, so no result comes back to the calling activity through this
        // method.
        activity.startActivity(intent);
    }
}
