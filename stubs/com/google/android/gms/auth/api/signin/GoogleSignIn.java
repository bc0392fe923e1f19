// Stand-in for Google Sign-In (a sign-in service is not rebuilt): makes the client, and turns the
// answer to the sign-in intent into the account, or into an ApiException when there is none.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra("id") == null) {
            return new Task<>(null, new ApiException("Sign-in was cancelled"));
        }
        return new Task<>(new GoogleSignInAccount(
                data.getStringExtra("email"), data.getStringExtra("id"), data.getStringExtra("idToken")), null);
    }
}
