/*
 * MRAID property that wraps a placement type and renders it as a key with a single-quoted value,
 * which is the enum's string form lowercased.
 */
package com.cyleren.android.ads.common.mraid.controller;

import com.cyleren.android.ads.api.CylerenAdView;

final class PlacementTypeProperty extends MraidProperty {
    private final CylerenAdView.UXtype placementType;

    private PlacementTypeProperty(CylerenAdView.UXtype placementType) {
        this.placementType = placementType;
    }

    public static PlacementTypeProperty create(CylerenAdView.UXtype placementType) {
        return new PlacementTypeProperty(placementType);
    }

    public final String toJsonPair() {
        // The key is unquoted, so the pair is a JavaScript object-literal fragment rather than
        // strict JSON; a value printing as FOO becomes placementType: 'foo'.
        return "placementType: '" + this.placementType.toString().toLowerCase() + "'";
    }
}
