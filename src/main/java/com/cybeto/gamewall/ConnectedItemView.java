/*
 * A grid cell view that shows one app offer's localized name and icon, with a spinner visible
 * until the icon arrives. onFinishInflate binds the child views and applies an optional custom
 * font. updateView binds an offer: it resets the cell and starts an icon load through the shared
 * AssetsManager. The installedApp field ties the two together, so a load that finishes after the
 * cell was recycled for another offer is ignored.
 */
package com.cybeto.gamewall;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cybeto.gamewall.assets.AssetsManager;
import com.cybeto.gamewall.assets.AssetsManagerSetBitmapTask;
import com.cybeto.gamewall.assets.UnscaledBitmapLoader;
import com.cybeto.sdk.common.util.Logger;
import com.cybeto.sdk.common.util.Utils;
import com.cybeto.sdk.publisher.appoffer.AppOffer;

public class ConnectedItemView extends LinearLayout {
    private static final String TAG = ConnectedItemView.class.getName();
    ImageView icon;
    private TextView title;
    /**
     * Compared by reference in updateView to skip rebinding the same offer, and in the load
     * callback to discard bitmaps meant for a previous offer.
     */
    AppOffer installedApp; // for reuse of views
    ProgressBar spinner;

    public ConnectedItemView(Context context) {
        super(context);
    }

    public ConnectedItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConnectedItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The adapter calls this right after inflation, but it does nothing; all setup happens in
     * onFinishInflate.
     */
    public void init() {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        icon = (ImageView) this.findViewById(R.id.gamewallGamesGridItemIcon);
        title = (TextView) this.findViewById(R.id.gamewallGamesGridItemTitle);
        spinner = (ProgressBar) this.findViewById(R.id.gamewallGamesGridItemSpinner);
        // A font failure is only logged at debug level, so the title keeps its default typeface;
        // createFromAsset throws if the file is absent under fonts/.
        try {
            String fontFileName = getContext().getResources().getString(R.string.bee7_font_file);
            if (Utils.hasText(fontFileName)) {
                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontFileName);
                title.setTypeface(typeface);
            }
        } catch (Exception e) {
            Logger.debug(TAG, e, "Failed to load font");            
        }
    }

    public void updateView(final AppOffer installedApp) {
        // Reference comparison: a recycled cell given the same offer object again keeps its
        // content and starts no new load, while an equal but distinct instance reloads.
        if (this.installedApp != installedApp) {
            this.installedApp = installedApp; // reuse

            title.setText(installedApp.getLocalizedName());
            // Clearing the old bitmap first stops a recycled cell from showing the previous
            // offer's icon while the new one loads.
            icon.setImageBitmap(null);
            spinner.setVisibility(View.VISIBLE);

            String densityStr = this.getResources().getString(R.string.bee7_gamewallSourceIconDPI);
            UnscaledBitmapLoader.ScreenDPI density = UnscaledBitmapLoader.ScreenDPI.parseDensity(densityStr);

            AssetsManagerSetBitmapTask task = new AssetsManagerSetBitmapTask(installedApp.getIconUrl(GameWallLogic.getAppOfIconUrlSize(getResources())), getContext()) {
                @Override
                public void bitmapLoadedPost(Bitmap result) {
                    // Loads finish later than the bind; if the cell was rebound meanwhile,
                    // getParams no longer matches and the result is dropped. A null bitmap leaves
                    // the spinner showing.
                    if (getParams() == ConnectedItemView.this.installedApp) {
                        icon.setImageBitmap(result);
                        if (result == null) {
                            spinner.setVisibility(View.VISIBLE);
                        } else {
                            spinner.setVisibility(View.GONE);
                        }
                    }
                }

            };
            // The params must be set before the task runs, because the callback identifies its
            // offer by them.
            task.setParams(installedApp);
            task.setSourceImageDPI(density);

            AssetsManager.getInstance().runIconTask(task);
        }
    }

}
