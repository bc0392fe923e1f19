// Stand-in for the Cocos2d-x script bridge: there is no script engine here, so each script that
// would reach the game is written to the Android log under the tag below.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJSBridge";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
