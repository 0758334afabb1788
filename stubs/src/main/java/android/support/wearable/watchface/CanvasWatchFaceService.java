// Stands for the Wear watch-face host's service class, Wear's CanvasWatchFaceService: the wallpaper service of
// a watch face drawn on a Canvas. The host (here a run or a test) asks it for its engine (onCreateEngine), draws
// frames through it (g.onDraw) and tells it of time ticks and ambient changes (a.onTimeTick, a.onAmbientModeChanged).
package android.support.wearable.watchface;

import android.service.wallpaper.WallpaperService;

public abstract class CanvasWatchFaceService extends WallpaperService {
    // The watch-face engine
    public abstract a a();

    // The canvas engine
    public abstract g b();
}
