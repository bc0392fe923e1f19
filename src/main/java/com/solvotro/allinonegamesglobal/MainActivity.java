/*
 * Hosts a Cocos2d-x game activity that connects three ad SDKs (Vungle, Unity Ads, Chartboost),
 * Firebase Analytics, a Google login screen, store links and vibration to the JavaScript side. The
 * static helpers reach the running instance through the static activity field, which onCreate
 * sets, so they work only after onCreate has run. Ad and login outcomes are wrapped as {status,
 * info} JSON and passed to GateNativeBridge functions by evaluating a script string on the GL
 * thread. Google login is a two-step handoff: onActivityResult stores the returned extras, and
 * onWindowFocusChanged later turns them into the JS callback once the window regains focus.
 */
package com.solvotro.allinonegamesglobal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.solvotro.google.GoogleLogin;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.vungle.publisher.VungleAdEventListener;
import com.vungle.publisher.VungleInitListener;
import com.vungle.publisher.VunglePub;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Cocos2dxActivity {
    //Constant
    private static final String LOG_TAG = "All Games In One";
    //Enum
    public static int GOOGLE_LOGIN = 2;
	/**
	 * Set by loginGoogle; onActivityResult handles a login result only while this equals
	 * GOOGLE_LOGIN.
	 */
	public static int typeLogin = GOOGLE_LOGIN;
    /**
     * Request code that onActivityResult rules out before treating a result as a Google login.
     */
    public static int IAP_RESPONSE = 10001;
    //Vungle
    private static final String[] placement_list = {
            "DEFAULT62388"
    };
    /**
     * Passed with placement_list to vunglePub.init in onCreate; the first entry of that list is
     * the only placement that is loaded, checked and played.
     */
    static final String app_id = "YOUR_VUNGLE_APP_ID";
    /**
     * A process-wide singleton shared by every instance of this activity, so the lifecycle methods
     * forward pause, resume and listener removal to the same object.
     */
    static final VunglePub vunglePub = VunglePub.getInstance();
    /**
     * Zero means nothing is pending; onActivityResult sets it to GOOGLE_LOGIN, and
     * onWindowFocusChanged resets it to zero before dispatching, so each login result is delivered
     * once.
     */
    public static int receiveData = 0;
	/**
	 * These four fields carry the login result from onActivityResult to onWindowFocusChanged; the
	 * email, account and token fields are only overwritten on a Success status, and starting as
	 * empty strings keeps the status comparison from seeing a null before any login.
	 */
	String status = "";
    String email = "";
    String accountID = "";
    String idToken = "";
    //Chartboost
    static final String CHARTBOOST_APP_ID = "YOUR_CHARTBOOST_APP_ID";
    /**
     * Both Chartboost credentials are handed to startWithAppId in onCreate.
     */
    static final String CHARTBOOST_APP_SIGNATURE = "YOUR_CHARTBOOST_APP_SIGNATURE";
    //Unityads
    private final UnityAdsListener unityAdsListener = new UnityAdsListener();
    /**
     * Passed to UnityAds.initialize in onCreate together with unityAdsListener.
     */
    static final String UNITY_GAME_ID = "YOUR_UNITY_GAME_ID";
    static final String DEFAULT_PLACEMENT_ID = "DEFAULT62388";

    //Activity
    public static Cocos2dxActivity activity;

    //Firebase Analytics.
    private static FirebaseAnalytics mFirebaseAnalytics;

	@Override
    public Cocos2dxGLSurfaceView onCreateView() {
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	// Arguments are red, green, blue, alpha, depth and stencil bits: an RGB565 surface with no
    	// alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
    	
    	return glSurfaceView;
    }

    /**
     * Each callback logs, builds an info object with a value tag and a desciption text, and
     * forwards it through charBoostAdsResponseToJS; the JS handler tells events apart by
     * info.value, and failures carry only the text.
     */
    public ChartboostDelegate delegate = new ChartboostDelegate() {

        @Override
        public boolean shouldRequestInterstitial(String location) {
            System.out.println("Should request interstitial at " + location + "?");
            JSONObject info = new JSONObject();
            try {
                info.put("value", "shouldRequest");
                info.put("desciption", "Should request interstitial at " + location + "?" );
            } catch (JSONException e) {
                e.printStackTrace();
            }
            MainActivity.charBoostAdsResponseToJS("success", info);
            // Returning true lets Chartboost go ahead with every request; the JS side is informed,
            // not consulted.
            return true;
        }

        @Override
        public boolean shouldDisplayInterstitial(String location) {
            System.out.println("Should display interstitial at " + location + "?");
            JSONObject info = new JSONObject();
            try {
                info.put("value", "shouldDisplay");
                info.put("desciption", "Should display interstitial at " + location + "?" );
            }catch (JSONException e) {
                e.printStackTrace();
            }
            MainActivity.charBoostAdsResponseToJS("success", info);
            // As with requests, every display is allowed unconditionally.
            return true;
        }

        @Override
        public void didCacheInterstitial(String location) {
            System.out.println("Interstitial cached at " + location);
            JSONObject info = new JSONObject();
            try {
                info.put("value", "cached");
                info.put("desciption", "Interstitial cached at " + location);
            }catch (JSONException e) {
                e.printStackTrace();
            }
            MainActivity.charBoostAdsResponseToJS("success", info);
        }

        @Override
        public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
            System.out.println("Interstitial failed to load at " + location + " with error: " + error.name());
            JSONObject info = new JSONObject();
            try {
                // Failure payloads carry no value key, only the description with the SDK error
                // name.
                info.put("desciption", "Interstitial failed to load at " + location + " with error: " + error.name());
            }catch (JSONException e) {
                e.printStackTrace();
            }
            MainActivity.charBoostAdsResponseToJS("fail", info);
        }

        @Override
        public void willDisplayInterstitial(String location) {
            System.out.println("Will display interstitial at " + location);
            JSONObject info = new JSONObject();
            try {
                info.put("value", "willDisplay");
                info.put("desciption", "Will display interstitial at " + location);
            }catch (JSONException e) {
                e.printStackTrace();
            }
            MainActivity.charBoostAdsResponseToJS("success", info);
        }

        @Override
        public void didDismissInterstitial(String location) {
            //called after the user dismisses the interstitial
            System.out.println("Interstitial dismissed at " + location);
            JSONObject info = new JSONObject();
            try {
                info.put("desciption", "Interstitial dismissed at " + location);
            }catch (JSONException e) {
                e.printStackTrace();
            }
            // A dismissal is reported with status fail and no value key, unlike
            // didCloseInterstitial, which reports success.
            MainActivity.charBoostAdsResponseToJS("fail", info);

        }

        @Override
        public void didCloseInterstitial(String location) {
            //called after the interstitial has been closed
            System.out.println("Interstitial closed at " + location);
            JSONObject info = new JSONObject();
            try {
                info.put("value", "didClose");
                info.put("desciption", "Interstitial closed at " + location);
            }catch (JSONException e) {
                e.printStackTrace();
            }
            MainActivity.charBoostAdsResponseToJS("success", info);
            // Re-caching the Default location keeps an ad ready so the next
            // playChartBoostInterstitial finds hasInterstitial true.
            Chartboost.cacheInterstitial("Default");
        }

        @Override
        public void didClickInterstitial(String location) {
            //called if the user clicks anywhere on the ad
            System.out.println("Interstitial clicked at " + location);
            JSONObject info = new JSONObject();
            try {
                info.put("value", "didClick");
                info.put("desciption", "Interstitial clicked at " + location);
            }catch (JSONException e) {
                e.printStackTrace();
            }
            MainActivity.charBoostAdsResponseToJS("success", info);
            // Same re-cache as after a close, so a click also leaves the next ad loading.
            Chartboost.cacheInterstitial("Default");
        }

        @Override
        public void didDisplayInterstitial(String location) {
            //called if an interstitial has been shown to the user successfully
            System.out.println("Interstitial displayed at " + location);
            JSONObject info = new JSONObject();
            try {
                info.put("value", "didDisplay");
                info.put("desciption", "Interstitial displayed at " + location);
            }catch (JSONException e) {
                e.printStackTrace();
            }
            MainActivity.charBoostAdsResponseToJS("success", info);
            // Caching again right after display starts loading the following ad while this one is
            // on screen.
            Chartboost.cacheInterstitial("Default");
        }

        @Override
        public void didFailToRecordClick(String uri, CBError.CBClickError error) {
            System.out.println("Failed to record click " + (uri != null ? uri : "null") + ", error: " + error.name());
            JSONObject info = new JSONObject();
            try {
                // The uri may be null, so it is printed as the literal text null instead.
                info.put("desciption", "Failed to record click " + (uri != null ? uri : "null") + ", error: " + error.name());
            }catch (JSONException e) {
                e.printStackTrace();
            }
            MainActivity.charBoostAdsResponseToJS("fail", info);
        }

        @Override
        public void didInitialize() {
            //the Chartboost SDK is ready, so the first interstitial can be cached
            System.out.println("Chartboost SDK is initialized and ready!");
            // First cache for the Default location, the same location name
            // playChartBoostInterstitial checks and shows.
            Chartboost.cacheInterstitial("Default");
        }

    };

    //Vungle ads default listener
    private final VungleAdEventListener vungleDefaultListener = new VungleAdEventListener(){
        @Override
        public void onAdEnd(@NonNull final String placementReferenceId, final boolean wasSuccessFulView,
			final boolean wasCallToActionClicked) {
			// Sends status success for every ad end, whether or not the view was complete; JS must
			// read successFullView and actionClicked to tell them apart.
			System.out.println("onAdEnd: " + placementReferenceId + " ,wasSuccessfulView: "
				+ wasSuccessFulView + " ,wasCallToActionClicked: " + wasCallToActionClicked);
			JSONObject info = new JSONObject();
			try {
				info.put("placementId", placementReferenceId);
				info.put("successFullView", wasSuccessFulView);
                info.put("actionClicked", wasCallToActionClicked);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			MainActivity.vungleResponseToJS("success", info);
        }

        @Override
        public void onAdStart(@NonNull final String placementReferenceId) {
			// Only logged; no JS callback is sent when an ad starts.
			System.out.println("onAdStart: " + placementReferenceId);
        }

        @Override
        public void onUnableToPlayAd(@NonNull final String placementReferenceId, final String reason) {
            // The SDK's reason string is forwarded as the description with status fail.
            System.out.println("onUnableToPlayAd: " + placementReferenceId + " ,reason: " + reason);
            JSONObject info = new JSONObject();
            try {
				info.put("desciption", reason);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            MainActivity.vungleResponseToJS("fail", info);
        }

        @Override
        public void onAdAvailabilityUpdate(@NonNull String placementReferenceId, final boolean isAdAvailable) {
            // Availability changes are only logged; JS learns about availability only when
            // playAdsVungle reports not playable.
            System.out.println("onAdAvailabilityUpdate: " + placementReferenceId + " isAdAvailable: " + isAdAvailable);
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
    	System.out.println("ANDROID  v1.0");
        super.onCreate(savedInstanceState);
        // Assigned before any SDK is started so callbacks and static helpers that use activity
        // find this instance; a newer instance replaces it.
        activity = this;

        //Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        System.out.println("Vungle  init");
        //Vungle
        vunglePub.init(this, app_id, placement_list, new VungleInitListener() {
            @Override
            public void onSuccess() {
                System.out.println("init success");
                vunglePub.clearAndSetEventListeners(vungleDefaultListener);
                // Logs whether the first placement is already playable right after init.
                Log.d(LOG_TAG, "placement_0 " + placement_list[0] + ", isAdPlayable = " + vunglePub.isAdPlayable(placement_list[0]));
            }

            @Override
            public void onFailure(Throwable e) {
                System.out.println("init failure: " + e);
                JSONObject info = new JSONObject();
                try {
                    info.put("desciption", "Vungle  init fail!");
                }catch (JSONException er) {
                    er.printStackTrace();
                }
                // An init failure is the only Vungle event JS receives when init does not succeed,
                // sent with status fail.
                MainActivity.vungleResponseToJS("fail", info);
            }
        });

        //Unity ads
        UnityAds.initialize(this, UNITY_GAME_ID, unityAdsListener);

        //Chartboost
        Chartboost.setActivityCallbacks(false);
        // Activity callbacks are turned off, so onStart, onResume, onPause, onStop, onDestroy and
        // onBackPressed forward to Chartboost by hand; the delegate is set before startWithAppId
        // so its callbacks are in place from the start.
        Chartboost.setDelegate(delegate);
        Chartboost.setLoggingLevel(CBLogging.Level.ALL);
        Chartboost.startWithAppId(this, CHARTBOOST_APP_ID, CHARTBOOST_APP_SIGNATURE);
        // Forwarded after startWithAppId so the SDK sees the create step of the lifecycle.
        Chartboost.onCreate(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Needed because Chartboost activity callbacks were disabled in onCreate.
        Chartboost.onStart(this);
    }

    // open google market
    public static void openMarket(String packageApp)
    {
        try
        {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" +packageApp));
            activity.startActivity(intent);
        }
        catch(Exception e)
        {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageApp));
            activity.startActivity(intent);
        }
    }

    // vibration
    public static void callVibration(int duration)
    {
        // Duration is in milliseconds; the int is widened to the long that Vibrator.vibrate takes.
        Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(duration);
    }

    // start Google login
    public static void loginGoogle()
    {
            // Clearing receiveData first keeps a previous result from being replayed when focus
            // returns.
            receiveData = 0;
			typeLogin = GOOGLE_LOGIN;
            // Starting the login activity is posted to the UI thread; its result arrives later in
            // onActivityResult under request code GOOGLE_LOGIN.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent ggIntent = new Intent(activity, GoogleLogin.class);
                    if (ggIntent != null) {
                        activity.startActivityForResult(ggIntent, GOOGLE_LOGIN);
                    }
                }
            });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        System.out.println("onWindowFocusChanged receive Data : " + receiveData);
        // Focus comes back once the login screen closes, which is when the stored result is
        // dispatched; other focus changes do nothing because receiveData is zero.
        if(hasFocus && receiveData == GOOGLE_LOGIN) {
            receiveData = 0;
            System.out.println("status = " + status);
            // equalsIgnoreCase accepts any casing of Success; every other status, including an
            // empty one, takes the failure path.
            if (status.equalsIgnoreCase("Success")) {
                onLoginGoogleSuccess(accountID, email, idToken);
            } else {
                onLoginGoogleFail();
            }
        }
    }

    /**
     * Sends {"status":"error","info":""} to GateNativeBridge.onLoginGoogle with no detail about
     * the cause.
     */
    private void onLoginGoogleFail(){
        final JSONObject jsonError = new JSONObject();
        try {
            jsonError.put("status","error");
            jsonError.put("info", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // evalString is run on the GL thread, where the JS engine runs, not on the calling UI
        // thread.
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // escape for the single-quoted JS string literal
                Cocos2dxJavascriptJavaBridge.evalString("GateNativeBridge.onLoginGoogle('" + jsonError.toString().replace("\\", "\\\\").replace("'", "\\'") + "')");
            }
        });
    }

    /**
     * Sends {"status":"success","info":{"accountId","emailAccount","accessToken"}}; the
     * accessToken key carries the IdToken extra, and a null argument leaves its key out because
     * JSONObject.put with a null value removes the mapping.
     */
    private void onLoginGoogleSuccess(String accountID, String email, String idToken){
        final JSONObject jsonResult = new JSONObject();
        try {
            JSONObject info = new JSONObject();
            info.put("accountId",accountID);
            info.put("emailAccount", email);
            info.put("accessToken", idToken);

            jsonResult.put("status","success");
            jsonResult.put("info", info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // escape for the single-quoted JS string literal
                Cocos2dxJavascriptJavaBridge.evalString("GateNativeBridge.onLoginGoogle('" + jsonResult.toString().replace("\\", "\\\\").replace("'", "\\'") + "')");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("MainActivity onActivityResult requestCode = " + requestCode + ",resultCode =" + resultCode);
        // Handles only the Google login request code while typeLogin is GOOGLE_LOGIN; other
        // request codes are left to the superclass call above.
        if (requestCode != IAP_RESPONSE && typeLogin == GOOGLE_LOGIN && requestCode == GOOGLE_LOGIN) {
            // Setting receiveData defers the JS callback to onWindowFocusChanged instead of
            // sending it here.
            receiveData = GOOGLE_LOGIN;
            status = data.getStringExtra("Status");
            System.out.println("@@@@@ status = " + status);
            // Email, account and token are read only on success, so a failed login leaves the
            // previous values in place; they are not sent on failure.
            if(status.equalsIgnoreCase("Success")){
                email = data.getStringExtra("Email");
                accountID = data.getStringExtra("AccountId");
                idToken = data.getStringExtra("IdToken");
            }
        }
    }

    //Send only event to firebase.
    public static void sendEvent(final String eventName){
        System.out.println("FireBase: sendEvent --- eventName = "+ eventName);

        // The event name is also stored as the EventName parameter, so it appears both as the
        // event and inside its parameters.
        Bundle params = new Bundle();
        params.putString("EventName", eventName);

        // mFirebaseAnalytics is assigned in onCreate, so this requires onCreate to have run.
        mFirebaseAnalytics.logEvent(eventName, params);
    }

    //Send only event and value to firebase.
    public static void sendEvent(final String eventName, final String valueToSum){
        System.out.println("FireBase: sendEvent --- eventName = "+ eventName + ", valueToSum = " + valueToSum);
        // A null or empty value logs 0.0, and 12.5 as text logs 12.5; text that is not a number
        // makes parseDouble throw NumberFormatException, which this method does not catch.
        double dValueToSum=0.0;
        if(valueToSum!=null && !valueToSum.equals("")){
            dValueToSum = Double.parseDouble(valueToSum);
        }

        Bundle params = new Bundle();
        params.putString("EventName", eventName);
        params.putDouble("ValueToSum", dValueToSum);

        mFirebaseAnalytics.logEvent(eventName, params);
    }

    //Send event and Multi params to firebase.
    public static void sendEventWithParams(final String eventName, final String parameters){
        System.out.println("FireBase: sendEventWithParams --- eventName = "+ eventName + ", parameters = " + parameters);
        // An empty or null parameter string falls back to the single-argument sendEvent, which
        // adds EventName; the JSON path below does not add it.
        if(parameters!=null && !parameters.equals("")){
            JSONObject jsonObj = null;
            try {
                // A parse failure is only printed, leaving jsonObj null and the event logged
                // without parameters.
                jsonObj = new JSONObject(parameters);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            Bundle bdParams = new Bundle();
            // unparsable JSON or an object without keys leaves the bundle empty
            if (jsonObj != null && jsonObj.names() != null) {
                System.out.println("jsonObj.names() len = " + jsonObj.names());
                // Each key becomes a string parameter; a nested value such as {"a":{"b":1}} is
                // stored as the text {"b":1}.
                for (int i = 0; i < jsonObj.names().length(); i++) {
                    try {
                        String key = jsonObj.names().getString(i);
                        // A number or boolean, e.g. {"level":3}, is logged as its text.
                        String value = jsonObj.getString(key);
                        System.out.println("i = " + i + " -- key = " + key + " ,value = " + value);
                        // A key whose value cannot be read is skipped and the loop carries on with
                        // the rest.
                        bdParams.putString(key, value);
                    } catch (JSONException e) {
                        // something went wrong: print the error to the error output
                        e.printStackTrace();
                    }
                }
            }
            // Logged even when the bundle ended up empty, so the event itself is never dropped on
            // bad parameters.
            mFirebaseAnalytics.logEvent(eventName, bdParams);
        } else{
            sendEvent(eventName);
        }
    }
	
    //Vungle ads response to JS
    public static void vungleResponseToJS(String status ,JSONObject info) {
        // Builds {"status": status, "info": info} for GateNativeBridge.onAdVungleEnd, with an
        // empty string as info when info is null.
        final JSONObject jsonResult = new JSONObject();

        try {
            jsonResult.put("status",status);
            if(info==null){
                jsonResult.put("info", "");
            }else{
                jsonResult.put("info",info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // escape for the single-quoted JS string literal
                    Cocos2dxJavascriptJavaBridge.evalString("GateNativeBridge.onAdVungleEnd('" + jsonResult.toString().replace("\\", "\\\\").replace("'", "\\'") + "')");
                }
            });
    }

    //Load Vungle Ads.
    public static void loadAds(){
        System.out.println("loadAds");
        // Before init has succeeded this does nothing and sends no callback to JS.
        if (vunglePub != null && vunglePub.isInitialized()) {
            vunglePub.loadAd(placement_list[0]);
        }
    }

    //Play Vungle Ads.
    public static void playAdsVungle(){
        System.out.println("playAdsVungle");
        // If Vungle is not initialized nothing happens and JS gets no callback; otherwise it
        // either plays or reports fail at once.
        if (vunglePub != null && vunglePub.isInitialized()) {
            System.out.println("vunglePub.isAdPlayable = "+vunglePub.isAdPlayable(placement_list[0]));
            if (vunglePub.isAdPlayable(placement_list[0])) {
                // A null config plays with the SDK's defaults; the outcome arrives later through
                // vungleDefaultListener.onAdEnd or onUnableToPlayAd.
                vunglePub.playAd(placement_list[0], null);
            }else{
                JSONObject info = new JSONObject();
                try {
                    info.put("desciption", "Vungle ads is not available!");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                MainActivity.vungleResponseToJS("fail", info);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both SDKs are forwarded by hand, Vungle through the shared static vunglePub.
        vunglePub.onPause();
        Chartboost.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        vunglePub.onResume();
        Chartboost.onResume(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        Chartboost.onStop(this);
    }

    @Override
    protected void onDestroy() {
        // Removes the listener from the static vunglePub, which outlives this activity, before the
        // activity is torn down.
        vunglePub.removeEventListeners(vungleDefaultListener);
        Chartboost.onDestroy(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When Chartboost.onBackPressed returns true the press is not passed on to the activity.
        if (Chartboost.onBackPressed())
            return;
        else
            super.onBackPressed();
    }

    /**
     * Turns Unity Ads events into GateNativeBridge.onAdUnityEnd calls; ready and start events are
     * only logged.
     */
    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String placementId) {
            System.out.println("--------------UNITY ADS READY TO PLAY !!");
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            System.out.println("--------------UNITY ADS START: " + placementId);
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            // Only COMPLETED counts as a full view. Both branches send
            // status success; only viewFullAds differs.
            if(finishState == UnityAds.FinishState.COMPLETED){
                System.out.println("FINISH UNITY ADS");
                JSONObject info = new JSONObject();
                try {
                    info.put("viewFullAds", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                MainActivity.unityAdsResponseToJS("success", info);
            }else{
                JSONObject info = new JSONObject();
                try {
                    info.put("viewFullAds", false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                MainActivity.unityAdsResponseToJS("success", info);
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
            System.out.println("--------------UNITY ADS ERROR: " + message);
            JSONObject info = new JSONObject();
            try {
                info.put("desciption", "UnityAds is error!");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Errors reach JS as fail with a fixed message; the SDK's message is only logged.
            MainActivity.unityAdsResponseToJS("fail", info);
        }
    }

    //Unity ads response to JS
    public static void unityAdsResponseToJS(String status, JSONObject info) {
        // Same {status, info} envelope as the Vungle path, delivered to
        // GateNativeBridge.onAdUnityEnd on the GL thread.
        final JSONObject jsonResult = new JSONObject();

        try {
            jsonResult.put("status",status);
            if(info==null){
                jsonResult.put("info", "");
            }else{
                jsonResult.put("info",info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // escape for the single-quoted JS string literal
                Cocos2dxJavascriptJavaBridge.evalString("GateNativeBridge.onAdUnityEnd('" + jsonResult.toString().replace("\\", "\\\\").replace("'", "\\'") + "')");
            }
        });
    }

    //Play unity ads
    public static void playUnityAds(){
        System.out.println("playUnityAds ready: " + UnityAds.isReady());
        // With no placement argument, readiness is checked and the ad shown for the default
        // placement; when not ready, JS is told fail at once, otherwise the result arrives through
        // UnityAdsListener.
        if (UnityAds.isReady()) {
            UnityAds.show(activity);
        }else{
            JSONObject info = new JSONObject();
            try {
                info.put("desciption", "UnityAds is not ready!");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            MainActivity.unityAdsResponseToJS("fail", info);
        }
    }

    //CharBoost ads response the JS
    public static void charBoostAdsResponseToJS(String status, JSONObject info) {
        // Shared by every delegate callback, so the JS handler GateNativeBridge.onAdChartBoostEnd
        // receives one call per Chartboost event, not one per played ad.
        final JSONObject jsonResult = new JSONObject();

        try {
            jsonResult.put("status",status);
            if(info==null){
                jsonResult.put("info", "");
            }else{
                jsonResult.put("info",info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // escape for the single-quoted JS string literal
                Cocos2dxJavascriptJavaBridge.evalString("GateNativeBridge.onAdChartBoostEnd('" + jsonResult.toString().replace("\\", "\\\\").replace("'", "\\'") + "')");
            }
        });
    }

    //Play CharBoost Interstitial
    public static void playChartBoostInterstitial(){
        System.out.println("playChartBoostInterstitial ready: " + Chartboost.hasInterstitial("Default"));
        // Uses the same Default location that the delegate caches; when nothing is cached, JS is
        // told fail right away and no ad is shown.
        if (Chartboost.hasInterstitial("Default")) {
            Chartboost.showInterstitial("Default");
        }else{
            JSONObject info = new JSONObject();
            try {
                info.put("desciption", "CharBoost is not ready!");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            MainActivity.charBoostAdsResponseToJS("fail", info);
        }
    }
}
