package com.bradetra.watchface.bdroid.weather;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

// Builds the Retrofit client of the weather service
public final class RestClient {
    // Where the weather service lives; runs and tests point it at a local server
    public static String baseUrl = "https://api.openweathermap.org/data/2.5/";

    private static OpenWeatherService client;
    private static String clientUrl;

    public static synchronized OpenWeatherService getClient() {
        if (client == null || !baseUrl.equals(clientUrl)) {
            final Handler mainThread = new Handler(Looper.getMainLooper());
            client = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainThread::post) // answers arrive on the main thread, as on Android
                    .build()
                    .create(OpenWeatherService.class);
            clientUrl = baseUrl;
        }
        return client;
    }
}
