package com.cyleren.android.ads.util;

/**
 * Extra keys shared between video screens; sender and receiver must use the same constant.
 */
public interface Constants$VideoAdParameters {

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
	  * Its value spells "bollboard"; existing readers depend on that exact spelling.
	  */
	 final String FROM_BILLBOARD="from_bollboard";
	 final String FROM_WEBVIEW="from_webview";
}
