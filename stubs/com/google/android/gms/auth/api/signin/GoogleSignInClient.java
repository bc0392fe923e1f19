// Stand-in for Google Sign-In (a sign-in service is not rebuilt). The sign-in intent names what is
// asked; whoever plays the person signing in answers it with RESULT_OK and the extras "email",
// "id" and "idToken" of the chosen account, or with RESULT_CANCELED.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.api.signin.SIGN_IN")
                .putExtra("serverClientId", options.serverClientId)
                .putExtra("requestEmail", options.email);
    }
}
