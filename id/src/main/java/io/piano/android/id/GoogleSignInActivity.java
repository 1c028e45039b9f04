/*
 * onCreate reads the code and client id from the starting intent. On first creation only, it
 * starts the Google sign-in screen, asking for an ID token for that client id. onActivityResult
 * builds the result broadcast, adds the token JSON only if the sign-in task yields an account,
 * sends the broadcast and finishes. The two fields carry the intent's values from onCreate to
 * onActivityResult.
 */
package io.piano.android.id;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.squareup.moshi.Moshi;
import io.piano.android.id.models.SocialTokenData;

/**
 * Signs in with Google for the client id that GoogleOAuthProvider hands on, then broadcasts the
 * outcome to the app's own package: ACTION_RESULT with EXTRA_CODE unchanged and, when sign-in
 * succeeded, EXTRA_SOCIAL_TOKEN holding a SocialTokenData as JSON.
 */
public class GoogleSignInActivity extends Activity {
    public static final String EXTRA_CODE = "io.piano.android.id.GoogleSignInActivity.CODE";
    public static final String EXTRA_CLIENT_ID = "io.piano.android.id.GoogleSignInActivity.CLIENT_ID";
    public static final String ACTION_RESULT = "io.piano.android.id.GoogleSignInActivity.RESULT";
    public static final String EXTRA_SOCIAL_TOKEN = "io.piano.android.id.GoogleSignInActivity.SOCIAL_TOKEN";

    private static final int SIGN_IN_REQUEST = 1;

    private String code;
    private String clientId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read on every creation, recreation included, so the fields are set when the pending
        // result arrives.
        code = getIntent().getStringExtra(EXTRA_CODE);
        clientId = getIntent().getStringExtra(EXTRA_CLIENT_ID);
        // A recreated activity is still waiting for the sign-in screen it started.
        if (savedInstanceState == null) {
            final GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(clientId)
                    .build();
            startActivityForResult(GoogleSignIn.getClient(this, options).getSignInIntent(), SIGN_IN_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Built before the try so both outcomes send it; setPackage keeps delivery inside this
        // app, which lets a not-exported receiver get it.
        final Intent result = new Intent(ACTION_RESULT).setPackage(getPackageName()).putExtra(EXTRA_CODE, code);
        try {
            // Whether a token is attached depends only on this task, not on resultCode.
            final GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data)
                    .getResult(ApiException.class);
            final SocialTokenData token = new SocialTokenData(
                    new GoogleOAuthProvider().getName(), account.getIdToken(), clientId);
            // A plain Moshi suffices because SocialTokenData holds only strings; its JSON keys are
            // the property names.
            result.putExtra(EXTRA_SOCIAL_TOKEN, new Moshi.Builder().build().adapter(SocialTokenData.class).toJson(token));
        } catch (ApiException e) {
            // Cancelled or failed: the broadcast goes without a token.
        }
        sendBroadcast(result);
        finish();
    }
}
