/*
 * Gathers the SDK's fixed strings, numbers and flags into nested interfaces grouped by topic, such
 * as request query keys, response header names, MRAID commands and JSON keys, permissions, video
 * parameters and mediation rows. Fields of an interface are implicitly public static final, so
 * every member here except LIBRARY_VERSION is fixed once initialized. The file holds no methods
 * and no shared mutable state. The outer class only namespaces the groups, so callers write
 * references such as Constants.Urls.Base_URL.
 */
package com.cyleren.android.ads.util;

/**
 * Holder class of the SDK constants and the nested constant groups.
 */
public class Constants {

	/**
	 * Declared without final, unlike every interface field below, so its value is read at run time
	 * and any class can reassign it.
	 */
	public static String LIBRARY_VERSION = "A-AN-3.1.4";

	public interface BundleKeys {
		public static final String RESPONSE = "response";
	}

	public interface DebugConstant {
		/**
		 * Differs only in case from DebugTags.TAG ("AdSdk" versus "adsdk"), so the two are
		 * separate strings and are not interchangeable.
		 */
		public static final String DEBUG_TAG = "AdSdk";
	}

	public interface DebugTags {
		public static final String TAG = "adsdk";
		/**
		 * Both flags are static final literals, so their values are fixed at compile time; turning
		 * logging on or off means editing these lines.
		 */
		public static final boolean log_Enabled = false;
		public static final boolean live_log_Enabled = true;
	}

	public interface FileName {
		public String FILE_PREFIX = "file://";
		public String MRAID_JS = "mraid.js";
		public String AD_FILE = "ad.html";
	}

	public interface Frames {
		public final int FRAME_WIDTH = 600;
		public final int FRAME_HEIGHT = 1024;
		public final int FRAME_THICKNESS = 50;
	}

	public interface GeneralConstants {
		/**
		 * Unlike UrlSchemes.SMS, this value keeps the trailing colon, so it is the text that
		 * begins an sms URI rather than the bare scheme name.
		 */
		public final String SMS_SCHEME_OFFSET = "sms:";
		public final String SMS_BODY = "sms_body";

		public final String SEPERATOR_OFFSET = ";";
		/**
		 * This value begins with SEPERATOR_OFFSET, so it equals SEPERATOR_OFFSET + "body=".
		 */
		public final String BODY_OFFSET = ";body=";
	}

	/**
	 * The third column of a row may hold several ids joined by a comma, as the third row's
	 * "53493,57201" shows; a reader of that column must split it. The final modifier fixes only
	 * the array reference, not its rows.
	 */
	public interface MediationList {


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

	/**
	 * Each value is the part of its field name after the MRAIDCommand_ prefix, written in
	 * camelCase. The interface holds 24 commands.
	 */
	public interface MraidCommands {
		public final String MRAIDCommand_USECUSTOMCLOSE = "useCustomClose";
		public final String MRAIDCommand_STOREPICTURE = "storePicture";
		public final String MRAIDCommand_GETVERSION = "getVersion";
		public final String MRAIDCommand_GETSTATE = "getState";
		public final String MRAIDCommand_RESIZE = "resize";
		public final String MRAIDCommand_GETPLACEMENTTYPE = "getPlacementType";
		public final String MRAIDCommand_SETRESIZEPROPERTIES = "setResizeProperties";
		public final String MRAIDCommand_REMOVEEVENTLISTENER = "removeEventListener";
		public final String MRAIDCommand_GETDEFAULTPOSITION = "getDefaultPosition";
		public final String MRAIDCommand_ADDEVENTLISTENER = "addEventListener";
		public final String MRAIDCommand_PLAYVIDEO = "playVideo";
		public final String MRAIDCommand_EXPAND = "expand";
		public final String MRAIDCommand_SETEXPANDPROPERTIES = "setExpandProperties";
		public final String MRAIDCommand_GETRESIZEPROPERTIES = "getResizeProperties";
		public final String MRAIDCommand_GETSCREENSIZE = "getScreenSize";
		public final String MRAIDCommand_ISVIEWABLE = "isViewable";
		public final String MRAIDCommand_SETORIENTATIONPROPERTIES = "setOrientationProperties";
		public final String MRAIDCommand_OPEN = "open";
		public final String MRAIDCommand_CLOSE = "close";
		public final String MRAIDCommand_CREATECALENDAREVENT = "createCalendarEvent";
		public final String MRAIDCommand_SUPPORTS = "supports";
		public final String MRAIDCommand_GETMAXSIZE = "getMaxSize";
		public final String MRAIDCommand_GETCURRENTPOSITION = "getCurrentPosition";
		public final String MRAIDCommand_GETEXPANDPROPERTIES = "getExpandProperties";
	}

