package com.cyleren.android.ads.common;

import com.cyleren.android.ads.util.Constants.DebugTags;

public abstract class Timer implements DebugTags {
    // constants
    /** duration = infinite */
    public static final int DURATION_INFINITY = -1;
    /** time elapsed */
    long elapsed;
    /** time duration */
    long duration;
    /** running state */
    volatile boolean running = false;
    /** timer period */
    long period = 1000;
    /**
     * A fresh java.util.Timer is made on each start, because a cancelled one cannot be scheduled
     * again.
     */
    java.util.Timer timer;

    public Timer() {
        this(DURATION_INFINITY);
    }

    /**
     * Constructor
     *
     * @param duration time in milliseconds. -1 for infinity.
     */
    public Timer(long duration) {
        this.duration = duration;
        elapsed = 0;
    }

    /** callback function, called once the duration has elapsed */
    protected abstract void onTick();

    /** automatically pause and set time elapsed to 0 */
    public void cancel() {
        // Unlike pause, a restart after cancel waits the full duration.
        pause();
        elapsed = 0;
    }

    public void destory() {
        // Requires start to have run at least once, since timer is created there.
        timer.cancel();
        timer = null;
    }

    /** get time elapsed in milliseconds */
    public long getElapsedTime() {
        return elapsed;
    }

    /** time remaining in milliseconds, -1 for infinity */
    public long getRemainingTime() {
        // Example: duration 30000 and elapsed 12000 give 18000.
        return (duration < 0) ? -1 : (duration - elapsed);
    }

    /** check if current timer is running */
    public boolean isRunning() {
        return running;
    }

    /** pause timer */
    public void pause() {
        if (running) {
            // cancel running timer
            timer.cancel();
            running = false;
        }
    }

    /** resume timer */
    public void resume() {
        // Elapsed time is kept, so a timer paused at 12000 of 30000 fires about 18000 ms after
        // resume.
        start();
    }

    /**
     * set duration in milliseconds. -1 for infinity.
     *
     * @param duration duration in milliseconds. -1 for infinity.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /** start timer, this function can be used to resume */
    public void start() {
        if (!running) {
            running = true;
            // restart timer
            timer = new java.util.Timer();
            // The first tick comes after one period, and elapsed grows by period per tick, so
            // firing is rounded up to a whole period.
            timer.scheduleAtFixedRate(new TimerTickTask(this), period, period);
        }
    }
}
