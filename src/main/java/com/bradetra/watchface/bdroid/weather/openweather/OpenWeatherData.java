package com.bradetra.watchface.bdroid.weather.openweather;

// One weather condition of OpenWeatherMap's answer
public class OpenWeatherData {
    private String id;
    private String main;
    private String description;

    // The condition code, e.g. "800" for a clear sky
    public String getId() {
        return id;
    }
}