	/**
	 * The CALLENDER_ fields hold plain key names; for example, CALLENDER_REMINDER maps to
	 * "absoluteReminder", not to a word with that prefix.
	 */
	public interface MraidJsonKeys {
		public final String URI = "uri";
		public final String FUNCTION_NAME = "functionName";
		public final String ARGUMENTS = "args";
		public final String RESIZE_PROPERTIES = "resizeProperties";
		public final String ALLOW_ORIENTATION_CHANGE = "allowOrientationChange";
		public final String FORCE_ORIENTATION = "forceOrientation";
		public final String LOCK_ORIENTATION = "lockOrientation";
		public final String BROWSER_ORIENTATION = "br_orientation";
		public final String CALLENDER_LOCATION = "location";
		public final String CALLENDER_DECRIPTION = "description";
		public final String CALLENDER_START = "start";
		public final String CALLENDER_END = "end";
		public final String CALLENDER_REMINDER = "absoluteReminder";
		public final String CALLENDER_SUMMARY = "summary";
		public final String URL_TO_OPEN = "url";
		public final String SHOULD_USE_CUSTOM_CLOSE = "shouldUseCustomClose";

	}

	/**
	 * All four values are lowercase, so a case-sensitive equals check against "Landscape" would
	 * not match ORIENTATION_LANDSCAPE.
	 */
	public interface OrientationTypes {
		public String ORIENTATION_LANDSCAPE = "landscape";
		public String ORIENTATION_PORTRAIT = "portrait";
		public String ORIENTATION_ADAPTIVE = "adaptive";
		public String ORIENTATION_NONE = "none";
	}

	/**
	 * Each value is the complete platform permission name, including the android.permission.
	 * prefix.
	 */
	public interface Permission {
		final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
		final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
		final String ACCESS_NETWORK_STATE = "android.permission.ACCESS_NETWORK_STATE";
		final String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
		final String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
		final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
	}

	public interface PreferenceKey {
		final String APP_PREFERENCE = "vser_app_preference";
	}

	/**
	 * All values in this interface are distinct short keys, so a new key must not reuse an
	 * existing string such as "ap" or "url".
	 */
	public interface QueryParameterKeys {
		// APP details
		final String APP = "app";
		final String ADV_ID = "advid";
		final String APP_NAME = "mn";
		final String APP_PACKAGE = "ai";
		final String TEST_MODE = "tm";
		final String APP_VERSION = "av";
		final String SHOW_AT = "showat";
		final String ZONE_ID = "zoneid";
		final String PARTNER_ID = "partnerid";
		final String VERSION = "vr";
		final String USER_AGENT = "ua";
		final String CONNECTION_USED = "ap";
		final String LOCALE = "lc";
		final String TIME_ZONE = "tz";
		final String USER_COUNTRY = "co";
		final String USER_CITY = "ci";
		final String USER_INAPP_PURCHASE = "iap";

		/**
		 * These two keys sit apart from the device and user groups that follow.
		 */
		final String PACKAGE_ADDED = "pa";
		final String PACKAGE_REMOVED= "pr";
		// Device Details
		final String SCREEN_WIDTH = "sw";
		final String SCREEN_HEIGHT = "sh";

		// user details
		final String IMEI = "imei";
		final String MAC_ID = "ma";
		final String IMSI = "imsi";
		final String SIM_OPERATOR = "so";
		final String CELL_SITE_ID = "ce";
		final String USER_GENDER = "gn";
		final String USER_AGE = "ag";
		final String USER_EMAIL = "em";
		final String USER_DOB = "dob";
		final String LOCATION_AREA_CODE = "lac";
		final String USER_INCENT = "inc";
		final String LATITUDE = "lat";
		final String LONGITUDE = "lon";
		final String NETWORK_OPERATOR = "no";

		// Special Parameters
		final String USER_SECTION = "sec";
		final String USER_LANGUAGE_OF_ARTICLE = "loa";
		final String USER_LOGINID = "lid";

		final String ZOOM_FACTOR = "zf";
		final String MARK_UP = "ml";
		final String APP_ORIENTATION = "ao";
		final String REQUESTED_ORIENTATION = "ro";

		final String H5 = "h5";

		// mediation id
		final String MEDIATION_ID = "se";

		/**
		 * The CLICK_ keys are grouped by their prefix. CLICK_URL shares the string "url" with
		 * MraidJsonKeys.URL_TO_OPEN, but the two live in separate interfaces.
		 */
		final String CLICK_PASS = "pass";

		final String CLICK_PID = "pid";

		final String CLICK_URL = "url";

		final String CLICK_IDFA = "idfa";



	}

