// Stands for the Wear watch-face host's engine, Wear's WatchFaceService.Engine (obfuscated `a`): the host tells
// it of time ticks and ambient mode changes.
package android.support.wearable.watchface;

import android.service.wallpaper.WallpaperService;

public abstract class a extends WallpaperService.Engine {
    public a(WallpaperService service) {
        service.super();
    }

    // Called by the host every minute
    public void onTimeTick() {
    }

    // Called by the host when the watch enters or leaves ambient mode
    public void onAmbientModeChanged(boolean inAmbientMode) {
    }
}
