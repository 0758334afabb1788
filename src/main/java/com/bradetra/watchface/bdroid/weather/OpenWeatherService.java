/*
 * Retrofit interface for the current-weather call: a GET of "weather" relative to the client's
 * base URL, read by Gson.
 */
package com.bradetra.watchface.bdroid.weather;

import com.bradetra.watchface.bdroid.weather.openweather.OpenWeatherQueryResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

// OpenWeatherMap's current-weather endpoint
public interface OpenWeatherService {
    @GET("weather")
    Call<OpenWeatherQueryResult> getWeather(@Query("lat") double lat, @Query("lon") double lon,
                                            @Query("units") String units, @Query("appid") String appId);
}
