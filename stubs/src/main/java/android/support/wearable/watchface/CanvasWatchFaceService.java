// Stands for the Wear watch-face host's service class, Wear's CanvasWatchFaceService: the WatchFaceService of a
// watch face drawn on a Canvas. The host (here a run or a test) asks it for its engine (onCreateEngine), draws
// frames through it (Engine.onDraw) and tells it of time ticks and ambient changes (onTimeTick and
// onAmbientModeChanged of WatchFaceService.Engine).
package android.support.wearable.watchface;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.util.Log;

public abstract class CanvasWatchFaceService extends WatchFaceService {
    // The host draws each frame by calling onDraw with the screen's canvas and bounds. Here the host is a run or a
    // test, which calls onDraw itself; invalidate() logs the request for a new frame under the tag "WatchFaceHost".
    public abstract static class Engine extends WatchFaceService.Engine {
        public Engine(WallpaperService service) {
            super(service);
        }

        // Draws one frame of the face into canvas, whose screen is bounds
        public void onDraw(Canvas canvas, Rect bounds) {
        }

        // Asks the host for a new frame
        public void invalidate() {
            Log.d("WatchFaceHost", "invalidate");
        }
    }
}
