/*
 * Runs the full Google sign-in round trip between MainActivity and GoogleLogin under Robolectric.
 * The test plays the person at the sign-in screen by feeding GoogleLogin a result, then passes
 * GoogleLogin's result back to MainActivity. The tests then check through MainActivityTest.calls
 * what reaches the script bridge and when: nothing before the window regains focus, and a single
 * call after.
 */
package com.solvotro.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.solvotro.allinonegamesglobal.MainActivity;
import com.solvotro.allinonegamesglobal.MainActivityTest;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoogleLoginTest {
    /** Runs loginGoogle through GoogleLogin, whose sign-in the person answers as given. */
    private static ActivityController<MainActivity> login(int answer, Intent account) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity.loginGoogle();
        // This intent is used both to launch GoogleLogin and to address its result back to the
        // same request.
        Intent loginIntent = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        // Pausing and dropping focus mimic MainActivity going behind the sign-in screen. After
        // this, focus returns only when a test gives it back.
        main.pause().windowFocusChanged(false);

        GoogleLogin login = Robolectric.buildActivity(GoogleLogin.class, loginIntent).setup().get();
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        // The sign-in stub reads email, id and idToken from this answer. A null answer, or one
        // without id, becomes an ApiException and so ends as Fail.
        shadowOf(login).receiveResult(signIn.intent, answer, account);
        assertTrue(login.isFinishing());

        // The result is matched to loginIntent, so MainActivity's onActivityResult sees the
        // request code it used.
        shadowOf(main.get()).receiveResult(loginIntent, shadowOf(login).getResultCode(),
                shadowOf(login).getResultIntent());
        main.resume();
        return main;
    }

    @Test
    public void signedInAccountReachesScriptOnceFocusReturns() throws JSONException {
        Intent account = new Intent().putExtra("email", "o'brien@example.com")
                .putExtra("id", "1234").putExtra("idToken", "token/\"x\"");
        ActivityController<MainActivity> main = login(Activity.RESULT_OK, account);
        // Resumed but not yet focused, MainActivity has sent nothing to the script.
        assertTrue(MainActivityTest.calls("onLoginGoogle").isEmpty());

        // Focus is gained twice but only one call follows, so the result is sent once and not
        // repeated.
        main.windowFocusChanged(true).windowFocusChanged(false).windowFocusChanged(true);
        List<JSONObject> calls = MainActivityTest.calls("onLoginGoogle");
        assertEquals(1, calls.size());
        assertEquals("success", calls.get(0).getString("status"));
        JSONObject info = calls.get(0).getJSONObject("info");
        assertEquals("1234", info.getString("accountId"));
        // The quote in the email, and the quotes and slash in the token, survive both the
        // JS-literal escaping and the JSON round trip.
        assertEquals("o'brien@example.com", info.getString("emailAccount"));
        assertEquals("token/\"x\"", info.getString("accessToken"));
    }

    @Test
    public void cancelledSignInSendsError() throws JSONException {
        login(Activity.RESULT_CANCELED, null).windowFocusChanged(true);
        // A cancelled sign-in gives status error with an empty string as info, not an object, so
        // steps() could not read it.
        assertEquals("{\"status\":\"error\",\"info\":\"\"}",
                MainActivityTest.calls("onLoginGoogle").get(0).toString());
    }
}
