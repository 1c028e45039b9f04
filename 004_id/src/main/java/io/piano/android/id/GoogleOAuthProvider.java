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
        // Extras are keyed by these literal strings, so the started activity must read exactly the
        // same keys.
        intent.putExtra("io.piano.android.id.GoogleSignInActivity.CODE", code);
        intent.putExtra("io.piano.android.id.GoogleSignInActivity.CLIENT_ID", clientId);
        // No result is requested, so the sign-in outcome never returns through this call.
        activity.startActivity(intent);
    }
}
