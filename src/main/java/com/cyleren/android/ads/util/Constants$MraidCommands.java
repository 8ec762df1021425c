package com.cyleren.android.ads.util;

/**
 * Command names passed from ad JavaScript; the values must match the strings the script sends
 * exactly, including case.
 */
public interface Constants$MraidCommands {
	/**
	 * All fields are implicitly public static final because this is an interface.
	 */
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
