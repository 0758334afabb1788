// Stand-in for Fabric: with() starts nothing; the Crashlytics stand-in only writes to the log.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {

    private Fabric() {
    }

    public static void with(Context context, Kit... kits) {
    }
}
