// Stand-in for Google Play services' GoogleApiClient: a client that connects to the (stand-in) services.
// connect() succeeds and calls onConnected on the main thread; a test can make the next connection
// fail by setting nextFailure.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.LifecycleActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GoogleApiClient {

    /** When set, the next connect() or blockingConnect() fails with this result (and it is cleared). */
    public static volatile ConnectionResult nextFailure;

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final Context context;
    private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
    private final List<OnConnectionFailedListener> failureListeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean connected;
    private volatile boolean connecting;

    GoogleApiClient(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void registerConnectionCallbacks(ConnectionCallbacks listener) {
        callbacks.add(listener);
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public void connect() {
        if (connected || connecting) {
            return;
        }
        connecting = true;
        final ConnectionResult failure = takeFailure();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (connecting) {
                    finish(failure);
                }
            }
        });
    }

    /**
     * Ignores the timeout and returns at once, and lacks the Play services check that throws when
     * this is called on the main thread.
     */
    public ConnectionResult blockingConnect(long timeout, TimeUnit unit) {
        if (connected) {
            return new ConnectionResult(0, null);
        }
        final ConnectionResult failure = takeFailure();
        connecting = false;
        connected = failure == null;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyListeners(failure);
            }
        });
        return failure != null ? failure : new ConnectionResult(0, null);
    }

    public void disconnect() {
        connecting = false;
        connected = false;
    }

    private static synchronized ConnectionResult takeFailure() {
        ConnectionResult failure = nextFailure;
        nextFailure = null;
        return failure;
    }

    private void finish(ConnectionResult failure) {
        connecting = false;
        connected = failure == null;
        notifyListeners(failure);
    }

    private void notifyListeners(ConnectionResult failure) {
        if (failure == null) {
            for (ConnectionCallbacks listener : new ArrayList<>(callbacks)) {
                listener.onConnected(null);
            }
        } else {
            for (OnConnectionFailedListener listener : new ArrayList<>(failureListeners)) {
                listener.onConnectionFailed(failure);
            }
        }
    }

    public static final class Builder {
        /** The activity whose lifecycle manages the client (enableAutoManage). */
        public LifecycleActivity lifecycleActivity;
        /** Auto-manage client id. */
        public int clientId;
        /** Auto-manage listener for failures that are not resolved. */
        public OnConnectionFailedListener unresolvedConnectionFailedListener;

        private final Context context;
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> failureListeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The api is ignored here, unlike Play services, which connects the client to each added
         * API.
         */
        public Builder addApi(Api api) {
            return this;
        }

        /**
         * The scope is ignored here, unlike Play services, which requests it when connecting.
         */
        public Builder addScope(Scope scope) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.add(listener);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failureListeners.add(listener);
            return this;
        }

        public GoogleApiClient build() {
            GoogleApiClient client = new GoogleApiClient(context);
            client.callbacks.addAll(callbacks);
            client.failureListeners.addAll(failureListeners);
            // Gets every failure here, even one with a resolution, which Play services'
            // auto-manage would resolve itself.
            if (unresolvedConnectionFailedListener != null) {
                client.failureListeners.add(unresolvedConnectionFailedListener);
            }
            if (lifecycleActivity != null) {
                lifecycleActivity.autoManage(client);
            }
            return client;
        }
    }
}
