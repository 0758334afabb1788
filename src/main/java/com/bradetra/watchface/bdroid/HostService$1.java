package com.bradetra.watchface.bdroid;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

final class HostService$1 implements LocationListener {
    final HostService service;

    HostService$1(HostService hostService) {

    this.service = hostService;
}

    @Override
    public final void onLocationChanged(Location location) {
        new StringBuilder("onLocationChanged: ").append(location);
        int hasLocationPermission = ActivityCompat.checkSelfPermission(this.service, "android.permission.ACCESS_FINE_LOCATION");
        if (hasLocationPermission == 0) {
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
