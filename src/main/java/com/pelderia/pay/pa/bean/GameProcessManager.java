/*
 * Measures play time with elapsedRealtime. startProcess opens a session, pause stops or restarts
 * the clock, and getPlayedMillis adds the running stretch to the banked total. Before
 * startProcess, or after init, pause is ignored and the reading is 0.
 */
package com.pelderia.pay.pa.bean;

import android.content.Context;
import android.os.SystemClock;

/**
 * The play session: from the login to now, less the time the game was paused.
 */
public class GameProcessManager {
    private static final GameProcessManager INSTANCE = new GameProcessManager();
    private boolean started;
    private boolean paused;
    private long playedMillis;
    private long resumedAt;

    public static GameProcessManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        started = false;
        paused = false;
        playedMillis = 0;
    }

    public void startProcess() {
        started = true;
        paused = false;
        playedMillis = 0;
        resumedAt = SystemClock.elapsedRealtime();
    }

    public void pause(boolean pause) {
        // Repeating the current state is ignored, so two pause(true) calls do not count one
        // stretch twice.
        if (!started || pause == paused) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        if (pause) {
            playedMillis += now - resumedAt;
        } else {
            resumedAt = now;
        }
        paused = pause;
    }

    /**
     * Milliseconds played in this session.
     */
    public long getPlayedMillis() {
        if (!started) {
            return 0;
        }
        // Example: start at 1000 ms and pause at 5000, which banks 4000; resume at 9000 and read
        // at 10000, which gives 4000 + 1000 = 5000.
        return paused ? playedMillis : playedMillis + SystemClock.elapsedRealtime() - resumedAt;
    }
}
