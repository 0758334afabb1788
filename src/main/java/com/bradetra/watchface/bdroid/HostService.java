/*
 * Runs on the phone and answers messages that the watch sends through the Wearable message API. A
 * weather request takes the last GPS fix, or waits for one through WeatherLocationListener, and
 * then queries the weather REST client. onResponse turns the reply into a condition word, saves
 * the values in Prefs and sends them back to the node that asked. A battery request starts
 * PhonePowerTask, and a permission message stores the watch's sensor permission flag. apiClient,
 * nodeId and lastLocation are shared by these callbacks, so the reply goes to the sender of the
 * most recent message.
 */
package com.bradetra.watchface.bdroid;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.bradetra.watchface.bdroid.theme.Prefs;
import com.bradetra.watchface.bdroid.weather.RestClient;
import com.bradetra.watchface.bdroid.weather.WeatherInfo;
import com.bradetra.watchface.bdroid.weather.openweather.OpenWeatherData;
import com.bradetra.watchface.bdroid.weather.openweather.OpenWeatherQueryResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HostService extends WearableListenerService implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, Callback<OpenWeatherQueryResult>{

    /**
     * Wearable client used to send replies; onCreate builds and connects it, and each weather
     * request replaces it with a new one.
     */
    GoogleApiClient apiClient;
    /**
     * Sender of the latest message of any path; onResponse replies to this node, so a later
     * message from another node changes where a pending weather reply goes.
     */
    String nodeId;
    LocationManager locationManager;
    /**
     * Position fetchWeather reads; it must be non-null before fetchWeather runs, which both
     * callers ensure.
     */
    Location lastLocation;
    /**
     * Call in flight; its outcome comes back to this service through the Callback methods.
     */
    Call<OpenWeatherQueryResult> weatherCall;

    // Reads the phone's battery level in percent and stores it in the preferences
    static int getBatteryLevel(HostService service) {
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering a null receiver returns the
        // latest battery intent without leaving a receiver registered.
        Intent batteryStatus = service.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Float division keeps the fraction before scaling: level 47 with scale 100 gives 0.47 *
        // 100 = 47, where integer division would give 0 for any level below full.
        int level = (int) ((float) batteryStatus.getIntExtra("level", -1) / batteryStatus.getIntExtra("scale", -1) * 100.0F);
        Prefs.getPrefs().edit().putInt("BATTERYLEVEL", level).apply();
        return level;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (apiClient == null) {
            apiClient = new GoogleApiClient.Builder(this)
                    .addApi(Wearable.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }
        // connect() returns at once and reports through the empty callbacks below, so code that
        // sends later checks isConnected itself.
        if (!apiClient.isConnected()) {
            apiClient.connect();
        }
    }


    @Override
    public final void onMessageReceived(MessageEvent messageEvent) {
        super.onMessageReceived(messageEvent);
        nodeId = messageEvent.getSourceNodeId();

        // Dispatches on the message path; a path other than these three is ignored.
        if (messageEvent.getPath().equals("/watch_face_config/Weather")) {
            apiClient.disconnect();
            // The new client has only the Wearable API and no connection listeners; fetchWeather
            // and onResponse connect it before use.
            apiClient = new GoogleApiClient.Builder(this).addApi(Wearable.API).build();
            int hasLocationPermission = ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION);
            // Without fine location permission nothing more happens for this request and no reply
            // is sent.
            if (hasLocationPermission == PackageManager.PERMISSION_GRANTED) {
                locationManager = (LocationManager) this
                        .getSystemService(Context.LOCATION_SERVICE);
                // This is null when GPS has no cached fix, which selects the wait-for-update
                // branch.
                lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                if (lastLocation == null)
                {
                    // A minimum time and distance of 0 deliver the first available fix; the
                    // listener unregisters itself on that fix, so one fetch follows.
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, new WeatherLocationListener(this));
                }
                else
                {
                    fetchWeather();
                }
            }

        } else if (messageEvent.getPath().equals("/watch_face_config/Battery")) {
            // Battery handling runs asynchronously in PhonePowerTask, given this service.
            new PhonePowerTask(this).execute();

        } else if (messageEvent.getPath().equals("/watch_face_config/Perm")) {
            // The payload is a serialized DataMap; a missing WATCH_SENSOR_PERM key reads as false.
            DataMap dataMap = DataMap.fromByteArray(messageEvent.getData());
            boolean watchSensorPerm = dataMap.getBoolean("WATCH_SENSOR_PERM");
            Prefs.getPrefs().edit().putBoolean("WATCH_SENSOR_PERM", watchSensorPerm).apply();
        }
    }
    void fetchWeather()
    {
        // Starts connecting early so the client has time to connect before onResponse sends the
        // reply.
        if(!apiClient.isConnected())
        {apiClient.connect();}
        // Imperial units make the temperature Fahrenheit. enqueue runs the request off the
        // caller's thread and calls onResponse or onFailure.
        weatherCall = RestClient.getClient().getWeather(lastLocation.getLatitude(), lastLocation.getLongitude(), "imperial", "YOUR_OPENWEATHERMAP_API_KEY");
        weatherCall.enqueue(this);
    }
    @Override
    public void onResponse(Call<OpenWeatherQueryResult> call, Response<OpenWeatherQueryResult> response) {
        // A reply is sent only when the HTTP call succeeds and the body's cod is the string "200";
        // otherwise nothing is stored or sent.
        if (response.isSuccessful())
        {
            WeatherInfo weatherInfo = null;
            OpenWeatherQueryResult responseData = response.body();

            if ("200".equals(responseData.getCod())) {
                weatherInfo = new WeatherInfo();

                weatherInfo.setCityName(responseData.getName());
                // The cast truncates toward zero: 71.9 becomes 71 and -3.7 becomes -3.
                weatherInfo.setTemperature((int) responseData.getMain().getTemp());
                weatherInfo.setSunset(responseData.getSys().getSunset());
                weatherInfo.setSunrise(responseData.getSys().getSunrise());

                OpenWeatherData[] weatherData = responseData.getWeather();
                // With no weather entries the condition is never set on weatherInfo, and its
                // current value is sent.
                if (weatherData != null && weatherData.length > 0) {
                    String weatherId = weatherData[0].getId();
                    // Groups are chosen by the first digit of the id: "501" gives rain, "800"
                    // gives clear, "804" gives cloudy, and "904" falls to unknown.
                    switch (weatherId.charAt(0)) {
                        case '2': weatherInfo.setCondition("thunder");
                            break;
                        case '3': weatherInfo.setCondition("drizzle");
                            break;
                        case '5': weatherInfo.setCondition("rain");
                            break;
                        case '6': weatherInfo.setCondition("snow");
                            break;
                        case '7': weatherInfo.setCondition("haze");
                            break;
                        case '8': if (weatherId.equals("800")) {
                                    weatherInfo.setCondition("clear");
                                }
                                else weatherInfo.setCondition("cloudy");
                            break;
                        default: weatherInfo.setCondition("unknown");
                            break;
                    }
                }
            }
            // Only reached with weatherInfo still null when cod was not "200".
            if (weatherInfo == null) return;
        //Update Watch about weather data
            DataMap dataMap = new DataMap();
            int temp = weatherInfo.getTemperature();
            // Each value is also saved in Prefs, so the phone keeps the last weather, its city and
            // time even if the message is not delivered.
            Prefs.getPrefs().edit().putInt("TEMPERATURE", temp).apply();
            String condition = weatherInfo.getCondition();
            Prefs.getPrefs().edit().putString("Condition", condition).apply();

            long sunrise = weatherInfo.getSunrise();
            Prefs.getPrefs().edit().putLong("Sunrise", sunrise).apply();
            long sunset = weatherInfo.getSunset();
            Prefs.getPrefs().edit().putLong("Sunset", sunset).apply();

            dataMap.putInt("TEMPERATURE", weatherInfo.getTemperature());
            dataMap.putString("Condition", weatherInfo.getCondition());
            dataMap.putLong("Sunset", weatherInfo.getSunset());
            dataMap.putLong("Sunrise", weatherInfo.getSunrise());

            Calendar now = Calendar.getInstance();
            String cityName = weatherInfo.getCityName();
            Prefs.getPrefs().edit().putString("WEATHER_LOCATION", cityName).apply();
            // Date.toString of the current time, in the default time zone.
            String lastUpdated = now.getTime().toString();
            Prefs.getPrefs().edit().putString("WEATHER_LAST", lastUpdated).apply();

            if (!apiClient.isConnected()) {
                apiClient.connect();
            }
            // The watch reads the DataMap bytes under the WeatherInfo path; the send result goes
            // to WeatherMessageCallback.
            Wearable.MessageApi.sendMessage(apiClient, nodeId,
                            "/watch_face_config/WeatherInfo", dataMap.toByteArray()).setResultCallback(
                            new WeatherMessageCallback(this)
                    );
        }
    }
    @Override
    public void onFailure(Call<OpenWeatherQueryResult> call, Throwable t) {

    }

    @Override
    public void onDestroy() {
        apiClient.disconnect();
        super.onDestroy();
    }

    /**
     * Connection events are not acted on; code that needs the client checks isConnected and calls
     * connect itself.
     */
    @Override
    public final void onConnected(Bundle bundle) { }
    @Override
    public final void onConnectionSuspended(int cause) { }
    @Override
    public final void onConnectionFailed(ConnectionResult result) { }

    // Waits for a location fix when none is known yet, then fetches the weather for it
    static final class WeatherLocationListener implements LocationListener {
        /**
         * Kept to reach the service's locationManager and lastLocation and to call fetchWeather.
         */
        final HostService service;

        WeatherLocationListener(HostService hostService) {
            this.service = hostService;
        }

        @Override
        public final void onLocationChanged(Location location) {
            // Permission is checked again on each update; when it is denied the listener stays
            // registered and no fetch happens.
            int hasLocationPermission = ActivityCompat.checkSelfPermission(this.service, "android.permission.ACCESS_FINE_LOCATION");
            if (hasLocationPermission == PackageManager.PERMISSION_GRANTED) {
                // Unregistering first makes this a one-shot listener, so only the first fix
                // triggers a fetch.
                this.service.locationManager.removeUpdates(this);
                this.service.lastLocation = location;
                this.service.fetchWeather();
            }
        }

        @Override
        public final void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public final void onProviderEnabled(String provider) {
        }

        @Override
        public final void onProviderDisabled(String provider) {
        }
    }

    // Receives the result of sending the weather to the watch
    static final class WeatherMessageCallback implements ResultCallback {
        final HostService service;

        WeatherMessageCallback(HostService hostService) {
            this.service = hostService;
        }

        @Override
        public final void onResult(Result sendMessageResult) {
        }
    }
}
