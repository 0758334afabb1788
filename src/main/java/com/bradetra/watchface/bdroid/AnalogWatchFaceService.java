package com.bradetra.watchface.bdroid;

import android.content.res.Resources;
import android.service.wallpaper.WallpaperService;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.support.wearable.watchface.a;
import android.support.wearable.watchface.g;

import com.bradetra.watchface.bdroid.common.Config;

import java.util.concurrent.TimeUnit;

public class AnalogWatchFaceService extends CanvasWatchFaceService {

    final long secondMillis = TimeUnit.SECONDS.toMillis(1);

    final long oneMillis = TimeUnit.MILLISECONDS.toMillis(1);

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

    @Override
    public final a a() {
        return createEngine();
    }

    @Override
    public final g b() {
        return createEngine();
    }

    private WatchConfigActivity createEngine() {
        return new WatchConfigActivity(this);
    }
}
