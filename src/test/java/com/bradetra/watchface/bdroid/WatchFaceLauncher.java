package com.bradetra.watchface.bdroid;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.wearable.watchface.CanvasWatchFaceService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the watch face under Robolectric: creates AnalogWatchFaceService, takes its engine and draws one
 * frame of 400x400 into target/watch-face.png. Run it with: mvn -q test -Dtest=WatchFaceLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class WatchFaceLauncher {

    @Test
    public void draw() throws Exception {
        AnalogWatchFaceService service = Robolectric.setupService(AnalogWatchFaceService.class);
        CanvasWatchFaceService.Engine engine = (CanvasWatchFaceService.Engine) service.onCreateEngine();
        // The same size as the Rect below, so the frame fills the bitmap.
        Bitmap frame = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        engine.onDraw(new Canvas(frame), new Rect(0, 0, 400, 400));
        // Relative to the working directory. FileOutputStream throws if target/ does not exist.
        File out = new File("target/watch-face.png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument has no effect.
            frame.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("watch-face: 400x400 -> " + out.getAbsolutePath());
    }
}
