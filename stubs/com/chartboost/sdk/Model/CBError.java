// Stand-in for the Chartboost ad SDK (an ad service is not rebuilt): why a load or a click failed.
package com.chartboost.sdk.Model;

public class CBError {
    public enum CBImpressionError { SESSION_NOT_STARTED, NO_AD_FOUND }

    public enum CBClickError { URI_INVALID }
}
