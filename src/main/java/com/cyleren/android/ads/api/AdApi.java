/*
 * Declares what an ad view offers its host: loading and caching ads, optionally for a given
 * orientation, and showing or cancelling them. It also covers banner refresh control, targeting
 * values such as age, city and date of birth, and country restrictions. Host activity lifecycle
 * and intent events are forwarded to it through matching methods, and the current state can be
 * read back as a string from getAdState.
 */
package com.cyleren.android.ads.api;

import android.content.Intent;

import com.cyleren.android.ads.common.CylerenAdListener;
import com.cyleren.android.ads.util.CountryAttributes;

import java.util.Date;
import java.util.Vector;

public interface AdApi {
	void pauseRefresh();

	void resumeRefresh();

	/**
	 * In the ad view, a requestedOrientation of -1 means no orientation was asked for, and a
	 * banner reload then calls loadAd instead of this method.
	 */
	void loadAdWithOrientation(int orientation);

	void loadAd();

	void setUxType(int uxType);

	void setAdListener(CylerenAdListener adListener);

	void setTestDevices(String... deviceIds);

	void setLanguageOfArticle(String languageOfArticle);

	void setAge(String age);

	void setCity(String city);

	void setSection(String section);

	void setGender(String gender);

	void setLoginId(String loginId);

	void setEmail(String email);

	void setCountry(String country);

	void setDOB(Date dob);

	void setZoneId(String zoneId);

	void setBlockAd(boolean blockAd);

	void setIncentAd(boolean incentAd);
	
	void setUserDidIAP(Boolean userDidIAP);
	
	void setUserDidIncent(Boolean userDidIncent);

	void setRefreshRate(int refreshVal);

	void setRefresh(boolean refresh);

	void setDisplayOffline(boolean displayAd);

	void stopRefresh();

	void setTimeOut(int timeout);

	void showAd();

	void finish();

	void onResume();

	void onPause();

	void onConfigurationChanged();

	void onBackPressed();

	void onDestroy();

	String getAdState();

	void onNewIntent(Intent intent);

	/**
	 * The vector is a raw type, so the type of its entries is not checked at compile time;
	 * countryCodeType describes the form those entries take.
	 */
	void setBlockCountries(@SuppressWarnings({ "rawtypes" }) Vector countriesVector,
			CountryAttributes countryCodeType, boolean offlineAd);

	void setShowAdsSessionCount(int showAdsSessionCount);

	void cacheAd();
	
	void cacheAdWithOrientation(int orientation);

	void cancelAd();
	
	void setViewMandatoryListener(ViewMandatoryListener viewMandatoryListener);
}
