/*
 * Logs a failed Volley request's error text at debug level under the cyleren tag; the controller
 * argument is not kept.
 */
package com.cyleren.android.ads.common.mraid.controller;

import android.util.Log;

import com.cyleren.android.ads.volley.Response;
import com.cyleren.android.ads.volley.VolleyError;

final class ErrorLogListener implements Response.ErrorListener {
    ErrorLogListener(MraidAdController adController) {
    }

    public final void onErrorResponse(VolleyError error) {
        Log.d("cyleren", error.toString());
    }
}
