/*
 * Drives MainActivity under Robolectric and checks what it sends out by reading the Android log.
 * The stubbed script bridge writes each GateNativeBridge script there, and the stubbed analytics
 * writes each event there. calls() parses the script lines back into JSON, steps() flattens each
 * call to one "status value" string, and analytics() returns the event lines. Tests compare these
 * with expected sequences. Any work that the stub SDKs post to the main looper shows up in the log
 * only after idle() runs it, so tests call idle() after such calls, as after loadAds.
 */
package com.solvotro.allinonegamesglobal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.view.ViewGroup;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so MainActivity's startup
        // code, including its first Chartboost cache request, has run before each test.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs the loads the stubs posted during startup. Without this, the Chartboost "cached"
        // step would not be logged yet, and the first Unity Ads play would find no ad ready.
        idle();
    }

    static void idle() {
        // Runs every task queued on the main looper that is due, which is how the stubs' posted
        // loads and caches complete.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The JSON that each GateNativeBridge.function('...') script carried, its JS literal undone. */
    public static List<JSONObject> calls(String function) throws JSONException {
        String prefix = "GateNativeBridge." + function + "('";
        List<JSONObject> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            // The prefix ends in (' so a function whose name merely begins with this one does not
            // match. Matches are kept in log order.
            if (item.msg.startsWith(prefix) && item.msg.endsWith("')")) {
                // Strips the prefix and the closing ') to leave the body of the JS string. For
                // example, with function f, the message GateNativeBridge.f('{}') leaves {}.
                String literal = item.msg.substring(prefix.length(), item.msg.length() - 2);
                StringBuilder json = new StringBuilder();
                for (int i = 0; i < literal.length(); i++) {
                    char c = literal.charAt(i);
                    // This check runs before the escape step, so a quote preceded by a backslash
                    // is consumed through ++i below and never tested here.
                    assertFalse("unescaped quote ends the JS string early", c == '\'');
                    // A backslash is dropped and the character after it is kept as is, so \' gives
                    // ' and \\ gives \. i then moves past that character.
                    json.append(c == '\\' ? literal.charAt(++i) : c);
                }
                // A body that is not a JSON object throws JSONException, which fails the calling
                // test.
                found.add(new JSONObject(json.toString()));
            }
        }
        return found;
    }

    /** Each call as status plus the info's value, or its desciption where it has no value. */
    static List<String> steps(String function) throws JSONException {
        List<String> steps = new ArrayList<>();
        for (JSONObject call : calls(function)) {
            JSONObject info = call.getJSONObject("info");
            // value takes priority over desciption. For example,
            // {"status":"fail","info":{"desciption":"x"}} gives "fail x", and with neither key the
            // step is "fail " with a trailing space. getJSONObject throws when info is not an
            // object.
            steps.add(call.getString("status") + " " + info.optString("value", info.optString("desciption")));
        }
        return steps;
    }

    static List<String> analytics() {
        List<String> lines = new ArrayList<>();
        // Each line from the analytics stub is the event name followed by key=value for each
        // parameter.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(FirebaseAnalytics.TAG)) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void startShowsGlViewAndCachesChartboost() throws JSONException {
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertEquals("com.solvotro.allgamesinone", activity.getPackageName());
        // Startup logged shouldRequest at once, while "cached" comes from the posted cache that
        // start()'s idle ran.
        assertEquals(List.of("success shouldRequest", "success cached"), steps("onAdChartBoostEnd"));
    }

    @Test
    public void openMarketFallsBackToWebPage() {
        MainActivity.openMarket("com.example.game");
        assertEquals("market://details?id=com.example.game",
                shadowOf(activity).getNextStartedActivity().getDataString());

        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.example.game"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        MainActivity.openMarket("com.example.game");
        assertEquals(web.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void callVibrationVibratesForTheGivenTime() {
        MainActivity.callVibration(300);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void sendEventLogsItsName() {
        MainActivity.sendEvent("level_up");
        // A plain event carries only EventName, so the whole line is known and can be compared
        // exactly.
        assertEquals(List.of("level_up EventName=level_up"), analytics());
    }

    @Test
    public void sendEventWithValueLogsTheSumAndZeroForEmpty() {
        MainActivity.sendEvent("coins", "2.5");
        MainActivity.sendEvent("coins", "");
        // The value text becomes a number: "2.5" gives 2.5 and the empty string gives 0.0.
        // contains avoids depending on the order of the Bundle's keys.
        assertTrue(analytics().get(0).contains("ValueToSum=2.5"));
        assertTrue(analytics().get(1).contains("ValueToSum=0.0"));
        assertTrue(analytics().get(1).contains("EventName=coins"));
    }

    @Test
    public void sendEventWithParamsLogsEachKey() {
        MainActivity.sendEventWithParams("score", "{\"level\":\"3\",\"mode\":\"hard\"}");
        MainActivity.sendEventWithParams("quit", "");
        MainActivity.sendEventWithParams("broken", "{not json");
        MainActivity.sendEventWithParams("win", "{\"level\":3,\"full\":true}");
        String score = analytics().get(0);
        assertTrue(score.startsWith("score ") && score.contains("level=3") && score.contains("mode=hard"));
        // Parsed params take the place of EventName instead of being added next to it.
        assertFalse(score.contains("EventName"));
        // Empty params falls back to EventName, as sendEvent does. Unparsable JSON logs the bare
        // name and throws nothing out of sendEventWithParams.
        assertEquals(List.of("quit EventName=quit", "broken"), analytics().subList(1, 3));
        // Non-string JSON values print the same as strings would, as level=3 and full=true.
        assertTrue(analytics().get(3).contains("level=3") && analytics().get(3).contains("full=true"));
    }

    @Test
    public void vunglePlaysALoadedAdOnce() throws JSONException {
        MainActivity.loadAds();
        // Runs the posted Vungle loads so the placement is playable before the first play.
        idle();
        MainActivity.playAdsVungle();
        MainActivity.playAdsVungle();
        List<JSONObject> ends = calls("onAdVungleEnd");
        // One end for the played ad and one for the refused second play, since the stub allows a
        // loaded placement to play only once.
        assertEquals(2, ends.size());
        JSONObject played = ends.get(0).getJSONObject("info");
        assertEquals("success", ends.get(0).getString("status"));
        assertEquals("DEFAULT62388", played.getString("placementId"));
        assertTrue(played.getBoolean("successFullView"));
        assertFalse(played.getBoolean("actionClicked"));
        assertEquals(List.of("fail Vungle ads is not available!"), steps("onAdVungleEnd").subList(1, 2));
    }

    @Test
    public void unityAdPlaysOnceUntilTheNextLoads() throws JSONException {
        // No loadAds or idle is called here. The first play relies on the Unity Ads load that
        // startup posted and start()'s idle ran. That show posts the next load, which nothing
        // idles, so the second play finds no ad.
        MainActivity.playUnityAds();
        MainActivity.playUnityAds();
        List<JSONObject> ends = calls("onAdUnityEnd");
        assertEquals("success", ends.get(0).getString("status"));
        assertTrue(ends.get(0).getJSONObject("info").getBoolean("viewFullAds"));
        assertEquals("fail", ends.get(1).getString("status"));
        assertEquals("UnityAds is not ready!", ends.get(1).getJSONObject("info").getString("desciption"));
    }

    @Test
    public void chartboostShowsUntilBackClosesIt() throws JSONException {
        // Drops the startup shouldRequest and cached lines so that steps below holds only this
        // test's calls.
        ShadowLog.clear();
        MainActivity.playChartBoostInterstitial();
        MainActivity.playChartBoostInterstitial();
        // The shown interstitial takes the back press, so the activity is not finishing, unlike
        // backWithNoAdFinishesAndDestroyReleasesVungle.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // The first play shows the ad cached at startup and requests the next one. The second play
        // finds none cached yet. Back dismisses and closes the ad, and a new request follows.
        assertEquals(List.of("success shouldDisplay", "success willDisplay", "success didDisplay",
                "success shouldRequest", "fail CharBoost is not ready!",
                "fail Interstitial dismissed at Default", "success didClose", "success shouldRequest"),
                steps("onAdChartBoostEnd"));
        // Only now do the posted caches run. The first of them logs "cached" at index 8, right
        // after the eight steps above.
        idle();
        assertEquals("success cached", steps("onAdChartBoostEnd").get(8));
    }

    @Test
    public void backWithNoAdFinishesAndDestroyReleasesVungle() throws JSONException {
        // No interstitial is showing, so back falls through to the activity's default handling and
        // the activity finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        controller.pause().stop().destroy();
        MainActivity.loadAds();
        idle();
        MainActivity.playAdsVungle();
        // After destroy, even a loaded placement played through playAdsVungle logs no
        // onAdVungleEnd, so no Vungle listener from MainActivity is left to report it.
        assertTrue(calls("onAdVungleEnd").isEmpty());
    }
}
