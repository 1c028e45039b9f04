/*
 * Drives the whole Google sign-in flow under Robolectric against the stub Google classes. A host
 * activity registers a receiver for ACTION_RESULT, and GoogleOAuthProvider.signIn must start
 * GoogleSignInActivity. That same intent then launches two fresh activities, one answered with a
 * token and one cancelled. Exactly two broadcasts must follow, in that order; both carry the code
 * and only the first carries the token.
 */
package io.piano.android.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoogleOAuthProviderTest {

    @Test
    public void signInBroadcastsTheCodeWithTheTokenOrWithoutItWhenCancelled() {
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Intent> results = new ArrayList<>();
        // RECEIVER_NOT_EXPORTED still receives these broadcasts because the activity addresses
        // them to this package.
        host.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                results.add(intent);
            }
        }, new IntentFilter(GoogleSignInActivity.ACTION_RESULT), Context.RECEIVER_NOT_EXPORTED);

        new GoogleOAuthProvider().signIn(host, "code-1", "client-1");
        final Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(GoogleSignInActivity.class.getName(), started.getComponent().getClassName());

        // EXTRA_ID_TOKEN is the stub's extra that its getSignedInAccountFromIntent reads as the
        // token.
        final Intent googleToken = new Intent().putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "token-1");
        finishSignIn(started, Activity.RESULT_OK, googleToken);
        // Null data makes the stub return a failed task, so this broadcast carries no token.
        finishSignIn(started, Activity.RESULT_CANCELED, null);

        assertEquals(2, results.size());
        assertEquals("code-1", results.get(0).getStringExtra(GoogleSignInActivity.EXTRA_CODE));
        assertEquals("{\"oauthProvider\":\"google\",\"socialToken\":\"token-1\",\"clientId\":\"client-1\"}",
                results.get(0).getStringExtra(GoogleSignInActivity.EXTRA_SOCIAL_TOKEN));
        assertEquals("code-1", results.get(1).getStringExtra(GoogleSignInActivity.EXTRA_CODE));
        assertFalse(results.get(1).hasExtra(GoogleSignInActivity.EXTRA_SOCIAL_TOKEN));
    }

    /** Starts GoogleSignInActivity and answers its sign-in screen as Google's would. */
    private static void finishSignIn(Intent started, int resultCode, Intent data) {
        // setup() runs onCreate with no saved state, so the activity starts the sign-in screen.
        final GoogleSignInActivity activity = Robolectric.buildActivity(GoogleSignInActivity.class, started)
                .setup().get();
        final Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Proves that the client id passed to signIn reached the sign-in intent through
        // requestIdToken.
        assertEquals("client-1", signIn.getStringExtra(GoogleSignIn.EXTRA_CLIENT_ID));
        shadowOf(activity).receiveResult(signIn, resultCode, data);
        // Runs pending main-looper work so the broadcast reaches the receiver before the next
        // sign-in.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
