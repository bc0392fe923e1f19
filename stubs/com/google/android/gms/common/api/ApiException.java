// Stand-in for Google Play services (a sign-in service is not rebuilt): a failed call.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
