/*
 * Shows a contact screen where a message box and a floating button build a plain-text email to the
 * app's address, and link views open the website, blog and social pages in a browser. onCreateView
 * inflates the layout and binds txtMessage through ButterKnife. It takes the button from the
 * hosting activity, not from this fragment's layout. onViewCreated then routes every click to this
 * fragment and shows the button after half a second. onClick picks the action by view id, and
 * openUrl catches runtime failures of the view intent and reports them to Crashlytics.
 */
package com.bradetra.watchface.bdroid.fragment;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.bradetra.watchface.bdroid.R;

/**
 * Fragment that allow the user to send email to the developer
 * using builtin clients; Fragment also allows the user to
 * visit the website and the various social media sites.
 *
 */
public class ContactFrag extends Fragment implements View.OnClickListener {

    /**
     * Belongs to the activity's layout, so it is looked up through getActivity() and must be
     * present there before onViewCreated sets its listener.
     */
    FloatingActionButton fab;
    @BindView(R.id.editText) EditText txtMessage;
    /**
     * Bound to the looper of the thread that constructs the fragment; the delayed show of the
     * button is posted through it.
     */
    private Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        ButterKnife.bind(this, view);
        this.fab = (FloatingActionButton) getActivity().findViewById(R.id.fab_contact);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        fab.setOnClickListener(this);
        // Each new view starts with an empty message; onResume clears it again every time the
        // fragment comes back to the foreground.
        txtMessage.setText("");

        view.findViewById(R.id.web_chrome).setOnClickListener(this);
        view.findViewById(R.id.social_gplus).setOnClickListener(this);
        view.findViewById(R.id.social_twitter).setOnClickListener(this);
        view.findViewById(R.id.web_blog).setOnClickListener(this);

        // Shows the contact button 500 ms after the view is created.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fab.show();
            }
        }, 500);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        txtMessage.setText("");
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.fab_contact:

                // Whatever is typed, possibly an empty string, becomes the email body.
                String message = txtMessage.getText().toString();

                // Sending email using available clients
                Intent intent = new Intent(Intent.ACTION_SEND);

                intent.setType("text/plain");
                // EXTRA_EMAIL takes an array of recipient addresses, here holding only the
                // app_email string resource.
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getActivity().getResources().getString(R.string.app_email)});
                intent.putExtra(Intent.EXTRA_SUBJECT, "Theme Support for " + getActivity().getResources().getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, message);

                // The chooser lists the installed apps that handle ACTION_SEND with text/plain, so
                // the user picks the mail client.
                getActivity().startActivity(Intent.createChooser(intent, "Send eMail.."));

                break;

            // Each link case resolves its string resource and passes it to openUrl; a view id not
            // listed here does nothing.
            case R.id.web_chrome:
                openUrl(getString(R.string.app_website));
                break;

            case R.id.web_blog:
                openUrl(getString(R.string.app_blog));
                break;

            case R.id.social_gplus:
                openUrl(getString(R.string.app_gplus));
                break;

            case R.id.social_twitter:
                openUrl(getString(R.string.app_twitter));
                break;
        }
    }

    /**
     * Open links in chrome or other builtin browsers
     *
     * @param url the url to open in the browser
     */
    private void openUrl(String url) {

        try {
            // When no app can view the URI, startActivity throws ActivityNotFoundException, a
            // RuntimeException, which the catch prints and logs to Crashlytics.
            startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)));
        } catch (RuntimeException e) {
            e.printStackTrace();
            Crashlytics.getInstance().core.logException(e);
        }
    }

    /**
     * Utilize a custom exit animation
     */
    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        // Only exits get a custom animator, which slides left; on enter, null means no custom
        // animator is used.
        return enter ? null : AnimatorInflater.loadAnimator(getActivity(), R.animator.fragment_slide_left_exit);
    }
}
