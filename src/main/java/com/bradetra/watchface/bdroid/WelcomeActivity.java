/*
 * First screen that offers to link Google Fit history, with body and activity read scopes, or to
 * skip. It animates the logo and the container's children in and connects the client when the
 * connect button is pressed. Consent runs through startResolutionForResult and onActivityResult,
 * both using request code 1001. Connecting, skipping or pressing back all run animateOut, whose
 * listener finishes the activity after a delay and opens CompanionActivity only on the first
 * welcome. connecting and resolvingError hold the button state and stop repeated resolution
 * attempts.
 */
package com.bradetra.watchface.bdroid;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;

import com.bradetra.watchface.bdroid.theme.Prefs;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.Fitness;

public class WelcomeActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    Button connectButton, skipButton;
    ImageView logoView;
    ViewGroup container;

    /**
     * Restored from the saved bundle key auth_state_pending; being static, it is shared by every
     * instance of this activity.
     */
    private static boolean authStatePending = false;
    /**
     * True between a connect click and a cancel; SkipClickListener uses it to choose between
     * cancelling and leaving.
     */
    Boolean connecting = false;
    GoogleApiClient apiClient;
    /**
     * True while a consent screen is showing or after an error with no resolution, so
     * onConnectionFailed does nothing until the next connect click resets it.
     */
    boolean resolvingError = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        logoView = (ImageView) findViewById(R.id.img_logo);
        container = (ViewGroup) findViewById(R.id.container);
        connectButton = (Button) findViewById(R.id.btn_connect);
        skipButton = (Button) findViewById(R.id.btn_skip);
        if(savedInstanceState != null)  {
            authStatePending = savedInstanceState.getBoolean("auth_state_pending");
        }
        buildApiClient();

        connectButton.setOnClickListener(new ConnectClickListener(this));

        skipButton.setOnClickListener(new SkipClickListener(this));

        // The logo moves 550 pixels up, starting after 300 ms and lasting one second.
        ViewPropertyAnimatorCompat logoAnimator = ViewCompat.animate(logoView).translationY(-550.0F);
        logoAnimator.setStartDelay(300).setDuration(1000).setInterpolator(new DecelerateInterpolator(1.2f)).start();

        // Entries are staggered by child index: child 0 starts at 500 ms and child 2 at 1100 ms.
        // Buttons scale to full size over 500 ms, while other views slide 50 pixels and go fully
        // opaque.
        for (int i = 0; i < container.getChildCount(); i++) {
            View v = container.getChildAt(i);
            ViewPropertyAnimatorCompat vpc;

            if (!(v instanceof Button)) {
                vpc = ViewCompat.animate(v).translationY(50.0F).alpha(1.0F);
                vpc.setStartDelay(300 * i + 500).setDuration(1000);
            } else {
                vpc = ViewCompat.animate(v).scaleX(1.0f).scaleY(1.0f);
                vpc.setStartDelay(300 * i + 500).setDuration(500);
            }
            vpc.setInterpolator(new DecelerateInterpolator()).start();
        }
    }


    void buildApiClient() {
        // Builds the client once and does not connect; connecting starts only from the connect
        // button.
        if (apiClient == null) {
            apiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(Fitness.HISTORY_API)
                    .addScope(new Scope("https://www.googleapis.com/auth/fitness.body.read"))
                    .addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.read"))
                    .build();
        }
    }

    void animateOut() {
        // Reverses the entry: the logo fades out, and the children fade or shrink with the same
        // stagger.
        ViewPropertyAnimatorCompat logoAnimator = ViewCompat.animate(logoView).alpha(0.0F);
        logoAnimator.setStartDelay(300).setDuration(1000).start();

        for (int i = 0; i < container.getChildCount(); i++) {
            View v = container.getChildAt(i);
            ViewPropertyAnimatorCompat vpc;

            if (!(v instanceof Button)) {
                vpc = ViewCompat.animate(v).alpha(0.0F);
                vpc.setStartDelay(300 * i + 500).setDuration(1000);
            } else {
                vpc = ViewCompat.animate(v).scaleX(0f).scaleY(0f);
                vpc.setStartDelay(300 * i + 500).setDuration(500);
            }
            vpc.setInterpolator(new DecelerateInterpolator()).start();
            // Each child's animator gets its own listener, so one finishing runnable is posted per
            // child.
            vpc.setListener(new FadeOutListener(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code used by startResolutionForResult in onConnectionFailed.
        if (requestCode == 1001) {
            resolvingError = false;
            // The user finished consent, so connect again unless a connection is already under way
            // or made.
            if (resultCode == RESULT_OK) {
                // Make sure the app is not already connected or attempting to connect
                if (!apiClient.isConnecting() && !apiClient.isConnected()) {
                    apiClient.connect();
                }
            }
            else
            {
                // Consent was cancelled: drop any connection and offer a retry with a snackbar.
                if ((apiClient != null)&&(apiClient.isConnected()))
                {apiClient.disconnect();}
                connectButton.setText("Retry");
                connectButton.setEnabled(true);
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), getString(R.string.snackbar_fit_notconnected), Snackbar.LENGTH_LONG);
                ViewGroup snackbarView = (ViewGroup) snackbar.getView();
                snackbarView.setBackgroundColor(getResources().getColor(R.color.snackbar_background));
                snackbar.show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (apiClient != null && apiClient.isConnected()) {
            apiClient.disconnect();
        }
        super.onDestroy();
    }

    /**
     * super is not called; the screen leaves through animateOut and the delayed finish.
     */
    @Override
    public void onBackPressed() {
        animateOut();
    }

    /**
     * Stores the Fit link flag in Prefs and leaves the screen.
     */
    @Override
    public final void onConnected(Bundle bundle) {
        connectButton.setText("Connected");
        Prefs.setFitConnect(true);
        animateOut();
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        connectButton.setText(getString(R.string.btn_error));
        connectButton.setEnabled(true);

    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        // If failed to connect and do not already attempt resolution to errors (i.e. consent screen) try to resolve it again
        if(!resolvingError) {
            if (result.hasResolution()) {
                // Activity must implement onActivityResult in order to process the callback.
                try{
                    // show resolution (login form, if screen lock, etc) to user
                    resolvingError = true;
                    // Opens the consent or sign-in screen, whose result arrives in
                    // onActivityResult with code 1001.
                    result.startResolutionForResult(this, 1001);
                } catch (IntentSender.SendIntentException e) {
                    // If the resolution intent cannot be sent, a plain connect is tried again.
                    apiClient.connect();
                }
            } else {
                // show error message to the user
                connectButton.setText(getString(R.string.btn_retry));
                connectButton.setEnabled(true);
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), getString(R.string.snackbar_fit_notconnected), Snackbar.LENGTH_LONG);
                ViewGroup snackbarView = (ViewGroup) snackbar.getView();
                snackbarView.setBackgroundColor(getResources().getColor(R.color.snackbar_background));
                snackbar.show();
                // Blocks further failure handling until the user taps connect again, which clears
                // the flag.
                resolvingError = true;
            }
        }
    }

    static final class ConnectClickListener implements View.OnClickListener {
        final WelcomeActivity activity;

        ConnectClickListener(WelcomeActivity welcomeActivity) {
            this.activity = welcomeActivity;
        }

        @Override
        public final void onClick(View view) {
            // Locks the connect button and turns skip into cancel until a connection result or a
            // cancel arrives.
            this.activity.connectButton.setText("Connecting...");
            this.activity.connectButton.setEnabled(false);
            this.activity.skipButton.setText("Cancel");
            this.activity.connecting = true;
            this.activity.resolvingError = false;
            if (this.activity.apiClient != null) {
                // The outcome arrives through onConnected or onConnectionFailed.
                this.activity.apiClient.connect();
            } else {
                this.activity.buildApiClient();
                if (this.activity.apiClient != null && this.activity.apiClient.isConnected()) {
                    this.activity.onConnected(null);
                }
            }
        }
    }

    static final class SkipClickListener implements View.OnClickListener {
        final WelcomeActivity activity;

        SkipClickListener(WelcomeActivity welcomeActivity) {
            this.activity = welcomeActivity;
        }

        @Override
        public final void onClick(View view) {
            // While connecting, skip acts as cancel: it disconnects and restores both buttons'
            // labels without leaving; otherwise it leaves the screen.
            if (this.activity.connecting) {
                if (this.activity.apiClient != null) {
                    this.activity.apiClient.disconnect();
                }
                this.activity.connecting = false;
                this.activity.skipButton.setText(this.activity.getString(R.string.btn_skip));
                this.activity.connectButton.setText(this.activity.getString(R.string.btn_connect));
                this.activity.connectButton.setEnabled(true);
                return;
            }
            this.activity.animateOut();
        }
    }

    static final class FadeOutListener implements ViewPropertyAnimatorListener {
        final WelcomeActivity activity;

        FadeOutListener(WelcomeActivity welcomeActivity) {
            this.activity = welcomeActivity;
        }

        @Override
        public final void onAnimationStart(View view) {
        }

        @Override
        public final void onAnimationEnd(View view) {
            // Waits 500 ms after a child's exit animation ends before finishing.
            new Handler().postDelayed(new FinishWelcomeRunnable(this), 500);
        }

        @Override
        public final void onAnimationCancel(View view) {
        }
    }

    static final class FinishWelcomeRunnable implements Runnable {
        final FadeOutListener listener;

        FinishWelcomeRunnable(FadeOutListener listener) {
            this.listener = listener;
        }

        @Override
        public final void run() {
            // The first-run flag is cleared before CompanionActivity starts, so it opens only
            // after the first completed welcome; later runs only finish.
            if (Prefs.getFirstRunWelcome()) {
                Prefs.getPrefs().edit().putBoolean("FIRST_RUN_WELCOME", false).apply();
                Intent intent = new Intent(this.listener.activity, CompanionActivity.class);
                this.listener.activity.startActivity(intent);
            }
            this.listener.activity.finish();
        }
    }
}
