package com.bradetra.watchface.bdroid;

import android.os.AsyncTask;

import com.google.android.gms.common.api.v;
import com.google.android.gms.common.api.w;
import com.google.android.gms.wearable.i;
import com.google.android.gms.wearable.m;

// Sends the phone's battery level to the watch
final class PhonePowerTask extends AsyncTask {
    final HostService service;

    PhonePowerTask(HostService service) {
        this.service = service;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        try {
            if (!service.apiClient.d()) {
                service.apiClient.b();
            }
            i dataMap = new i();
            dataMap.a("BATTERYLEVEL", HostService.access$6700(service));
            com.google.android.gms.wearable.p.c.a(
                    service.apiClient, service.nodeId, "/watch_face_config/Battery", dataMap.a()
            ).a(new w() {
                @Override
                public final void a(v res) {
                    m r = ((m) res);
                    new StringBuilder("SendPhonePowerUpdateMessage: ").append(r.b());
                }
            });
        } catch (Exception e) {
            new StringBuilder("PhonePowerTask Fail: ").append(e);
        }
        return null;
    }
}
