// Stands for the Wear watch-face host's canvas engine, Wear's CanvasWatchFaceService.Engine (obfuscated `g`): the
// host draws each frame by calling onDraw with the screen's canvas and bounds. Here the host is a run or a test,
// which calls onDraw itself; invalidate() logs the request for a new frame under the tag "WatchFaceHost".
package android.support.wearable.watchface;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.util.Log;

public abstract class g extends a {
    public g(WallpaperService service) {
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
