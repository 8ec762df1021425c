// Stand-in for the Cyleren ad SDK's User (outside code, not served): written from its callers in this tree.
package com.cyleren.android.ads.common;

import java.util.Date;

/**
 * Targeting values set through the ad view (AdApi setters), sent with each ad request.
 */
public class User {
	public String languageOfArticle;
	public String age;
	public String city;
	public String section;
	public String gender;
	public String loginId;
	public String email;
	public String country;
	public Date dob;
	public Boolean userDidIAP;
	public Boolean userDidIncent;
}
