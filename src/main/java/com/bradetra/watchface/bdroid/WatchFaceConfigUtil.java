package com.bradetra.watchface.bdroid;

import android.content.SharedPreferences;

import com.bradetra.watchface.bdroid.theme.Prefs;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;

import java.util.Map;

// Keeps the watch face's configuration on the watch
public final class WatchFaceConfigUtil {
    private static final String PATH = "/watch_face_config/Analog";

    // Stores a config received from the phone where the face reads it, then puts the whole config
    // as the data item the phone reads back when it connects
    public static void updateConfig(GoogleApiClient client, DataMap config) {
        Map<String, Boolean> booleans = Prefs.defaultBooleans();
        Map<String, String> strings = Prefs.defaultStrings();
        SharedPreferences.Editor editor = Prefs.getPrefs().edit();
        for (String key : config.keySet()) {
            if (booleans.containsKey(key)) {
                editor.putBoolean(key, config.getBoolean(key));
            } else if (strings.containsKey(key)) {
                editor.putString(key, config.getString(key));
            }
        }
        editor.apply();

        PutDataMapRequest request = PutDataMapRequest.create(PATH);
        DataMap merged = request.getDataMap();
        for (Map.Entry<String, Boolean> entry : Prefs.defaultBooleans().entrySet()) {
            merged.putBoolean(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, String> entry : Prefs.defaultStrings().entrySet()) {
            merged.putString(entry.getKey(), entry.getValue());
        }
        Wearable.DataApi.putDataItem(client, request.asPutDataRequest());
    }
}
