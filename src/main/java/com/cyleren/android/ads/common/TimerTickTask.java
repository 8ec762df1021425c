/*
 * Runs once each period on the java.util.Timer that Timer.start schedules. Each run adds the
 * period to the elapsed time; once a positive duration is reached, it calls onTick, clears the
 * running state and elapsed time, and cancels the schedule.
 */
package com.cyleren.android.ads.common;

import java.util.TimerTask;

final class TimerTickTask extends TimerTask {
    // variables
    private Timer timer;

    // constructor
    TimerTickTask(Timer timer) {
        super();
        this.timer = timer;
    }

    @Override
    public final void run() {
        // accumulate elapsed time
        timer.elapsed += timer.period;

        // With a duration of -1 or 0 the task only counts. For example, with period 1000 and
        // duration 30000, onTick fires on the thirtieth run.
        if ((timer.duration > 0) && (timer.elapsed >= timer.duration)) {
            // execute callback function
            timer.onTick();

            timer.running = false;
            timer.elapsed = 0;

            // cancel timer task
            timer.timer.cancel();
        }
    }
}
