/*
 * Two calls: getName, and signIn, which starts sign-in from a host activity given a code and
 * client id.
 */
package io.piano.android.id;

import android.app.Activity;

/** A social sign-in that an app starts from one of its activities. */
public interface PianoIdOAuthProvider {

    /** The provider's name, as the sign-in result names it. */
    String getName();

    void signIn(Activity activity, String code, String clientId);
}
