package com.cyleren.android.ads.util;

/**
 * Each row holds three entries: the class name of the mediation provider, the wrapper class for
 * its interstitial, and the partner id.
 */
public interface Constants$MediationList {


	// [class name for mediate provider][mediate
	// interstitial provider wrapper class][partner id]
	public final String partnersList[][] = {
			{ "com.facebook.ads.InterstitialAd",
					"com.cyleren.android.ads.mediation.partners.FaceBookInterstitial",
					"52096" },
			{ "com.google.android.gms.ads.AdRequest",
					"com.cyleren.android.ads.mediation.partners.GooglePlayServicesInterstitial",
					"45" },
			{ "com.tapjoy.TapjoyConnect",
					"com.cyleren.android.ads.mediation.partners.TapjoyOfferwall",
					"53493,57201" },
			{ "com.vungle.publisher.VunglePub",
					"com.cyleren.android.ads.mediation.partners.VungleInterstitial",
					"54212" },
			{
					"com.jirbo.adcolony.AdColony",
					"com.cyleren.android.ads.mediation.partners.AdColonyInterstitial",
					"54213" },
			{ "com.chartboost.sdk.Chartboost",
					"com.cyleren.android.ads.mediation.partners.ChartboostInterstitial",
					"54214" },
			{ "com.flurry.android.FlurryAds",
					"com.cyleren.android.ads.mediation.partners.FlurryInterstitial",
					"55126" },
			{ "com.millennialmedia.android.MMRequest",
					"com.cyleren.android.ads.mediation.partners.MillennialMediaInterstitial",
					"55127" },
			{ "com.cybeto.gamewall.GameWall",
					"com.cyleren.android.ads.mediation.partners.Bee7Offerwall",
					"57200" } };
}
