/*
 * Re-exports drawable resource ids from the app's generated R class as constants in this package,
 * so code here can refer to them without importing R. The values are whatever the resource build
 * assigns, and renaming or removing a drawable breaks compilation here.
 */
package mivevan;

public final class DrawableIds {
	public static final int button = com.evrelin.in.bubblechallenge.R.drawable.button;
	public static final int cancel = com.evrelin.in.bubblechallenge.R.drawable.cancel;
	public static final int download = com.evrelin.in.bubblechallenge.R.drawable.download;
	public static final int ic_plusone_medium_off_client = com.evrelin.in.bubblechallenge.R.drawable.ic_plusone_medium_off_client;
	public static final int ic_plusone_small_off_client = com.evrelin.in.bubblechallenge.R.drawable.ic_plusone_small_off_client;
	public static final int ic_plusone_standard_off_client = com.evrelin.in.bubblechallenge.R.drawable.ic_plusone_standard_off_client;
	public static final int ic_plusone_tall_off_client = com.evrelin.in.bubblechallenge.R.drawable.ic_plusone_tall_off_client;
	public static final int common_signin_btn_icon_dark = com.evrelin.in.bubblechallenge.R.drawable.common_signin_btn_icon_dark;
	public static final int common_signin_btn_icon_disabled_dark = com.evrelin.in.bubblechallenge.R.drawable.common_signin_btn_icon_disabled_dark;
	public static final int common_signin_btn_icon_disabled_focus_dark = com.evrelin.in.bubblechallenge.R.drawable.common_signin_btn_icon_disabled_focus_dark;
	public static final int common_signin_btn_icon_disabled_focus_light = com.evrelin.in.bubblechallenge.R.drawable.common_signin_btn_icon_disabled_focus_light;
	public static final int common_signin_btn_icon_disabled_light = com.evrelin.in.bubblechallenge.R.drawable.common_signin_btn_icon_disabled_light;
	public static final int common_signin_btn_icon_focus_dark = com.evrelin.in.bubblechallenge.R.drawable.common_signin_btn_icon_focus_dark;
	public static final int common_signin_btn_icon_focus_light = com.evrelin.in.bubblechallenge.R.drawable.common_signin_btn_icon_focus_light;
	public static final int common_signin_btn_icon_light = com.evrelin.in.bubblechallenge.R.drawable.common_signin_btn_icon_light;
	public static final int common_signin_btn_icon_normal_dark = com.evrelin.in.bubblechallenge.R.drawable.common_signin_btn_icon_normal_dark;
	public static final int common_signin_btn_icon_normal_light = com.evrelin.in.bubblechallenge.R.drawable.common_signin_btn_icon_normal_light;
	public static final int common_signin_btn_icon_pressed_dark = com.evrelin.in.bubblechallenge.R.drawable.common_signin_btn_icon_pressed_dark;
	public static final int common_signin_btn_icon_pressed_light = com.evrelin.in.bubblechallenge.R.drawable.common_signin_btn_icon_pressed_light;
	public static final int common_signin_btn_text_dark = com.evrelin.in.bubblechallenge.R.drawable.common_signin_btn_text_dark;
	public static final int common_signin_btn_text_disabled_dark = com.evrelin.in.bubblechallenge.R.drawable.common_signin_btn_text_disabled_dark;
	public static final int common_signin_btn_text_disabled_focus_dark = com.evrelin.in.bubblechallenge.R.drawable.common_signin_btn_text_disabled_focus_dark;
	public static final int common_signin_btn_text_disabled_focus_light = com.evrelin.in.bubblechallenge.R.drawable.common_signin_btn_text_disabled_focus_light;
	public static final int common_signin_btn_text_disabled_light = com.evrelin.in.bubblechallenge.R.drawable.common_signin_btn_text_disabled_light;
	public static final int common_signin_btn_text_focus_dark = com.evrelin.in.bubblechallenge.R.drawable.common_signin_btn_text_focus_dark;
	public static final int common_signin_btn_text_focus_light = com.evrelin.in.bubblechallenge.R.drawable.common_signin_btn_text_focus_light;
	public static final int common_signin_btn_text_light = com.evrelin.in.bubblechallenge.R.drawable.common_signin_btn_text_light;
	public static final int common_signin_btn_text_normal_dark = com.evrelin.in.bubblechallenge.R.drawable.common_signin_btn_text_normal_dark;
	public static final int common_signin_btn_text_normal_light = com.evrelin.in.bubblechallenge.R.drawable.common_signin_btn_text_normal_light;
	public static final int common_signin_btn_text_pressed_dark = com.evrelin.in.bubblechallenge.R.drawable.common_signin_btn_text_pressed_dark;
	public static final int common_signin_btn_text_pressed_light = com.evrelin.in.bubblechallenge.R.drawable.common_signin_btn_text_pressed_light;
	/**
	 * half_star, half_star_inactive, star and star_inactive are the tiles RatingListAdapter
	 * combines into a five-slot rating strip. It sizes each slot by the star width and offsets
	 * each inactive half by the half_star width.
	 */
	public static final int half_star = com.evrelin.in.bubblechallenge.R.drawable.half_star;
	public static final int half_star_inactive = com.evrelin.in.bubblechallenge.R.drawable.half_star_inactive;
	public static final int star = com.evrelin.in.bubblechallenge.R.drawable.star;
	public static final int star_inactive = com.evrelin.in.bubblechallenge.R.drawable.star_inactive;
	/**
	 * AdvManager uses this as the ad list divider, so the 15 px gap between rows is drawn with
	 * this drawable rather than the default line.
	 */
	public static final int transparent = com.evrelin.in.bubblechallenge.R.drawable.transparent;
	public static final int rect = com.evrelin.in.bubblechallenge.R.drawable.rect;
	public static final int shadow_box = com.evrelin.in.bubblechallenge.R.drawable.shadow_box;
	public static final int yes = com.evrelin.in.bubblechallenge.R.drawable.yes;
}
