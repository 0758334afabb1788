package com.bradetra.watchface.bdroid;

import com.google.android.gms.common.api.v;
import com.google.android.gms.common.api.w;
import com.google.android.gms.wearable.m;

public final class AClosure3 implements w {
    final WatchConfigActivity activity;

    public AClosure3(WatchConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(v res) {
        m r = ((m) res);
        if (r.b().a()) {
            new StringBuilder("SendUpdateMessage: ").append(r.b());
        }
    }
}
