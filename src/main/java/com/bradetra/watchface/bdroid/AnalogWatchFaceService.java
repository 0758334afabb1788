/*
 * Runs a canvas watch face whose engine hands all drawing to CanvasClock. The engine redraws on
 * each time tick, on ambient mode changes and whenever the shared preferences change. The engine
 * registers its preference listener in its constructor and removes it in onDestroy, so the two
 * calls must stay paired. Public static fields hold process-wide state: resources, a cached scale,
 * and boolean flags, with debugEnabled taken from Config.
 */
package com.bradetra.watchface.bdroid;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.support.wearable.watchface.CanvasWatchFaceService;

import com.bradetra.watchface.bdroid.common.Config;
import com.bradetra.watchface.bdroid.theme.Prefs;

import java.util.concurrent.TimeUnit;

public class AnalogWatchFaceService extends CanvasWatchFaceService {

    /**
     * Holds 1000 milliseconds.
     */
    final long secondMillis = TimeUnit.SECONDS.toMillis(1);

    final long oneMillis = TimeUnit.MILLISECONDS.toMillis(1);

    /**
     * Holds 60000 milliseconds.
     */
    final long minuteMillis = TimeUnit.MINUTES.toMillis(1);

    public static Resources resources;

    public static Float cachedScale;

    public static Boolean interactiveEnabled = true;

    public static Boolean debugEnabled = Config.debugEnabled;

    public static Boolean ambientFlag = false;

    public static Boolean muteFlag = false;

    @Override
    public WallpaperService.Engine onCreateEngine() {
        return createEngine();
    }

    /**
     * Each call makes a new Engine, and each Engine owns its own CanvasClock.
     */
    private Engine createEngine() {
        return new Engine();
    }

    // Draws the face through CanvasClock with the current settings
    private class Engine extends CanvasWatchFaceService.Engine {
        private final CanvasClock clock = new CanvasClock(AnalogWatchFaceService.this);

        // a config from the phone lands in the preferences (WatchFaceConfigUtil): reload it and ask for a new frame
        private final SharedPreferences.OnSharedPreferenceChangeListener configListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                clock.refreshSettings();
                invalidate();
            }
        };

        /**
         * Settings are loaded before the listener is registered, so the first frame already has
         * them. Later changes arrive through configListener.
         */
        Engine() {
            super(AnalogWatchFaceService.this);
            clock.refreshSettings();
            Prefs.getPrefs().registerOnSharedPreferenceChangeListener(configListener);
        }

        @Override
        public void onDraw(Canvas canvas, Rect bounds) {
            if (clock.getWidth() != bounds.width() || clock.getHeight() != bounds.height()) {
                // new screen size: the clock scales itself on its next draw, then reloads the settings at that scale
                clock.layout(0, 0, bounds.width(), bounds.height());
                CanvasClock.scale = 0;
                clock.draw(canvas);
                clock.refreshSettings();
            }
            // The black fill paints over the priming draw from the resize branch, so only this
            // second draw shows on screen.
            canvas.drawColor(Color.BLACK);
            clock.draw(canvas);
        }

        @Override
        public void onDestroy() {
            // This unregistering must happen here. Otherwise the preferences keep calling the
            // listener of a destroyed engine.
            Prefs.getPrefs().unregisterOnSharedPreferenceChangeListener(configListener);
            super.onDestroy();
        }

        @Override
        public void onTimeTick() {
            super.onTimeTick();
            invalidate();
        }

        @Override
        public void onAmbientModeChanged(boolean inAmbientMode) {
            super.onAmbientModeChanged(inAmbientMode);
            // The ambient state is stored first, so the reload right after it reads the new mode.
            Prefs.setWatchAmbient(inAmbientMode);
            clock.refreshSettings();
            invalidate();
        }
    }
}
