// Stands for the Wear watch-face host's service class, Wear's WatchFaceService: the wallpaper service of a watch
// face, and its Engine.
package android.support.wearable.watchface;

import android.service.wallpaper.WallpaperService;

public abstract class WatchFaceService extends WallpaperService {
    // The host tells it of time ticks and ambient mode changes.
    public abstract static class Engine extends WallpaperService.Engine {
        public Engine(WallpaperService service) {
            service.super();
        }

        // Called by the host every minute
        public void onTimeTick() {
        }

        // Called by the host when the watch enters or leaves ambient mode
        public void onAmbientModeChanged(boolean inAmbientMode) {
        }
    }
}
