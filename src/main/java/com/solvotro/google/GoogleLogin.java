/*
 * Runs Google sign-in as its own screen and hands the outcome back to whichever activity started
 * it. onCreate builds options that ask for an ID token for SERVER_CLIENT_ID and for the email,
 * then starts the sign-in intent for a result under RC_SIGN_IN. onActivityResult turns the
 * returned account into the success extras, or an ApiException into the fail extra, sets the
 * matching result code and closes this screen.
 */
package com.solvotro.google;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;

/**
 * Signs the user in with Google and finishes with an Intent whose "Status" extra is "Success"
 * (with Email, AccountId and IdToken) or "Fail". MainActivity starts it for result.
 */
public class GoogleLogin extends Activity {
    //Constant
    static final String SERVER_CLIENT_ID = "YOUR_SERVER_CLIENT_ID";
    private static final int RC_SIGN_IN = 9001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(SERVER_CLIENT_ID)
                .requestEmail()
                .build();
        // The answer must come back under RC_SIGN_IN, since onActivityResult drops any other
        // request code.
        startActivityForResult(GoogleSignIn.getClient(this, gso).getSignInIntent(), RC_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("GoogleLogin onActivityResult requestCode = " + requestCode + ",resultCode =" + resultCode);
        // An unknown request code returns before setResult or finish, so this activity stays open.
        if (requestCode != RC_SIGN_IN) {
            return;
        }
        Intent result = new Intent();
        try {
            // getResult throws ApiException when sign-in produced no account, for example when the
            // person cancelled. The catch below then reports Fail.
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            result.putExtra("Status", "Success");
            result.putExtra("Email", account.getEmail());
            result.putExtra("AccountId", account.getId());
            result.putExtra("IdToken", account.getIdToken());
            setResult(RESULT_OK, result);
        } catch (ApiException e) {
            System.out.println("Google sign-in failed: " + e.getMessage());
            result.putExtra("Status", "Fail");
            setResult(RESULT_CANCELED, result);
        }
        // finish runs after both branches, which returns the chosen result code and Intent to the
        // starting activity's onActivityResult.
        finish();
    }
}
