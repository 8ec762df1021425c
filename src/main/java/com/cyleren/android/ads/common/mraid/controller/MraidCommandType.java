/*
 * Maps each command name the ad's script sends to a constant; MraidAdController scans values() for
 * an equal command string and falls back to UNSPECIFIED.
 */
package com.cyleren.android.ads.common.mraid.controller;

enum MraidCommandType
{

    CLOSE("close"),
    EXPAND("expand"),
    USECUSTOMCLOSE("useCustomClose"),
    OPEN("open"),
    RESIZE("resize"),
    GET_RESIZE_PROPERTIES("getResizeProperties"),
    GET_EXPAND_PROPERTIES("getExpandProperties"),
    SET_RESIZE_PROPERTIES("setResizeProperties"),
    SET_EXPAND_PROPERTIES("setExpandProperties"),
    SET_ORIENTATION_PROPERTIES("setOrientationProperties"),
    GET_ORIENTATION_PROPERTIES("getOrientationProperties"),
    GET_PLACEMENT_TYPE("getPlacementType"),
    PLAY_VIDEO("playVideo"),
    STORE_PICTURE("storePicture"),
    GET_CURRENT_POSITION("getCurrentPosition"),
    GET_DEFAULT_POSITION("getDefaultPosition"),
    GET_MAX_SIZE("getMaxSize"),
    SUPPORTS("supports"),
    GET_SCREEN_SIZE("getScreenSize"),
    CREATE_CALENDAR_EVENT("createCalendarEvent"),
    /**
     * Empty string, so only an empty functionName matches it directly; it is the controller's
     * default.
     */
    UNSPECIFIED("");

    String command;

    private MraidCommandType(String command)
    {
        this.command = command;
    }
}
