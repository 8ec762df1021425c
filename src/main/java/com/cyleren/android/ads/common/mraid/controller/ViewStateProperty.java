/*
 * MRAID property that wraps an ad view state and renders it as an unquoted state key with the
 * enum's string form lowercased in single quotes, so a value printing as FOO gives state: 'foo'.
 */
package com.cyleren.android.ads.common.mraid.controller;

import com.cyleren.android.ads.api.CylerenAdView;

final class ViewStateProperty extends MraidProperty {
    private final CylerenAdView.ViewState viewState;

    private ViewStateProperty(CylerenAdView.ViewState viewState) {
        this.viewState = viewState;
    }

    public static ViewStateProperty create(CylerenAdView.ViewState viewState) {
        return new ViewStateProperty(viewState);
    }

    public final String toJsonPair() {
        return "state: '" + this.viewState.toString().toLowerCase() + "'";
    }
}
