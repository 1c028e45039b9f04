// Stand-in for Google's sign-in client (not served here): only the members this project calls.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    /**
     * Holds only a client id; Google's default also requests ID and basic profile.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null);

    final String idTokenClientId;

    private GoogleSignInOptions(String idTokenClientId) {
        this.idTokenClientId = idTokenClientId;
    }

    public static final class Builder {
        private String idTokenClientId;

        public Builder(GoogleSignInOptions options) {
            idTokenClientId = options.idTokenClientId;
        }

        public Builder requestIdToken(String clientId) {
            idTokenClientId = clientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(idTokenClientId);
        }
    }
}
