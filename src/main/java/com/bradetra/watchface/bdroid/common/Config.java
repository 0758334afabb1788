package com.bradetra.watchface.bdroid.common;

/**
 * Build-wide switches.
 */
public final class Config {

    // extra logging of the watch face
    public static Boolean debugEnabled = false;

    private Config() {
    }
}