	/**
	 * Most names here carry the X-CYLEREN- prefix; VIDEO_URL and ACCEPT_ENCODING are the
	 * exceptions.
	 */
	public interface ResponseHeaderKeys {
		// Header Keys
		public String CYLEREN_REQUEST_ID = "X-CYLEREN-REQUEST-ID";
		public String CYLEREN_AD_DELAY = "X-CYLEREN-DELAY";
		public String CYLEREN_AD_TYPE = "X-CYLEREN-AD-TYPE";
		public String CYLEREN_ZONE_TYPE = "X-CYLEREN-ZONE-TYPE";
		public String CYLEREN_INVENTORY_TYPE = "X-CYLEREN-INVENTORY-TYPE";
		public String CYLEREN_AD_REFRESH_RATE = "X-CYLEREN-AD-REFRESH-RATE";
		public String CYLEREN_AD_ORIENTATION = "X-CYLEREN-AD-ORIENTATION";
		public String CYLEREN_MARKETPLACE = "X-CYLEREN-MP";
		public String CYLEREN_MEDIATION = "X-CYLEREN-MEDIATION";
		public String VIDEO_URL = "X-Powered-By";
		public String CYLEREN_IMAGE_WIDTH = "X-CYLEREN-IMAGE-WIDTH";
		public String CYLEREN_IMAGE_HEIGHT = "X-CYLEREN-IMAGE-HEIGHT";
		public String CYLEREN_IMPRESSION = "X-CYLEREN-IMPRESSION";
		public String CYLEREN_STORE = "X-CYLEREN-STORE";
		public String CYLEREN_CONTEXT = "X-CYLEREN-CONTEXT";
		public String CYLEREN_VUID = "X-CYLEREN-VUID";
		public String CYLEREN_DISABLE_MEDIACACHE= "X-CYLEREN-DISABLE-MEDIACACHE";
		/**
		 * HTTP header names are case-insensitive, so this lowercase spelling names the same header
		 * as Accept-Encoding.
		 */
		public String ACCEPT_ENCODING ="accept-encoding";
		public String CYLEREN_UNIVERSAL="X-CYLEREN-UNIVERSAL";
	}

	/**
	 * These values are capitalized as written, so an exact equals check against "banner" would not
	 * match BANNER.
	 */
	public interface ResponseHeaderValues {
		public String BILLBOARD = "Billboard";
		public String BANNER = "Banner";
		public String BLANK_HEADER = "blank_header";
	}

	/**
	 * These values omit the trailing colon, matching the form android.net.Uri.getScheme returns;
	 * for example, "tel" for tel:123.
	 */
	public interface UrlSchemes {
		public String MRAID = "mraid";
		public String SMS = "sms";
		public String TEL = "tel";
		public String MARKET = "market";
	}

	public interface Urls {
		/**
		 * Interface fields are implicitly final, so changing either endpoint means editing this
		 * line.
		 */
		public String Base_URL = "https://ads.adserver.example/delivery/adapi.php";
		public String Click_URL = "https://clicks.adserver.example/u-clicks.php";
	}

	/**
	 * These names are spelled and cased like tracking event names in VAST markup, for example
	 * "firstQuartile". "start" and "close" repeat values found in other interfaces, but each group
	 * is separate.
	 */
	public interface VastTrackingEvents {
		final String EVENT_START = "start";
		final String EVENT_FIRST_QUARTILE = "firstQuartile";
		final String EVENT_MIDPOINT = "midpoint";
		final String EVENT_THIRD_QUARTILE = "thirdQuartile";
		final String EVENT_COMPLETE = "complete";
		final String EVENT_PAUSE = "pause";
		final String EVENT_RESUME = "resume";
		final String EVENT_MUTE = "mute";
		final String EVENT_UNMUTE = "unmute";
		final String EVENT_FULLSCREEN = "fullscreen";
		final String EVENT_ACCEPT_INVITE = "acceptInvitation";
		final String EVENT_CLOSE = "close";

	}

	/**
	 * These strings are key names only. Their values and types are set wherever the keys are used.
	 */
	public interface VideoAdParameters {

		final String VIDEO_URL="video_url";
		final String VIDEO_PAUSED_POSITION = "video_paused_position";
		final String DO_VIDEO_PAUSED="do_video_paused";
		final String SCREEN_ORIENTATION = "screen_orientation";

		final String VIDEO_FRAME = "video_frame";
		final String VIDEO_PORT_FRAME = "video_port_frame";
		final String VIDEO_LAND_FRAME = "video_land_frame";
		final String CLOSE_DELAY="close_delay";
		final String VIDEO_CLOSE_FRAME = "video_close_frame";
		final String VIDEO_CLOSE_SMALL_FRAME = "video_close_small_frame";
		final String VIDEO_PLAY_COMPLETED = "video_play_completed";
		final String PREVIOUS_ORIENTATION = "previous_orientation";
		final String MRAID_BILLBOARD_DATA="mraid_billboard_data";

		 /**
		  * The value is "from_bollboard", which differs from the field name, so code should refer
		  * to this field rather than retype the string.
		  */
		 final String FROM_BILLBOARD="from_bollboard";
		 final String FROM_WEBVIEW="from_webview";
	}
}
