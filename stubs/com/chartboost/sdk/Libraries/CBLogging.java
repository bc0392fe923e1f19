// Stand-in for the Chartboost ad SDK (an ad service is not rebuilt): its logging levels.
package com.chartboost.sdk.Libraries;

public class CBLogging {
    public enum Level { ALL }
}
