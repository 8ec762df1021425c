package com.cyleren.android.ads.common.mraid.controller;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.cyleren.android.ads.api.CylerenAdView;
import com.cyleren.android.ads.api.CylerenAdView.ViewState;
import com.cyleren.android.ads.api.CylerenCustomWebview;
import com.cyleren.android.ads.common.BaseManager;
import com.cyleren.android.ads.common.BaseManager.AdDownloadListener;
import com.cyleren.android.ads.common.BaseManager.BrowserCallBack;
import com.cyleren.android.ads.network.ConnectionManager;
import com.cyleren.android.ads.util.Constants.Frames;
import com.cyleren.android.ads.util.Constants.MraidCommands;
import com.cyleren.android.ads.util.Constants.MraidJsonKeys;
import com.cyleren.android.ads.util.Constants.VideoAdParameters;
import com.cyleren.android.ads.util.FilenameUtils;
import com.cyleren.android.ads.util.IntentUtils;
import com.cyleren.android.ads.util.Utility;
import com.cyleren.android.ads.webview.WebViewFullscreenActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Class MraidAdController.
 */
public class MraidAdController extends BaseManager implements
		OnClickListener, OnDismissListener, BrowserCallBack, MraidCommands,
		MraidJsonKeys, VideoAdParameters {

	/**
	 * Host ad view; its context is cast to Activity in several places, so it must be an Activity
	 * context.
	 */
	CylerenAdView adView;
	FrameLayout frameLayout;
	/**
	 * Frame border thickness, set to Frames.FRAME_THICKNESS for framed interstitials and added to
	 * the ad size when the frame bitmap is scaled.
	 */
	int framePaddingX = 0;
	int framePaddingY = 0;
	/**
	 * Size of the last bitmap produced by scaleFrameImage; createPopupView then passes it through
	 * convertDpToPixel to size the frame image and its container.
	 */
	int imageWidth = 0;
	int imageHeight = 0;
	ImageView frameImage;
	ImageView frameCloseButton;

	/**
	 * Ad size in dp from the header wrapper; zero when there is no wrapper, which makes
	 * interstitial content fall back to WRAP_CONTENT.
	 */
	private int headerAdWidth = 0;
	private int headerAdHeight = 0;
	/**
	 * Configuration orientation when the framed interstitial popup was built; adaptOrientation
	 * compares against it to decide whether to swap width and height.
	 */
	private int initialOrientation = 0;
	private String landFrameName = "cyleren_frame_land";
	private String portFrameName = "cyleren_frame_port";
	/**
	 * View placed inside the popup; FrameSizeRunnable and the framed layout work on this view.
	 */
	View adContentView;
	/**
	 * Remembers a hideBillBoardProgress call that came before showBillboardAd looked up the
	 * progress bar; showBillboardAd applies it and then resets it.
	 */
	private boolean progressHidden;

	/**
	 * Web view currently shown in the popup; injectJavascript targets it first, and
	 * HandleCommandClose either re-attaches it to the ad view or destroys it.
	 */
	private CylerenCustomWebview webView;
	ImageView closeButton;
	private ProgressBar progressBar;
	public RelativeLayout layout;
	PopupWindow popupWindow;
	private Handler handler;
	/**
	 * Raw map stored by setResizeProperties and only read when a later resize command arrives.
	 */
	private Map resizeProperties;
	/**
	 * Despite the name, true means the SDK's own close button is shown; an ad sending
	 * shouldUseCustomClose as "true" sets this to false and hides it.
	 */
	private boolean useCustomClose = true;
	/**
	 * True once this code has forced the activity orientation; HandleCommandClose restores the ad
	 * view's previous orientation only when it is set.
	 */
	private boolean orientationLocked = false;
	private MraidOrientationProperty orientationProperties;
	/**
	 * Tells a resize apart from expand or billboard display; when true the willPresentOverLay and
	 * willDismissOverLay notices are skipped.
	 */
	boolean isResized = false;
	/**
	 * Static, so it always points to the most recently constructed controller until cleanUp clears
	 * it.
	 */
	public static BrowserCallBack sBrowserCAllbackListener;
	/**
	 * Static and shared across controllers; expand, resize and billboard display each unregister
	 * the old receiver before registering a new one, so at most one stays registered.
	 */
	public static OrientationBroadcastReceiver mOrientationChangeReceiver;

	/**
	 * Instantiates a new mraid ad controller.
	 * 
	 * @param body
	 *            the body
	 * @param headers
	 *            the headers
	 * @param listener
	 *            the listener
	 * @param adView
	 *            the ad view
	 */
	public MraidAdController(String body, Map headers,
			AdDownloadListener listener, CylerenAdView adView) {
		// Registered as the browser callback first, before the body is queued for parsing.
		sBrowserCAllbackListener = this;
		this.adDownloadListener = listener;
		this.adView = adView;
		// Handler(Callback) binds to the constructing thread's looper, so MessageCallback receives
		// the body later on that thread rather than inside the constructor.
		handler = new Handler(new MessageCallback(this));
		// Headers are read before the body is queued, so ad size, orientation and close delay are
		// known by the time the popup is built.
		invokeHeaderWrapper(headers);
		Bundle data = new Bundle();
		// The body travels under the key "response" in a what=0 message; MessageCallback must read
		// that key.
		data.putString("response", body);

		Message message = handler.obtainMessage(0);
		message.setData(data);
		handler.sendMessage(message);
	}

	/**
	 * Creates the popup view.
	 * 
	 * @param view
	 *            the view
	 * @param width
	 *            the width
	 * @param height
	 *            the height
	 * @param isTransparent
	 *            the is transparent
	 * @return the view
	 */
	private View createPopupView(View view, int width, int height,
			boolean isTransparent) {
		adContentView = view;
		// Only expand passes both flags false: resize sets isResized and billboard display passes
		// isTransparent true, so neither of them triggers the overlay notice here.
		if (!isResized && !isTransparent)
			adView.willPresentOverLay();
		// The layout is looked up by name at run time, so the host app must ship a
		// cyleren_billboard_layout resource holding the progress bar and close button ids used
		// elsewhere.
		LayoutInflater layoutInflater = (LayoutInflater) adView.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = (RelativeLayout) layoutInflater.inflate(adView.getContext()
				.getResources()
				.getIdentifier("cyleren_billboard_layout", "layout",
						adView.getContext().getPackageName()), null);

		Rect containingRect = new Rect();

		// Both calls measure the same view because adContentView was just set to view; the popup
		// is later placed at that visible rect's left edge and the ad view's top.
		view.getLocalVisibleRect(containingRect);
		adContentView.getLocalVisibleRect(containingRect);
		int xOffset = containingRect.left;
		int yOffset = adView.getTop();
		RelativeLayout.LayoutParams params;
		// Interstitial Ads will be presented in middle of the screen
		if (adView.getUxType() == CylerenAdView.UX_INTERSTITIAL) {
			if (adView.isFrameAd()) {
				// Alpha CC over black gives a dark, roughly 80 percent opaque backdrop behind the
				// framed ad.
				layout.setBackgroundColor(Color.parseColor("#CC000000"));
				headerAdWidth =  getHeaderWrapper() != null?getHeaderWrapper().getHeaderAdWidth():0;
				headerAdHeight = getHeaderWrapper() != null? getHeaderWrapper().getHeaderAdHeight():0;
				initialOrientation = adView.getContext().getResources()
						.getConfiguration().orientation;
				DisplayMetrics displaymetrics = new DisplayMetrics();
				((Activity) adView.getContext()).getWindowManager()
						.getDefaultDisplay().getMetrics(displaymetrics);
				framePaddingX = Frames.FRAME_THICKNESS;
				framePaddingY = Frames.FRAME_THICKNESS;
				// Content gets the header size in pixels only when both dimensions are non-zero; a
				// width without a height still falls back to WRAP_CONTENT.
				if (headerAdWidth != 0 && headerAdHeight != 0)
					params = new RelativeLayout.LayoutParams(
							Utility.convertDpToPixel(headerAdWidth),
							Utility.convertDpToPixel(headerAdHeight));
				else
					params = new RelativeLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
			} else {
				params = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
			}
		}
		// Banner Ads will be presented full screen.
		else {
			// Banners are shown filling the popup.
			params = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
		}

		if (adView.isFrameAd()) {
			frameImage = new ImageView(adView.getContext());
			frameCloseButton = new ImageView(adView.getContext());
			String frameName=null;
			// Stays -1 without a header wrapper, which skips the first two branches below.
			int headerOrientation = -1;
			if(getHeaderWrapper()!=null){
				headerOrientation=getHeaderWrapper().getHeaderOrientation(adView.getRequestedOrientation());
			}
			// Frame choice order: header orientation, then current orientation matching the
			// requested one, then current landscape, then whichever frame exists. Example: no
			// header, device in portrait, requested orientation unspecified and both frames
			// present falls through to the portrait frame.
			if (headerOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
					&& adView.isLandFramePresent) {
				frameName = landFrameName;
			} else if (headerOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
					&& adView.isPortFramePresent) {
				frameName = portFrameName;
			} else if (adView.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
					&& adView.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
					&& adView.isLandFramePresent) {
				frameName = landFrameName;
			} else if (adView.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
					&& adView.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
					&& adView.isPortFramePresent) {
				frameName = portFrameName;
			} else if (adView.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
					&& adView.isLandFramePresent) {
				frameName = landFrameName;

			} else if (adView.isPortFramePresent) {
				frameName = portFrameName;
			} else if (adView.isLandFramePresent) {
				frameName = landFrameName;
			}

			// Resource failures are logged so the popup is still built without a frame image.
			try {
				frameImage
						.setImageResource(adView
								.getContext()
								.getResources()
								.getIdentifier(
										frameName,
										"drawable",
										adView.getContext()
												.getPackageName()));
			} catch (Exception exe) {
				Log.i("cyleren", "res excep : " + exe);
				exe.printStackTrace();
			}
			FrameLayout.LayoutParams frameButtonParams;
			// Ads at least FRAME_WIDTH wide get the border on both sides, smaller ones only once;
			// with thickness t a 320×480 ad gets a (320+2t)×(480+2t) frame in the first case and
			// (320+t)×(480+t) in the second.
			if (headerAdWidth >= Frames.FRAME_WIDTH) {
				frameImage = scaleFrameImage(frameImage, headerAdWidth
						+ framePaddingX + framePaddingX, headerAdHeight
						+ framePaddingY + framePaddingY);
				// Uses the frame-specific close drawable when the app provides one, otherwise the
				// generic close drawable.
				if (adView.isCloseFramePresent)
					frameCloseButton
							.setImageResource(adView
									.getContext()
									.getResources()
									.getIdentifier(
											"cyleren_close_frame",
											"drawable",
											adView.getContext()
													.getPackageName()));
				else
					frameCloseButton
							.setImageResource(adView
									.getContext()
									.getResources()
									.getIdentifier(
											"cyleren_close_advertisement",
											"drawable",
											adView.getContext()
													.getPackageName()));
			} else {
				frameImage = scaleFrameImage(frameImage, headerAdWidth
						+ framePaddingX, headerAdHeight
						+ framePaddingY);
				if (adView.isCloseSmallFramePresent)
					frameCloseButton
							.setImageResource(adView
									.getContext()
									.getResources()
									.getIdentifier(
											"cyleren_close_small_frame",
											"drawable",
											adView.getContext()
													.getPackageName()));
				else
					frameCloseButton
							.setImageResource(adView
									.getContext()
									.getResources()
									.getIdentifier(
											"cyleren_close_advertisement",
											"drawable",
											adView.getContext()
													.getPackageName()));

			}

			// imageWidth and imageHeight were just set by scaleFrameImage, so the frame image and
			// its container share one size while the content gets the header size and sits centred
			// inside the border.
			int dpImageWidth = Utility.convertDpToPixel(imageWidth);
			int dpImageHeight = Utility.convertDpToPixel(imageHeight);
			frameImage.setVisibility(View.VISIBLE);
			frameLayout = new FrameLayout(adView.getContext());

			FrameLayout.LayoutParams frameImageParams = new FrameLayout.LayoutParams(
					dpImageWidth, dpImageHeight);
			frameImageParams.gravity = Gravity.CENTER;
			frameImage.setLayoutParams(frameImageParams);
			// Child order is relied on later: frame image at index 0, ad content at 1, close
			// button at 2; setBackKeyListnrToWebView takes child 1 as the content.
			frameLayout.addView(frameImage);
			FrameLayout.LayoutParams frameAdContentParams = new FrameLayout.LayoutParams(
					Utility.convertDpToPixel(headerAdWidth),
					Utility.convertDpToPixel(headerAdHeight));
			frameAdContentParams.gravity = Gravity.CENTER;
			adContentView.setLayoutParams(frameAdContentParams);
			frameLayout.addView(adContentView);
			frameButtonParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			frameButtonParams.gravity = Gravity.TOP | Gravity.RIGHT;
			frameCloseButton.setLayoutParams(frameButtonParams);
			frameLayout.addView(frameCloseButton);
			// The framed path casts the content to WebView, so framed ads must be web views.
			setupCloseButton((WebView) adContentView);
			RelativeLayout.LayoutParams frameLayoutParams = new RelativeLayout.LayoutParams(
					dpImageWidth, dpImageHeight);
			frameLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			frameLayout.setLayoutParams(frameLayoutParams);
			// Inserted at index 0 so it sits beneath the children the inflated layout already
			// holds.
			layout.addView(frameLayout, 0);

		} else {
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			view.setLayoutParams(params);
			layout.addView(view, 0);
		}
		// A focusable popup, so it receives key events; the size given here is replaced right
		// after by the caller's width and height.
		popupWindow = new PopupWindow(layout,
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT, true);
		if (!isTransparent)
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setWidth(width);
		popupWindow.setHeight(height);
		// Any dismissal ends up in onDismiss and so in HandleCommandClose.
		popupWindow.setOnDismissListener(this);
		popupWindow.getContentView().setFocusableInTouchMode(true);
		((Activity) layout.getContext()).findViewById(android.R.id.content)
				.post(new ShowPopupRunnable(this, xOffset, yOffset));
		// The inflated layout is returned so callers can find the progress bar and close button in
		// it.
		return popupWindow.getContentView();
	}

	/**
	 * Scale a given image.
	 * 
	 * @return the scaled Image
	 */
	ImageView scaleFrameImage(ImageView frameImage, int width,
			int height) {
		// The frame image must hold a BitmapDrawable, otherwise the cast fails.
		BitmapDrawable drawable = (BitmapDrawable) frameImage.getDrawable();
		Bitmap bitmap = drawable.getBitmap();
		imageWidth = bitmap.getWidth();
		imageHeight = bitmap.getHeight();
		float widthScale = (float) width / (float) imageWidth;
		float heightScale = (float) height / (float) imageHeight;
		float resizeScale = widthScale <= heightScale ? widthScale : heightScale;
		Matrix matrix = new Matrix();
		matrix.postScale(resizeScale, resizeScale);
		// The bitmap is stretched to exactly width×height without keeping its aspect ratio, and
		// false turns off filtering.
		Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, width, height,
				false);
		BitmapDrawable newBmpDrawable = new BitmapDrawable(newBitmap);
		// After scaling these equal the requested width and height; createPopupView sizes the
		// frame from them.
		imageWidth = newBitmap.getWidth();
		imageHeight = newBitmap.getHeight();
		frameImage.setImageDrawable(newBmpDrawable);
		return frameImage;
	}

	/**
	 * Show resized view.
	 * 
	 * @param width
	 *            the width
	 * @param height
	 *            the height
	 */
	private void showResizedView(int width, int height) {
		View adContentView = null;
		// Acts only when the ad view's first child is the custom web view; it is detached first
		// because a view may have only one parent before it moves into the popup.
		if (adView.getChildAt(0) instanceof CylerenCustomWebview) {
			webView = (CylerenCustomWebview) adView.getChildAt(0);
			adView.removeViewAt(0);
			adContentView = createPopupView(webView, width, height, false);
			// Ad refresh stays paused while the popup is up; HandleCommandClose resumes it.
			adView.pauseRefresh();
			ProgressBar progressBar = (ProgressBar) adContentView
					.findViewById(adView
							.getContext()
							.getResources()
							.getIdentifier(
									"pb_billBoard_progress",
									"id",
									adView.getContext().getPackageName()));
			// The content is already loaded, so the popup's loading indicator is hidden at once.
			progressBar.setVisibility(View.GONE);
			ImageView closeButton = null;
			if (adView.isFrameAd()) {
				closeButton = frameCloseButton;
			} else
				closeButton = (ImageView) adContentView.findViewById(adView
						.getContext()
						.getResources()
						.getIdentifier("iv_close_button", "id",
								adView.getContext().getPackageName()));
			// Without a click listener here the button is shown but tapping it does nothing, so
			// both steps go together.
			if (useCustomClose) {
				closeButton.setVisibility(View.VISIBLE);
				closeButton.setOnClickListener(this);
			} else {
				closeButton.setVisibility(View.GONE);
			}
			if(getHeaderWrapper()!=null){
				// The header orientation is applied only when it is set (not -1) and the ad view
				// asks for a specific orientation.
				if (getHeaderWrapper().getHeaderOrientation(adView.getRequestedOrientation())!=-1 &&adView.isSpecificOrientation()){
				applyOrientationLock(getHeaderWrapper()!=null?getHeaderWrapper().getHeaderOrientation(adView.getRequestedOrientation()):0);
				}
			}
		}
	}

	/**
	 * Updates the frame size according to orientation
	 */
	private void updateFrameViews(int width, int height, String frameName) {
		// Each change is posted to its own view's queue so it runs on the UI thread after pending
		// layout; the posted runnables do the actual resizing.
		frameImage.post(new ResourceImageSetter(this, frameName, width, height));
		frameLayout.post(new ImageUpdateRunnable(this));

		adContentView.post(new FrameSizeRunnable(this, width, height));

		frameCloseButton.post(new CloseButtonRunnable(this, width));
	}

	/**
	 * Sets up the close buttons
	 */
	void setupCloseButton(WebView view) {
		if (adView.isFrameAd()) {
			if (useCustomClose) {
				// Delay is in seconds; with no header wrapper it is 0, so the button is posted
				// with no wait. Example: a delay of 3 posts CloseDelayRunnable 3000 ms later.
				int closeButtonDelay = getHeaderWrapper()!=null?getHeaderWrapper()
						.getCloseButtonDelay():0;
				// A negative delay keeps the button hidden but still attaches the click listener,
				// so a later visibility change makes it work.
				if (closeButtonDelay < 0) {
					frameCloseButton.setVisibility(View.GONE);
					frameCloseButton.setOnClickListener(this);
				} else
					view.postDelayed(new CloseDelayRunnable(this),
							closeButtonDelay * 1000);
			} else
				frameCloseButton.setVisibility(View.GONE);// for framed ads
		} else {
			// Non-framed ads use the close button from the inflated layout, which showBillboardAd
			// assigns before calling this method.
			if (useCustomClose) {
				int closeButtonDelay = getHeaderWrapper()!=null?getHeaderWrapper()
						.getCloseButtonDelay():0;
				if (closeButtonDelay < 0) {
					closeButton.setVisibility(View.GONE);
					closeButton.setOnClickListener(this);
				} else
					view.postDelayed(new BannerCloseRunnable(this),
							closeButtonDelay * 1000);
			} else {
				closeButton.setVisibility(View.GONE);
			}
		}

	}

	private void applyOrientationLock(Integer orientationPropertyId) {
		int orientation;

		// Null means restore the ad view's previous orientation.
		if (orientationPropertyId == null) {
			orientation = adView.getPreviousOrientation();
		} else {
			orientation = orientationPropertyId.intValue();
		}

		// Only exactly SCREEN_ORIENTATION_LANDSCAPE locks landscape; every other value, including
		// -1, locks portrait.
		if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			((Activity) adView.getContext())
					.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			// Default behavior is to lock to portrait when in doubt.
			((Activity) adView.getContext())
					.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		orientationLocked = true;
	}

	/**
	 * Runs a script in the ad's web view.
	 * 
	 * @param rawScript
	 *            the raw script
	 */
	private void injectJavascript(String rawScript) {

		// A null script is ignored.
		if (rawScript == null)
			return;
		// Target order: the stored web view unless destroyed, then the ad view's first child, then
		// its second; if none is a WebView the script is dropped silently.
		if (webView != null && !webView.isDestoryed()) {
			// From KitKat on evaluateJavascript runs the script without navigation; older versions
			// load it as a javascript: URL.
			if (Utility.isKitkatandAbove()) {
				webView.evaluateJavascript(rawScript, null);
			} else {
				webView.loadUrl("javascript:"
						+ rawScript);
			}
		} else if (adView.getChildAt(0) instanceof WebView) {
			if (Utility.isKitkatandAbove()) {
				((WebView) adView.getChildAt(0)).evaluateJavascript(rawScript, null);
			} else {
				((WebView) adView.getChildAt(0)).loadUrl("javascript:"
						+ rawScript);
			}

		} else if (adView.getChildAt(1) instanceof WebView) {
			if (Utility.isKitkatandAbove()) {
				((WebView) adView.getChildAt(1)).evaluateJavascript(rawScript, null);
			} else {
				((WebView) adView.getChildAt(1)).loadUrl("javascript:"
						+ rawScript);
			}

		}
	}

	/**
	 * Apply orientation properties.
	 * 
	 * @param params
	 *            the params
	 */
	private void applyOrientationProperties(Map params) {
		// Expects the ad's arguments to hold a nested map under orientationProperties; without it
		// nothing happens.
		if (params == null
				|| !params.containsKey("orientationProperties"))
			return;
		try {
			JSONObject param = new JSONObject(
					(Map) params.get("orientationProperties"));
			boolean allowOrientationChange = false;

			// Both keys are needed; if either is missing the stored properties and the orientation
			// stay as they were.
			if (param.has("allowOrientationChange")
					&& param.has("forceOrientation")) {
				allowOrientationChange = param.getBoolean("allowOrientationChange");
				orientationProperties = MraidOrientationProperty.create(
						allowOrientationChange,
						param.getString("forceOrientation"));

				// The new properties are echoed back to the page before the orientation is
				// applied.
				fireChangeEventForProperty(orientationProperties);
				// "none" leaves the orientation free; landscape or portrait lock it and set
				// orientationLocked; any other value is stored but not applied.
				if (!param.getString("forceOrientation")
						.equals("none")) {
					if (param
							.getString("forceOrientation")
							.equals("landscape")) {
						orientationLocked = true;
						((Activity) adView.getContext())
								.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					} else if (param
							.getString("forceOrientation")
							.equals("portrait")) {
						orientationLocked = true;
						((Activity) adView.getContext())
								.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Apply resize properties.
	 * 
	 * @param params
	 *            the params
	 */
	private void applyResizeProperties(Map params) {
		if (params == null || params.get("resizeProperties") == null)
			return;
		// A fresh receiver is registered so the page hears about rotations while resized.
		if (mOrientationChangeReceiver != null)
			mOrientationChangeReceiver.unregister();
		mOrientationChangeReceiver = new OrientationBroadcastReceiver(this);
		mOrientationChangeReceiver.register(adView.getContext());

		// Resized ads have their native close button hidden.
		useCustomClose = false;
		Map map = (HashMap) params.get("resizeProperties");
		isResized = true;

		try {
			// Width and height must both be strings or both Integers; a mix or other types throw
			// ClassCastException, and unparsable strings throw NumberFormatException, both caught
			// and logged. Example: "300" and "250" become showResizedView(300, 250), used as popup
			// pixels.
			if (map.get("width") instanceof String
					&& map.get("height") instanceof String)
				showResizedView(Integer
						.valueOf((String) map.get("width")).intValue(),
						Integer
								.valueOf((String) map
										.get("height")).intValue());
			else
				showResizedView(((Integer) map
						.get("width")).intValue(), ((Integer) map
								.get("height")).intValue());
			// After the resize the page is told RESIZED and a size equal to the whole display in
			// dp, not the requested width and height.
			fireChangeEventForProperty(ViewStateProperty
					.create(ViewState.RESIZED));
			DisplayMetrics displaymetrics = adView.getContext().getResources()
					.getDisplayMetrics();
			fireChangeEventForProperty(MraidSizeProperty.create(Utility.convertPixelsToDp(
					displaymetrics.widthPixels),Utility.convertPixelsToDp(
							displaymetrics.heightPixels)));
		} catch (NumberFormatException exception) {
			exception.printStackTrace();
		} catch (ClassCastException exception) {
			exception.printStackTrace();
		}

	}

	/**
	 * Handle command close.
	 */
	public void HandleCommandClose() {
		// Does nothing unless a popup was created.
		if (popupWindow != null) {
			// Resized popups skip the overlay notice, matching createPopupView, which also skipped
			// it for them.
			if (!isResized)
				adView.willDismissOverLay();

			((ViewGroup) popupWindow.getContentView()).removeView(webView);
			if (orientationLocked) {
				orientationLocked = false;
				((Activity) adView.getContext())
						.setRequestedOrientation(adView.getPreviousOrientation());
			}
			// Header size in dp is converted to pixels so the web view returns at its original
			// banner size, centred.
			RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(
					Utility.convertDpToPixel(getHeaderWrapper()
							.getHeaderAdWidth()),
					Utility.convertDpToPixel(getHeaderWrapper()
							.getHeaderAdHeight()));
			webViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);

			// Banners get the web view back and the page is told DEFAULT with the header size;
			// other ad types stop and destroy the web view instead.
			if (getHeaderWrapper().getHeaderAdType() == CylerenAdView.UX_BANNER) {
				adView.addView(webView, webViewParams);
				fireChangeEventForProperty(ViewStateProperty
						.create(ViewState.DEFAULT));
				fireChangeEventForProperty(MraidSizeProperty.create(getHeaderWrapper()
						.getHeaderAdWidth(), getHeaderWrapper()
						.getHeaderAdHeight()));
			} else {
				webView.setLayoutParams(webViewParams);
				webView.stopLoading();
				webView.destroy();
			}
			// Refresh resumes in both cases, balancing the pause in showResizedView.
			adView.resumeRefresh();
		}
	}

	/**
	 * Adapts Orientation of frame ad
	 */
	public void adaptOrientation() {
		// Works only when both frames exist; with one frame the frame stays as built.
		if (adView.isLandFramePresent && adView.isPortFramePresent) {
			if (adView.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				// Width and height swap when the orientation differs from the one the popup was
				// built in. Example: a 320×480 ad built in portrait and rotated to landscape gets
				// updateFrameViews(480, 320, landFrameName).
				if (adView.getContext().getResources().getConfiguration().orientation == initialOrientation)
					updateFrameViews(headerAdWidth, headerAdHeight,
							landFrameName);
				else
					updateFrameViews(headerAdHeight, headerAdWidth,
							landFrameName);
			} else if (adView.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				if (adView.getContext().getResources().getConfiguration().orientation == initialOrientation)
					updateFrameViews(headerAdWidth, headerAdHeight,
							portFrameName);
				else
					updateFrameViews(headerAdHeight, headerAdWidth,
							portFrameName);
			}
		}
	}

	/**
	 * Calls the events of MRAID JS
	 */
	public void callDefaultEventsOfJS() {
		DisplayMetrics displaymetrics = adView.getContext().getResources()
				.getDisplayMetrics();
		// The initial state is pushed in order, with the ready event last, so the page's ready
		// handlers already see screen size, supported features, placement, viewability, state and
		// size.
		fireChangeEventForProperty(MraidScreenSizeProperty.create(Utility.convertPixelsToDp(
				displaymetrics.widthPixels),Utility.convertPixelsToDp(
						displaymetrics.heightPixels)));
		fireChangeEventForProperty((new MraidSupportsProperty())
				.setTelSupported(IntentUtils.isTelAvailable(adView.getContext()))
				.setSmsSupported(IntentUtils.isSmsAvailable(adView.getContext()))
				.setCalendarSupported(IntentUtils.isCalendarAvailable(adView.getContext()))
				.setStorePictureSupported(IntentUtils.isStorePictureSupported(adView.getContext()))
				.setInlineVideoSupported(true));
		fireChangeEventForProperty(PlacementTypeProperty
				.create(adView.getPlacementType()));
		fireChangeEventForProperty(MraidViewableProperty.create(true));
		fireChangeEventForProperty(ViewStateProperty
				.create(ViewState.DEFAULT));
		// Reports the ad view's current size converted to dp.
		fireChangeEventForProperty(MraidSizeProperty.create(Utility.convertPixelsToDp(adView.getWidth()),Utility.convertPixelsToDp(adView.getHeight())));
		this.fireReadyEvent();
	}

	/**
	 * CleanUp method of the class.
	 */
	@Override
	public void cleanUp() {
		Log.i("cyleren", "cleanUp");
		// Only the shared receiver and static callback are released; any popup is left as it is.
		if (mOrientationChangeReceiver != null
				&& mOrientationChangeReceiver.isRegistered())
			mOrientationChangeReceiver.unregister();

		sBrowserCAllbackListener = null;
	}

	/**
	 * Dismisses the expanded view
	 */
	public void dismissExpandView() {

		// PopupWindow.dismiss calls the dismiss listener, so HandleCommandClose runs inside this
		// call.
		if (popupWindow != null)
			popupWindow.dismiss();

		if (adView != null)
			adView.dismissDummyPopupImmediat();
		if (mOrientationChangeReceiver != null
				&& mOrientationChangeReceiver.isRegistered())
			mOrientationChangeReceiver.unregister();
	}

	/**
	 * Fires a change event for a property.
	 * 
	 * @param property
	 *            the property
	 */
	public void fireChangeEventForProperty(MraidProperty property) {
		// The property text is wrapped in braces to form an object literal. Example: a property
		// rendering as a:b becomes window.mraidbridge.fireChangeEvent({a:b});.
		String rawScript = "{" + property.toString() + "}";
		injectJavascript("window.mraidbridge.fireChangeEvent(" + rawScript
				+ ");");
	}

	/**
	 * Fires the click event, if it hasn't fired yet.
	 * 
	 * @param url
	 *            the url
	 */
	public void fireClickEvent(String url) {
		Log.i("cyleren", "mraidadcontroller fireClickEvent");
		if (adView != null) {
			Log.i("cyleren", "mraidadcontroller fireClickEvent mAdView not null");
			// The flag on the ad view limits click tracking to one request per ad view.
			if (!adView.isClickTracked) {
				adView.isClickTracked = true;
				new ConnectionManager().fireClickTrackEvent(
						adView.mAdvertisingId, url);

			}
		}
	}

	/**
	 * Fires a change event to the webview.
	 * 
	 * @param rawScript
	 *            the raw script
	 */
	public void fireEvent(String rawScript) {
		// Unlike fireChangeEventForProperty, the text is not wrapped, so the caller must pass a
		// complete object.
		injectJavascript("window.mraidbridge.fireChangeEvent(" + rawScript
				+ ");");
	}

	/**
	 * Fires a native command completion event.
	 * 
	 * @param command
	 *            the command
	 */
	public void fireNativeCommandCompleteEvent(String command) {
		if (command == null)
			return;
		// JSONObject.quote escapes quotes and backslashes so the command text lands in the script
		// as a valid string literal.
		injectJavascript("window.mraidbridge.nativeCallComplete("
				+ JSONObject.quote(command) + ");");
	}

	/**
	 * Fires the ready event to the WebView running the MRAID ad.
	 */
	public void fireReadyEvent() {
		injectJavascript("window.mraidbridge.fireReadyEvent();");
	}

	/**
	 * Method to handle JS call backs
	 * 
	 * @param callUrl
	 *            the call url
	 */
	public void handleMraidJsCallBack(String callUrl) {
		String command = null;
		Map params = new HashMap();
		String params_json = callUrl.substring(callUrl.indexOf("mraid://") + 8);
		try {
			JSONObject param_obj = new JSONObject(params_json);
			try {
				// args is read before functionName, so a missing args throws first and leaves
				// command null; a null command matches no type and falls to UNSPECIFIED.
				JSONObject args = param_obj.getJSONObject("args");
				command = param_obj.getString("functionName");
				params = args != null ? Utility.toMap(args) : new HashMap();
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			MraidCommandType commandType = MraidCommandType.UNSPECIFIED;
			// Linear search by command text; unknown names become UNSPECIFIED.
			for (MraidCommandType type : MraidCommandType.values())
				if (type.command.equals(command)) {
					commandType = type;
					break;
				}
			switch (commandType) {
			case CLOSE:
				// Close only acts on a popup that is showing.
				if (popupWindow != null) {
					if ((popupWindow.isShowing())) {
						dismissExpandView();
					}
				}
				break;
			case EXPAND:
				if (mOrientationChangeReceiver != null)
					mOrientationChangeReceiver.unregister();
				mOrientationChangeReceiver = new OrientationBroadcastReceiver(
						this);
				mOrientationChangeReceiver.register(adView.getContext());
				isResized = false;
				boolean lockOrientation = false;
				if (params != null) {
					// The values are compared with the string "true"; "true" for
					// shouldUseCustomClose hides the native close button.
					if (params.containsKey("shouldUseCustomClose"))
						useCustomClose = params.get("shouldUseCustomClose")
								.equals("true") ? false : true;
					if (params.containsKey("lockOrientation"))
						lockOrientation = params.get("lockOrientation").equals(
								"true") ? true : false;
				}
				// MATCH_PARENT is passed as the popup width and height, which PopupWindow treats
				// as filling the window.
				showResizedView(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				if (lockOrientation)
					applyOrientationLock(null);

				DisplayMetrics displaymetrics = adView.getContext()
						.getResources().getDisplayMetrics();
				float height = Utility.convertPixelsToDp(displaymetrics.heightPixels);
				float width = Utility.convertPixelsToDp(displaymetrics.widthPixels);
				// From KitKat on the size is sent 200 ms after the state through ExpandRunnable;
				// older versions get both at once.
				if (Utility.isKitkatandAbove()) {
					fireChangeEventForProperty(ViewStateProperty
							.create(ViewState.EXPANDED));
					adView.postDelayed(
							new ExpandRunnable(this, width, height), 200);
				} else {
					fireChangeEventForProperty(ViewStateProperty
							.create(ViewState.EXPANDED));
					fireChangeEventForProperty(MraidSizeProperty.create(width,
							height));
				}
				break;
			case USECUSTOMCLOSE:
				// A missing value leaves the setting unchanged; "true" hides the native button and
				// any other value shows it.
				if (params != null && params.get("shouldUseCustomClose") != null)
					if (params.get("shouldUseCustomClose").equals("true"))
						useCustomClose = false;
					else
						useCustomClose = true;
				break;
			case RESIZE:
				// Uses properties saved by an earlier setResizeProperties; with none saved the
				// resize does nothing.
				applyResizeProperties(resizeProperties);
				break;
			case SET_RESIZE_PROPERTIES:
				resizeProperties = params;
				break;
			case SET_ORIENTATION_PROPERTIES:
				applyOrientationProperties(params);
				break;
			case GET_ORIENTATION_PROPERTIES:
				if (orientationProperties != null) {
					fireChangeEventForProperty(orientationProperties);
				}
				break;
			case OPEN:
				if (params == null)
					break;
				String param_url = null;
				if (params != null && params.get("url") != null)
					param_url = (String) params.get("url");
				else
					break;
				Uri mUri = Uri.parse(param_url);
				String scheme = mUri.getScheme();
				// Only tel, sms and market links leave the app; other schemes open in the in-app
				// fullscreen browser.
				if ("tel".equals(scheme) || "sms".equals(scheme)
						|| "market".equals(scheme)) {
					Intent mIntent = new Intent(Intent.ACTION_VIEW);
					if ("sms".equals(mUri.getScheme())) {
						// A semicolon splits number and options: the data is the text from "sms:"
						// to the first ';' and any ";body=" text is decoded into sms_body.
						// Example: sms:123;body=hi%20there gives data sms:123 and body "hi there".
						if (mUri.toString().contains(";")) {
							mIntent.setData(Uri.parse(mUri.toString()
									.substring(
											mUri.toString().indexOf("sms:"),
											mUri.toString().indexOf(";"))));
							if (mUri.toString().contains(";body="))
								mIntent.putExtra("sms_body", Uri.decode(
										mUri.toString().substring(
										mUri.toString().indexOf(";body=") + 6)));
						} else
							mIntent.setData(Uri.parse(mUri.toString()));
						if (IntentUtils.isSmsAvailable(adView.getContext())) {
							mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
							// Each external launch first checks a handler exists and then sends
							// the leave-app notice before starting the activity.
							adView.willLeaveApp();
							adView.getContext().startActivity(mIntent);
						}
					} else if ("tel".equals(mUri.getScheme())) {
						if (IntentUtils.isTelAvailable(adView.getContext())) {

							mIntent.setData(mUri);
							mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
							adView.willLeaveApp();
							adView.getContext().startActivity(mIntent);
						}
					} else {
						if (IntentUtils.isBrowserAvailable(adView.getContext())) {
							mIntent.setData(mUri);
							mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
							adView.willLeaveApp();
							try {
								adView.getContext().startActivity(mIntent);
							} catch (ActivityNotFoundException e) {
								e.printStackTrace();
							}
						}
					}
				} else {
					// Other links open in the in-app fullscreen browser
					if (adView.getUxType() == CylerenAdView.UX_BANNER)
						adView.willPresentOverLay();
					fireClickEvent(param_url);
					Bundle bundle = new Bundle();
					bundle.putString("url", param_url);
					bundle.putInt("screen_orientation",
							getHeaderWrapper() != null ? getHeaderWrapper()
									.getHeaderOrientation(adView.getRequestedOrientation()) : -1);
					Intent mIntent = new Intent(adView.getContext(),
							WebViewFullscreenActivity.class);
					mIntent.putExtras(bundle);
					mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					adView.getContext().startActivity(mIntent);
				}
				break;

			case PLAY_VIDEO:

				if (params == null)
					break;
				String param_url_str = null;
				if (params != null && params.get("uri") != null)
					param_url_str = (String) params.get("uri");
				else

					break;

				if (params != null) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.parse(param_url_str), "video/*");
					try {
						adView.getContext().startActivity(intent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}
				break;

			case STORE_PICTURE:

				if (params == null)
					break;
				String param_url_image = null;
				if (params != null && params.get("uri") != null)
					param_url_image = (String) params.get("uri");
				else

					break;

				if (params != null) {
					// The base file name of the URI goes to SaveImageListener along with the
					// download request.
					String directory = FilenameUtils
							.getBaseName((String) params.get("uri"));
					new ConnectionManager().downloadPictureTostore(
							new SaveImageListener(this, directory),
							new ErrorLogListener(this),
							(String) params.get("uri"));
				}
				break;

			case CREATE_CALENDAR_EVENT:
				if (params == null)
					break;
				String readableStartDate = null, readableEndDate = null, summary = null, location = null, description = null;

				// All five fields are required; the first missing one ends the case with no event
				// created.
				if (params != null && params.get("start") != null)
					readableStartDate = (String) params.get("start");
				else
					break;

				if (params != null && params.get("end") != null)
					readableEndDate = (String) params.get("end");
				else
					break;

				if (params != null && params.get("location") != null)
					location = (String) params.get("location");
				else
					break;

				if (params != null && params.get("summary") != null)
					summary = (String) params.get("summary");
				else
					break;

				if (params != null && params.get("description") != null)
					description = (String) params.get("description");
				else
					break;

				if (readableStartDate != null && readableEndDate != null
						&& location != null && summary != null
						&& description != null) {
					Intent intent = Utility.getCallenderEvent(readableStartDate, readableEndDate, location, summary, description);
					try {
						adView.getContext().startActivity(intent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}
				break;
			// Commands without a case here, such as getMaxSize or supports, do nothing beyond the
			// completion event.
			default:
			}
			// Runs after the switch for every command whose URL parsed, including unknown ones and
			// cases that broke out early; only an outer JSON failure skips it.
			this.fireNativeCommandCompleteEvent(callUrl);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void hideBillBoardProgress() {
		// The flag covers a call that arrives before showBillboardAd has looked up the progress
		// bar.
		progressHidden = true;
		if (progressBar != null)
			progressBar.setVisibility(View.GONE);
	}

	@Override
	public void invokeParser(String body, Map headers) {
		if (!TextUtils.isEmpty(body)) {
			// The check is case-sensitive and matches anywhere, so a body with "<HTML" gets a
			// second html wrapper.
			if (!body.contains("<html"))
				body = "<html>" + body + "</html>";
			StringBuilder builder = new StringBuilder();
			builder.append("<!-- saved from url=(0014)about:internet -->");
			builder.append("<!DOCTYPE html>");
			builder.append(body);
			body = builder.toString();
			// The first html tag is located once, and its end offset is reused below; later
			// inserts go right after that tag, so the last insert ends up first.
			int htmlOpenTagStart = body.indexOf("<html");
			int htmlOpenTagClose = -1;
			int htmlOpenTagEnd = -1;
			if (htmlOpenTagStart >= 0) {
				htmlOpenTagClose = htmlOpenTagEnd = body.indexOf('>',
						htmlOpenTagStart);
				if (htmlOpenTagEnd >= 0) {
					htmlOpenTagEnd++;
				}
			}
			if (htmlOpenTagEnd >= 0) {
				StringBuilder stringBuilder = new StringBuilder();
				stringBuilder.append(body.substring(0, htmlOpenTagEnd));
				stringBuilder.append("<script>");
				// mraid.js is inlined right after the html open tag so the bridge exists before
				// the ad's own scripts run.
				stringBuilder.append(Utility.loadJavaScriptFiles(
						adView.getContext(),
						"mraid.js", this.getClass()));
				stringBuilder.append("</script>");
				stringBuilder.append(body.substring(htmlOpenTagEnd,
						body.length()));
				body = stringBuilder.toString();
			}
			// The search starts at the html tag's '>' so a head tag is only found after it.
			int headOpenTagStart = body.indexOf("<head", htmlOpenTagClose);
			if (headOpenTagStart >= 0) {
				int headOpenTagClose = body.indexOf('>', headOpenTagStart);
				int headOpenTagEnd = headOpenTagClose + 1;
				if (headOpenTagEnd >= 0) {
					StringBuilder stringBuilder = new StringBuilder();
					stringBuilder.append(body.substring(0, headOpenTagEnd));
					stringBuilder.append("<style>*{border:0px  margin:0px  padding:0px } img{display: block;margin-left: auto;margin-right: auto}body{margin:0px;}</style> <meta name=\"viewport\"content=\"width=device-width,height=device-height,initial-scale=1.0,minimum-scale=1.0,maximum-scale=1.0\" />");
					stringBuilder.append(body.substring(headOpenTagEnd,
							body.length()));
					body = stringBuilder.toString();
				}
			}
			// With no head tag, a head holding the same style and viewport is inserted right after
			// the html tag.
			if (headOpenTagStart == -1 && htmlOpenTagEnd != -1) {
				StringBuilder stringBuilder = new StringBuilder();
				stringBuilder.append(body.substring(0, htmlOpenTagEnd));
				stringBuilder.append("<head><style>*{border:0px  margin:0px  padding:0px } img{display: block;margin-left: auto;margin-right: auto}body{margin:0px;}</style><meta name=\"viewport\" content=\"width=device-width,height=device-height,initial-scale=1.0,minimum-scale=1.0, maximum-scale=1.0\" /></head>");
				stringBuilder.append(body.substring(htmlOpenTagEnd,
						body.length()));
				body = stringBuilder.toString();
			}

			// Caching is turned off only when this header equals "1"; otherwise a script setting
			// the caching flag is inserted after the html tag. Example: for body <div>ad</div> the
			// result reads html, caching script, head, mraid.js script, then the ad markup.
			if (headers != null
					&& headers
							.containsKey("X-CYLEREN-DISABLE-MEDIACACHE")
					&& !TextUtils
							.isEmpty((String) headers
									.get("X-CYLEREN-DISABLE-MEDIACACHE"))
					&& headers
							.get("X-CYLEREN-DISABLE-MEDIACACHE")
							.equals("1")) {
				// Disable MediaCache
			} else {
				StringBuilder stringBuilder = new StringBuilder();
				stringBuilder.append(body.substring(0, htmlOpenTagEnd));
				stringBuilder.append("<script>");
				stringBuilder.append("var cylerenIsCachingEnabled=1;");
				stringBuilder.append("</script>");
				stringBuilder.append(body.substring(htmlOpenTagEnd,
						body.length()));
				body = stringBuilder.toString();
			}
			setAd(body);
			// The listener receives the final HTML after setAd has stored it.
			this.adDownloadListener.onAdDownloaded(body);
		} else {
			// An empty or null body stores no ad, releases the orientation receiver and reports
			// null to the listener.
			setAd(null);
			if (mOrientationChangeReceiver != null
					&& mOrientationChangeReceiver.isRegistered())
				mOrientationChangeReceiver.unregister();
			this.adDownloadListener.onAdDownloaded(null);
		}
	}

	public boolean isTablet(Context context) {
		// True for large and xlarge screen layouts.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	@Override
	public void onCallBack(boolean isBackkeyPressed) {
		// Outside back-key cases the overlay notice is sent and the expanded view is dismissed; on
		// the back key the key listener is set on the web view again, and only non-resized banners
		// get the overlay notice.
		if (!isBackkeyPressed) {
			adView.willDismissOverLay();
			dismissExpandView();
		} else {
			setBackKeyListnrToWebView();// To Set BackKeyListner on ExpandView
			if (adView.getUxType() == CylerenAdView.UX_BANNER && !isResized) {
				adView.willDismissOverLay();
			}
		}
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		// Framed ads compare against the frame close button's id, others against the
		// iv_close_button resource id.
		if (adView.isFrameAd()) {
			if (viewId == frameCloseButton.getId()) {
				adView.willDismissOverLay();
				dismissExpandView();
			}
		} else if (viewId == adView
				.getContext()
				.getResources()
				.getIdentifier("iv_close_button", "id",
						adView.getContext().getPackageName())) {
			adView.willDismissOverLay();
			dismissExpandView();
		}
	}

	@Override
	public void onDismiss() {
		// Every dismissal path, whether close button, back key or close command, ends here.
		HandleCommandClose();
	}

	/**
	 * setBackKeyListnrToWebView
	 */
	public void setBackKeyListnrToWebView() {

		// Depends on createPopupView's child order: unframed, the ad is child 0 of the popup
		// layout; framed, it is child 1 of the frame layout at child 0.
		if (!adView.isFrameAd()) {
			if (popupWindow != null
					&& ((ViewGroup) popupWindow.getContentView()).getChildAt(0) != null)
				((ViewGroup) popupWindow.getContentView()).getChildAt(0)
						.setOnKeyListener(new WebViewKeyListener(this));

		} else {
			if (popupWindow != null
					&& ((ViewGroup) ((ViewGroup) popupWindow.getContentView())
							.getChildAt(0)).getChildAt(1) != null)
				((ViewGroup) ((ViewGroup) popupWindow.getContentView())
						.getChildAt(0)).getChildAt(1).setOnKeyListener(
						new FrameKeyListener(this));

		}
	}

	public void showBillboardAd(WebView billBoardWebView,
			boolean isSpecificOrientation) {
		// A fresh receiver reports rotations while the billboard is shown.
		if (mOrientationChangeReceiver != null)
			mOrientationChangeReceiver.unregister();
		mOrientationChangeReceiver = new OrientationBroadcastReceiver(this);
		mOrientationChangeReceiver.register(adView.getContext());
		isResized = false;
		webView = (CylerenCustomWebview) billBoardWebView;
		// Billboard popups are transparent, so they get no background and no overlay notice.
		View billView = createPopupView(billBoardWebView,
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT, true);
		if (popupWindow != null)
			popupWindow.getContentView().setOnKeyListener(
					new BillboardKeyListener(this));
		setBackKeyListnrToWebView();
		progressBar = (ProgressBar) billView
				.findViewById(adView
						.getContext()
						.getResources()
						.getIdentifier("pb_billBoard_progress", "id",
								adView.getContext().getPackageName()));
		// Applies a hideBillBoardProgress call that came before the progress bar was known.
		if (progressHidden) {
			progressBar.setVisibility(View.GONE);
			progressHidden = false;
		}
		// Framed ads already set up their close button inside createPopupView.
		if (!adView.isFrameAd()) {
			closeButton = (ImageView) billView
					.findViewById(adView
							.getContext()
							.getResources()
							.getIdentifier("iv_close_button", "id",
									adView.getContext().getPackageName()));

			setupCloseButton(billBoardWebView);
		}

		// Set from the caller first; applyOrientationLock below may turn it on.
		orientationLocked = isSpecificOrientation;

		if(getHeaderWrapper()!=null){
			// A header orientation wins; without one, a framed ad with only one frame locks to
			// that frame's orientation, and otherwise the current orientation is recorded through
			// setPrevOrientation. With no header wrapper none of this runs.
			if (getHeaderWrapper().getHeaderOrientation(adView.getRequestedOrientation())!=-1){
			applyOrientationLock(getHeaderWrapper()!=null?getHeaderWrapper().getHeaderOrientation(adView.getRequestedOrientation()):0);
			}
			else if(getHeaderWrapper().getHeaderOrientation(adView.getRequestedOrientation())==-1){
				if(adView.isFrameAd()){
					if (adView.isLandFramePresent
							&& !adView.isPortFramePresent) 
						applyOrientationLock(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					else if (!adView.isLandFramePresent
							&& adView.isPortFramePresent)
						applyOrientationLock(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
						else
							adView.setPrevOrientation();
				}
				else{
					adView.setPrevOrientation();
				}
			}
		}
	}

	/**
	 * Pushes the new size to the page whenever the device configuration changes.
	 */
	public static class OrientationBroadcastReceiver extends BroadcastReceiver
	{

	    private Context context;
	    MraidAdController controller;

	    public OrientationBroadcastReceiver(MraidAdController controller)
	    {
	        this.controller = controller;
	    }

	    public boolean isRegistered()
	    {
	        // Registration is tracked by keeping the context; register stores it and unregister
	        // clears it.
	        return context != null;
	    }

	    @Override
	    public void onReceive(Context context, Intent intent)
	    {
	        try
	        {
	            // Broadcasts that arrive after unregistering, or for other actions, are ignored;
	            // any exception is swallowed.
	            if (!isRegistered() || !intent.getAction().equals("android.intent.action.CONFIGURATION_CHANGED"))
	                return;
	            DisplayMetrics displaymetrics = controller.adView.getContext().getResources().getDisplayMetrics();
	            float width = Utility.convertPixelsToDp(displaymetrics.widthPixels);
	            float height = Utility.convertPixelsToDp(displaymetrics.heightPixels);
	            // From KitKat on the size goes out 200 ms later through OrientationChangeRunnable;
	            // older versions send it at once.
	            if (Utility.isKitkatandAbove())
	            {
	                controller.adView.postDelayed(new OrientationChangeRunnable(this, width, height), 200L);
	            } else
	            {
	                controller.fireChangeEventForProperty(MraidSizeProperty.create(width, height));
	            }
	        }
	        catch (Exception exception) { }
	    }

	    public void register(Context context)
	    {
	        try
	        {
	            // Registering twice does nothing, so a receiver is never added to the context more
	            // than once.
	            if (!isRegistered())
	            {
	                this.context = context;
	                context.registerReceiver(this, new IntentFilter("android.intent.action.CONFIGURATION_CHANGED"));
	            }
	        }
	        catch (Exception exception) { }
	    }

	    public void unregister()
	    {
	        try
	        {
	            // Clearing the context afterward makes unregister safe to call repeatedly.
	            if (isRegistered())
	            {
	                context.unregisterReceiver(this);
	                context = null;
	            }
	        }
	        catch (Exception exception) { }
	    }
	}
}
