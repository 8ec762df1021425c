// Stand-in for the Cyleren ad SDK's CountryAttributes (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.util;

/**
 * How the countries given to setBlockCountries are written: ISO 3166 two-letter codes or English
 * names.
 */
public enum CountryAttributes {
	COUNTRY_CODE, COUNTRY_NAME
}
