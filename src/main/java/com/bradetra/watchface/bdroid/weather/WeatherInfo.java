/*
 * Plain holder of the weather sent to the watch. Its setters store any value without checks.
 */
package com.bradetra.watchface.bdroid.weather;

// The weather sent to the watch
public class WeatherInfo {
    private String cityName;
    /**
     * A whole number, so fractions are lost wherever a decimal temperature is converted into it.
     */
    private int temperature;
    private long sunrise;
    private long sunset;
    private String condition;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    // Epoch seconds
    public long getSunrise() {
        return sunrise;
    }

    public void setSunrise(long sunrise) {
        this.sunrise = sunrise;
    }

    // Epoch seconds
    public long getSunset() {
        return sunset;
    }

    public void setSunset(long sunset) {
        this.sunset = sunset;
    }

    // thunder, drizzle, rain, snow, haze, clear, cloudy or unknown
    public String getCondition() {
        return condition;
    }

    /**
     * Not checked against the listed values, so any string is kept.
     */
    public void setCondition(String condition) {
        this.condition = condition;
    }
}
