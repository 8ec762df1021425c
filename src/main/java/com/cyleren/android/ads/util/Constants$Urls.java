package com.cyleren.android.ads.util;

public interface Constants$Urls {
	/**
	 * Endpoint used for ad requests.
	 */
	public String Base_URL = "https://ads.adserver.example/delivery/adapi.php";
	public String Click_URL = "https://clicks.adserver.example/u-clicks.php";
}
