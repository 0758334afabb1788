/*
 * Gson fills the private fields by name from the JSON answer, and the getters only read them. Any
 * field missing from the JSON stays null, or 0 for numbers.
 */
package com.bradetra.watchface.bdroid.weather.openweather;

// OpenWeatherMap's answer to a current-weather query (read by Gson)
public class OpenWeatherQueryResult {
    /**
     * Kept as text, as it arrives in the JSON.
     */
    private String cod;
    private String name;
    private Main main;
    private Sys sys;
    /**
     * Null when the answer has no weather array, so readers must check it before indexing.
     */
    private OpenWeatherData[] weather;

    public String getCod() {
        return cod;
    }

    public String getName() {
        return name;
    }

    public Main getMain() {
        return main;
    }

    public Sys getSys() {
        return sys;
    }

    public OpenWeatherData[] getWeather() {
        return weather;
    }

    public static class Main {
        /**
         * Decimal value; it has to be rounded or cut when copied into WeatherInfo's int
         * temperature.
         */
        private double temp;

        public double getTemp() {
            return temp;
        }
    }

    public static class Sys {
        private long sunrise;
        private long sunset;

        // Epoch seconds
        public long getSunrise() {
            return sunrise;
        }

        // Epoch seconds
        public long getSunset() {
            return sunset;
        }
    }
}
