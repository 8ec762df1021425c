package com.cyleren.android.ads.common;

import com.cyleren.android.ads.util.Constants.DebugTags;

public class RefreshHandler extends Timer implements DebugTags {
    /**
     * In milliseconds; 30000 is both the default and the lowest rate setRefreshRate accepts.
     */
    private int refreshRate = 30000;
    private boolean refreshEnabled = true, paused = false;

    private ReFreshListener refreshListener;

    // constructors
    public RefreshHandler(ReFreshListener refreshListener) {
        super(30000);
        this.refreshListener = refreshListener;
    }

    @Override
    protected final void onTick() {
        // Runs on the java.util.Timer thread, not the UI thread.
        refreshListener.onCallRefresh();
    }

    /** check is running */
    @Override
    public boolean isRunning() {
        return super.isRunning();
    }

    /** pause refresh */
    public void pauseRefresh() {
        // Only a running timer is marked paused, so resumeRefresh after a stop does nothing.
        if (isRunning()) {
            paused = true;
            pause();
        }
    }

    public void resumeRefresh() {
        // resume if paused and refresh is still enabled
        if (paused && refreshEnabled) {
            paused = false;

            resume();
        }
    }

    /**
     * Enable/disable auto refresh ad.
     *
     * @param autoRefresh true to enable, false to disable
     */
    public void setRefresh(boolean autoRefresh) {
        refreshEnabled = autoRefresh;

        if (!refreshEnabled) {
            // cancel also resets elapsed time, so a later start waits a full interval.
            cancel();
        }
    }

    /**
     * Set a new refresh rate
     *
     * @param rr new refresh rate in seconds, ignored below 30
     */
    public void setRefreshRate(int rr) {
        // Values under 30 keep the previous rate, but the duration is still reapplied. For
        // example, 45 gives 45000 ms, and 10 changes nothing.
        if (rr >= 30) {
            refreshRate = rr * 1000;
        }

        super.setDuration(refreshRate);
    }

    /** Does this RefreshHandler instance enable ad refresh */
    public boolean shouldRefresh() {
        return refreshEnabled;
    }

    public void startTimer() {
        if (refreshEnabled) {
            super.setDuration(refreshRate);
            start();
        } else {
            cancel();
        }
    }

    /** stop the refresh */
    public void stopRefresh() {
        refreshEnabled = false;
        cancel();
    }

    public interface ReFreshListener {
        public void onCallRefresh();
    }
}
