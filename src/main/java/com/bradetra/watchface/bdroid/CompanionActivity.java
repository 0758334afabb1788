/*
 * Drives the phone-side watch face editor: a live preview (canvasClock), a pager of design
 * fragments, a bottom sheet of color pickers, and a navigation drawer that swaps other fragments
 * over the design screen. A fragment reports a preference name through onResult, which fills the
 * color pager and grows the sheet while a colored overlay is revealed over the preview. Back
 * presses unwind in a fixed order: drawer, expanded sheet, social screen, any fragment on the back
 * stack, then an animated exit. Saving a preset runs from the menu through the storage permission
 * check to a title dialog whose callbacks use savePreviewBitmap and storePreset to write a PNG and
 * Realm records. drawerCurrentId, autoExpand and editingPreset are shared between these paths.
 */
package com.bradetra.watchface.bdroid;

import android.Manifest;
import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.bradetra.watchface.bdroid.fragment.AboutFrag;
import com.bradetra.watchface.bdroid.fragment.Adapter.BooleanMap;
import com.bradetra.watchface.bdroid.fragment.Adapter.ColorFragmentAdapter;
import com.bradetra.watchface.bdroid.fragment.Adapter.FragmentAdapter;
import com.bradetra.watchface.bdroid.fragment.Adapter.ItemPreset;
import com.bradetra.watchface.bdroid.fragment.Adapter.StringMap;
import com.bradetra.watchface.bdroid.fragment.ContactFrag;
import com.bradetra.watchface.bdroid.fragment.GeneralSettingsFrag;
import com.bradetra.watchface.bdroid.fragment.PresetFrag;
import com.bradetra.watchface.bdroid.fragment.ResultCallback;
import com.bradetra.watchface.bdroid.fragment.SettingsFragment;
import com.bradetra.watchface.bdroid.theme.Prefs;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;

import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.internal.TableView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements ResultCallback so design fragments can hand the chosen preference name back to
 * onResult.
 */
public class CompanionActivity extends WatchConfigActivity implements ResultCallback {

    /**
     * Replaced on every onResult call, so it always holds the adapter for the most recently chosen
     * preference.
     */
    ColorFragmentAdapter colorAdapter;
    public FragmentAdapter pagerAdapter;

    /**
     * Set when the activity is constructed, so on the root screen a back press within the first
     * 1000 ms after creation triggers nothing.
     */
    private long lastBackPressTime = System.currentTimeMillis();

    /** OnResult Action from fragment selection **/
    @Override
    public final void onResult(String preferenceName) {

        // A new adapter is built for each preference, and the tab layout is re-linked to the pager
        // so its tabs are rebuilt from that adapter.
        colorAdapter = new ColorFragmentAdapter(fragmentManager, this, preferenceName);
        mViewPagerColors.setAdapter(colorAdapter);
        mViewPagerColors.addOnPageChangeListener(colorPageListener);
        mTabLayout.setupWithViewPager(mViewPagerColors);
        mViewPagerColors.getAdapter().notifyDataSetChanged();

        // The sheet grows from its current height to the height of mBackColor; the overlay is then
        // stretched to the preview's height so the reveal can span it.
        animateSheetHeight(mBottomSheet, mBackColor.getHeight());
        RelativeLayout.LayoutParams params;
        params = (RelativeLayout.LayoutParams) topColor.getLayoutParams();
        params.height = mCanvasView.getHeight();
        topColor.setLayoutParams(params);
        // The reveal starts at the horizontal centre of the preview on its top edge; for left 0,
        // right 1080, height 900, cx is 540 and finalRadius is max(1080, 900) = 1080.
        int cx = (mCanvasView.getLeft() + mCanvasView.getRight()) / 2;
        int finalRadius = Math.max(mCanvasView.getWidth(), mCanvasView.getHeight());
        Animator anim =
                ViewAnimationUtils.createCircularReveal(topColor, cx, mCanvasView.getTop(), 0, finalRadius);
        // Runs for 1500 ms starting 250 ms after start(); ColorRevealListener receives the
        // preference name so it can act on the same setting when the animation reports events.
        anim.setDuration(1500);
        anim.setStartDelay(250);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.addListener(new ColorRevealListener(this, preferenceName));
        anim.start();
    }

    /**
     * Created once with the activity and reused each time onResult attaches it to the color pager.
     */
    ViewPager.OnPageChangeListener colorPageListener = new ColorPageListener(this);

    /**
     * Reverse of the reveal in onResult: the same centre and radius, shrinking from full size to
     * zero. createCircularReveal exists from API 21; the annotation informs lint and adds no
     * runtime check.
     */
    @TargetApi(21)
    public final void hideTopColor() {
        int cx = (mCanvasView.getLeft() + mCanvasView.getRight()) / 2;
        int initialRadius = Math.max(mCanvasView.getWidth(), mCanvasView.getHeight());
        Animator anim =
                ViewAnimationUtils.createCircularReveal(topColor, cx, mCanvasView.getTop(), initialRadius, 0);
        anim.setDuration(1500);
        anim.addListener(new ColorHideListener(this));
        anim.start();
    }

    /**
     * Animates v from its present height to endHeight over 1000 ms, e.g. 0 to 600 px;
     * HeightUpdateListener applies each intermediate value and SheetExpandListener reacts to the
     * start and end. The view is made visible first so the growth can be seen from the first
     * frame.
     */
    public final void animateSheetHeight(final View v, final int endHeight) {
        ValueAnimator va;
        int currentHeight = v.getHeight();
        v.setVisibility(View.VISIBLE);
        va = ValueAnimator.ofInt(currentHeight, endHeight);
        int mDuration = 1000;
        va.addUpdateListener(new HeightUpdateListener(this, v));
        va.addListener(new SheetExpandListener(this));

        va.setInterpolator(new DecelerateInterpolator());

        // Animation duration in ms
        va.setDuration(mDuration);
        // start the animation
        va.start();
    }

    /**Config and fragment **/
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * External-storage folder built in onCreate from two string resources; saveBitmap builds the
     * same path on its own.
     */
    public File watchFolder;

    @BindView(R.id.topLayout)
    RelativeLayout mCanvasView;

    /**
     * Live preview; it is refreshed after a send or sync and is the source of the preset bitmap.
     */
    public CanvasClock canvasClock;
    @BindView(R.id.btn_preview_type)
    ImageButton btnPreviewType;
    @BindView(R.id.btn_ambient)
    ImageButton btnAmbient;

    /**
     * Taken when the activity is constructed; the back-stack checks in onDrawerItemClick and
     * onBackPressed use this instance.
     */
    public FragmentManager fragmentManager = getFragmentManager();

    /**Layout **/
    @BindView(R.id.content_frame)
    View mFrame;

    @BindView(R.id.main_content)
    CoordinatorLayout mCoordinator;

    @BindView(R.id.watch_back)
    ImageView mWatchBack;

    @BindView(R.id.back_main)
    View mBackColor;

    @BindView(R.id.topColor) //Top color animating view
    LinearLayout topColor;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbar;

    @BindView(R.id.tabs)
    TabLayout mTabLayout;

    public android.support.v7.app.ActionBar actionBar;

    @BindView(R.id.appbar)
    AppBarLayout mAppbar;

    @BindView(R.id.bottom_sheet)
    FrameLayout mBottomSheet;

    @BindView(R.id.fab_backup)
    public FloatingActionButton mFabBackup;

    @BindView(R.id.fab_contact)
    FloatingActionButton mFabContact;

    @BindView(R.id.pager)
    ViewPager mViewPager;

    @BindView(R.id.viewpager_colors)
    ViewPager mViewPagerColors;

    /**
     * Starts at 100, which matches no drawer identifier, so the first selection of any item,
     * Design included, goes through the dispatch branch.
     */
    public Long drawerCurrentId = 100L;
    LayoutTransition layoutTransition;
    public Handler handler = new Handler();
    /**
     * Unboxed in showFragment, onDrawerItemClick and onBackPressed, so it must hold a value before
     * those paths run; a null would throw NullPointerException.
     */
    public Boolean autoExpand;
    /**
     * When true, the next storePreset updates the preset whose title matches instead of creating
     * one; storePreset clears it afterwards.
     */
    Boolean editingPreset = false;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ButterKnife can only bind the @BindView fields after the layout is inflated, and every
        // view access below relies on that binding.
        setContentView(R.layout.activity_main_frame);
        ButterKnife.bind(this);

        watchFolder = new File(Environment.getExternalStorageDirectory(),
                getResources().getString(R.string.main_external_storage_folder) + "/"
                        + getResources().getString(R.string.watch_external_storage_folder));

        // The preview is looked up by id rather than bound with @BindView.
        canvasClock = (CanvasClock) findViewById(R.id.canvas_clock);

        // mBottomSheet must sit in the CoordinatorLayout with a bottom-sheet behavior, or from()
        // will not find one.
        bottomSheetBehavior = BottomSheetBehavior.from(mBottomSheet);

        // Setup the action bar
        getDelegate().setSupportActionBar(mToolbar);
        // Kept for title changes; onBackPressed reads the title back to decide which screen is
        // showing.
        actionBar = getDelegate().getSupportActionBar();
        actionBar.setTitle(getString(R.string.drawer_design));
        mAppbar.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        pagerAdapter = new FragmentAdapter(getFragmentManager(), this);
        mViewPager.setAdapter(pagerAdapter);

        // Animates size changes of the app bar, such as those made by collapseAppBar and
        // expandAppBar.
        layoutTransition = new LayoutTransition();
        mAppbar.setLayoutTransition(layoutTransition);

        // The preview-type button always shows the opposite shape to the watch backdrop drawn
        // behind the preview.
        if (Prefs.getWatchRound()) {
            btnPreviewType.setImageResource(R.drawable.ic_watch_square);
            mWatchBack.setImageResource(R.drawable.watch);
        } else {
            btnPreviewType.setImageResource(R.drawable.ic_watch);
            mWatchBack.setImageResource(R.drawable.watch_square);
        }

        // Each listener gets this activity so it can reach the preview, preferences and views.
        btnPreviewType.setOnClickListener(new PreviewTypeClickListener(this));

        btnAmbient.setOnTouchListener(new AmbientTouchListener(this));

        /**FAB backup logic**/
        mFabBackup.setOnClickListener(new BackupClickListener(this));

        /** Setup navigation drawer and header **/
        final Toolbar drawerToolbar = mToolbar;
        // Header and drawer setup: each drawer item carries an identifier (200 design, 300 watch
        // settings, 400 presets, 500 social, 550 settings, 600 about) that onDrawerItemClick
        // dispatches on and onBackPressed resets to 200.
        ProfileDrawerItem profile = new ProfileDrawerItem().withName(getString(R.string.app_name)).m();

		/* Account header for navigation drawer */
        accountHeader = new com.mikepenz.materialdrawer.AccountHeaderBuilder()
                .withActivity(this)
                .b()
                .a()
                .c()
                .withSavedInstance(savedInstanceState)
                .addProfiles(profile)
                .e()
                .d()
                .build();

        /* Interact with drawer system */
        drawer = new DrawerBuilder()
                .withActivity(this)
                .withToolbar(drawerToolbar)
                .c()
                .a()
                .b()
                .withAccountHeader(accountHeader)
                .addDrawerItems(new PrimaryDrawerItem()
                                .withName(R.string.drawer_design)
                                .withIcon(R.drawable.app_ic_drawer_design)
                                .e_()
                                .j()
                                .withIdentifier(200L).withSelectable(true),
                        new PrimaryDrawerItem()
                                .withName(R.string.drawer_watch_settings)
                                .withIcon(R.drawable.app_ic_drawer_watch_settings)
                                .e_()
                                .j()
                                .withIdentifier(300L).withSelectable(true),
                        new PrimaryDrawerItem()
                                .withName(R.string.drawer_preset)
                                .withIcon(R.drawable.app_ic_drawer_preset)
                                .e_()
                                .j()
                                .withIdentifier(400L).withSelectable(true),
                        new PrimaryDrawerItem()
                                .withName(R.string.drawer_social)
                                .withIcon(R.drawable.app_ic_drawer_social)
                                .e_()
                                .j()
                                .withIdentifier(500L).withSelectable(true),
                        new PrimaryDrawerItem()
                                .withName(R.string.drawer_settings)
                                .withIcon(R.drawable.app_ic_drawer_settings)
                                .e_()
                                .j()
                                .withIdentifier(550L).withSelectable(true),
                        new PrimaryDrawerItem()
                                .withName(R.string.drawer_about)
                                .withIcon(R.drawable.app_ic_drawer_about)
                                .e_()
                                .j()
                                .withIdentifier(600L).withSelectable(true))
                .a(new DrawerListener(this))
                .withOnDrawerItemClickListener(new DrawerItemClickListener(this))
                .withSavedInstance(savedInstanceState)
                .h()
                .build();

        /**Animate canvas change color**/
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        // The preview is shown by ShowCanvasRunnable one second later, while the content frame
        // slides up at once.
        mCanvasView.postDelayed(new ShowCanvasRunnable(this), 1000);

        mFrame.startAnimation(animation);
        mFrame.setVisibility(View.VISIBLE);

    }

    /**
     * Drawer item selection
     **/
    @Override
    public final Boolean onDrawerItemClick(com.mikepenz.materialdrawer.model.interfaces.IDrawerItem drawerItem) {

        // Selecting the item already current only closes the drawer and opens nothing.
        if (drawerCurrentId == drawerItem.getIdentifier()) {
            drawer.closeDrawer();
            return true;
        } else {

        // Recorded before dispatch so a repeat click on the same item takes the early branch
        // above.
        drawerCurrentId = drawerItem.getIdentifier();

        // Design has no fragment of its own: the design pager lies under content_frame, so popping
        // the stacked fragment reveals it. Title, FABs and app bar change only when something was
        // on the back stack.
        if (drawerItem.getIdentifier() == 200L) {
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
                actionBar.setTitle(getString(R.string.drawer_design));
                mFabBackup.hide();
                mFabContact.hide();
                if (autoExpand) {
                    expandAppBar();
                }
            }
        } else if (drawerItem.getIdentifier() == 300L) {
            // The other identifiers each open one fragment; the titles passed here are matched
            // again in showFragment and onBackPressed.
            showFragment(new GeneralSettingsFrag(), "settings_frag",
                    getString(R.string.drawer_watch_settings));
        } else if (drawerItem.getIdentifier() == 400L) {
            showFragment(new PresetFrag(), "preset", getString(R.string.drawer_preset));
        } else if (drawerItem.getIdentifier() == 500L) {
            showFragment(new ContactFrag(), "contact", getString(R.string.drawer_social));
        } else if (drawerItem.getIdentifier() == 550L) {
            showFragment(new SettingsFragment(), "Settings", getString(R.string.drawer_settings));
        } else if (drawerItem.getIdentifier() == 600L) {
                showFragment(new AboutFrag(), "about", getString(R.string.drawer_about));
            }
            // Every selection that is not a repeat returns false.
            return false;
        }
    }

    /**
     * Shows one drawer fragment over the design screen, then sets the app bar, FABs and title to
     * match that screen.
     */
    private void showFragment(Fragment fragment, String tag, String title) {
        FragmentManager fragmentManager = super.getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // An open color sheet is collapsed so it does not stay over the new screen.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        // The same slide animators serve entering, exiting and the pop that brings a screen back.
        transaction.setCustomAnimations(
                R.animator.fragment_slide_left_enter,
                R.animator.fragment_slide_left_exit,
                R.animator.fragment_slide_left_enter,
                R.animator.fragment_slide_left_exit);
        // Any earlier drawer fragment is popped first; the pop is queued before this commit, so
        // drawer fragments replace each other instead of stacking.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        }
        transaction.add(R.id.content_frame, fragment, tag);
        transaction.addToBackStack(tag);

        // commit() throws IllegalStateException when called after the activity saved its state;
        // here it is logged to Crashlytics and the title and FAB updates still run.
        try {
            transaction.commit();
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        // The five titles passed by onDrawerItemClick collapse the app bar unless autoExpand is
        // set; any other title expands it when autoExpand is set.
        if (title.equalsIgnoreCase(getString(R.string.drawer_preset)) ||
                title.equalsIgnoreCase(getString(R.string.drawer_about)) ||
                title.equalsIgnoreCase(getString(R.string.drawer_social)) ||
                title.equalsIgnoreCase(getString(R.string.drawer_settings)) ||
                title.equalsIgnoreCase(getString(R.string.drawer_watch_settings))) {
            if (!autoExpand) {
                collapseAppBar();
            }
        } else {
            if (autoExpand) {
                expandAppBar();
            }
        }

        // Only the preset screen shows the backup FAB.
        if (title.equalsIgnoreCase(getString(R.string.drawer_preset))) {
            mFabBackup.show();
        } else {
            mFabBackup.hide();
        }

        mFabContact.hide();
        actionBar.setTitle(title);
    }

    /**
     * Flag 1 is AppBarLayout SCROLL_FLAG_SCROLL, making the toolbar scroll away; the bar then
     * collapses with animation and AppBarCollapsedRunnable runs one second later.
     */
    public final void collapseAppBar() {
        AppBarLayout.LayoutParams params =
                (AppBarLayout.LayoutParams) mCollapsingToolbar.getLayoutParams();
        params.setScrollFlags(1);
        mCollapsingToolbar.setLayoutParams(params);
        mAppbar.setExpanded(false, true);
        handler.postDelayed(new AppBarCollapsedRunnable(this), 1000);
    }

    /**
     * Expands with animation; PinToolbarRunnable runs one second later.
     */
    public final void expandAppBar() {
        mAppbar.setExpanded(true, true);
        handler.postDelayed(new PinToolbarRunnable(this), 1000);
    }

    @Override
    public void onBackPressed() {

        // The title is read before any branch, since the social and fragment cases depend on which
        // screen is showing.
        String title = actionBar.getTitle().toString();
        if (drawer.isDrawerOpen()) {
            drawer.closeDrawer();
        } else if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            // Collapses the color sheet: shrinks the overlay, resets the sheet to mBackColor's
            // height, and calls onLayoutChild so the behavior lays the sheet out again at that
            // height.
            hideTopColor();
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            mBottomSheet.getLayoutParams().height = mBackColor.getHeight();
            bottomSheetBehavior.onLayoutChild(mCoordinator, mBottomSheet, View.LAYOUT_DIRECTION_LTR);
        } else {
            mFabBackup.hide();
            // The social screen is not popped here; BackToDesignRunnable returns to Design after
            // 250 ms.
            if (title.equalsIgnoreCase(getString(R.string.drawer_social))) {
                mFabContact.hide();
                handler.postDelayed(new BackToDesignRunnable(this), 250);
            } else if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
                // Resetting to Design's identifier makes a later Design click count as a repeat
                // and only close the drawer.
                drawerCurrentId = 200L;
                drawer.h();
                actionBar.setTitle(getString(R.string.drawer_design));
                if (autoExpand) {
                    expandAppBar();
                }
            } else {
                // On the root screen, presses are accepted only 1000 ms or more after the last
                // accepted one: presses at 5000 ms and 5600 ms run the exit animation once and
                // ignore the second.
                long current = System.currentTimeMillis();
                long PERIOD = 1000L;
                if (current - lastBackPressTime >= PERIOD) {
                    lastBackPressTime = current;
                    Animation animation =
                            AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down_quick);

                    mCanvasView.startAnimation(animation);

                    mCanvasView.setVisibility(View.INVISIBLE);

                    // The preview slides down and ExitAnimationListener handles what follows;
                    // defaultBackPressed lets such listeners run the platform back handling.
                    animation.setAnimationListener(new ExitAnimationListener(this));
                }
            }
        }
    }

    /* Options menu with the send button */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Cleared first so a menu that is recreated does not keep items from the other layout.
        menu.clear();
        if (Prefs.useNoAutoMenu()) {
            getMenuInflater().inflate(R.menu.menu_no_auto, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // Preview refresh follows the send so it shows the settings that were sent.
            case R.id.menu_send:
                sendConfigToWatch();
                canvasClock.refreshSettings();
                result = true;
                break;
            case R.id.save_preset:
                // Below API 23 storage permission is granted at install, so the dialog opens
                // directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ActivityCompat.checkSelfPermission(CompanionActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {

                        // Should we show an explanation?
                        if (ActivityCompat.shouldShowRequestPermissionRationale(CompanionActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                            // Show an explanation to the user
                            final Snackbar storageSnackbar =
                                    Snackbar.make(findViewById(R.id.content_frame),
                                            getString(R.string.snackbar_storage_explanation),
                                            Snackbar.LENGTH_INDEFINITE).setActionTextColor(
                                            getResources().getColor(R.color.white)).setAction("Okay",
                                            new StoragePermissionClickListener(this)
                                    );
                            // The indefinite snackbar stays until its action runs
                            // StoragePermissionClickListener.
                            View storageSnackbarView = storageSnackbar.getView();
                            storageSnackbarView.setBackgroundColor(
                                    getResources().getColor(R.color.snackbar_background));
                            storageSnackbar.show();
                        } else {

                            // No explanation needed, we can request the permission.
                            ActivityCompat.requestPermissions(CompanionActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    REQUEST_STORAGE
                            );
                        }
                    } else {
                        onStorageGranted();
                    }
                } else {
                    onStorageGranted();
                }
                // The menu item counts as handled whether or not the dialog opened.
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public final void onConfigSynced() {
        // Reloads the preview once the configuration has been synced.
        canvasClock.refreshSettings();
    }

    static final int REQUEST_STORAGE = 4;

    @Override
    public final void onStorageGranted() {
        // The bitmap is captured before the dialog opens, so the saved preview shows the face at
        // the time of the menu tap. Passing false to input() disallows an empty title, and
        // alwaysCallInputCallback runs PresetTitleCallback on every edit.
        final Bitmap bitmap = canvasClock.getBitmap();

        /** Alert builder for saving current watchface as a preset **/
        new com.afollestad.materialdialogs.MaterialDialog.Builder(this).title(getString(R.string.dialog_preset_title))
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                .negativeText(getString(R.string.btn_cancel))
                .onNegative(new CancelPresetCallback(this))
                .onPositive(new SavePresetCallback(this, bitmap))
                .alwaysCallInputCallback()
                .input("Enter Title", null, false, new PresetTitleCallback(this))
                .build()
                .show();
    }

    /**
     * Must run inside an open Realm transaction, since createObject needs one; each entry becomes
     * a new BooleanMap appended to the preset's list, and existing entries are kept.
     */
    private void addBooleanMaps(ItemPreset item, Map<String, Boolean> booleanMap) {
        BooleanMap mapItem;
        for (Map.Entry<String, Boolean> e : booleanMap.entrySet()) {
            mapItem = realm.createObject(BooleanMap.class);
            mapItem.setKey(e.getKey());
            mapItem.setValue(e.getValue());
            item.realmGet$booleanMap().add(mapItem);
        }
    }

    /**
     * Same as addBooleanMaps for string settings, with the same transaction requirement.
     */
    final void addStringMaps(ItemPreset item, Map<String, String> stringMap) {
        StringMap mapItem;
        for (Map.Entry<String, String> e : stringMap.entrySet()) {
            mapItem = realm.createObject(StringMap.class);
            mapItem.setKey(e.getKey());
            mapItem.setValue(e.getValue());
            item.realmGet$stringMap().add(mapItem);
        }
    }

    /**
     * Converts stored pairs back to a map; an empty list gives an empty map, and for a repeated
     * key the later entry wins.
     */
    public static Map<String, Boolean> toBooleanMap(RealmList<BooleanMap> booleanMap) {
        Map<String, Boolean> map = new HashMap<>();
        for (int i = 0; i < booleanMap.size(); i++) {
            BooleanMap item = booleanMap.get(i);
            map.put(item.getKey(), item.getValue());
        }
        return map;
    }

    /**
     * String counterpart of toBooleanMap with the same rules for empty lists and repeated keys.
     */
    public static Map<String, String> toStringMap(RealmList<StringMap> stringMap) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < stringMap.size(); i++) {
            StringMap item = stringMap.get(i);
            map.put(item.getKey(), item.getValue());
        }
        return map;
    }

    /**
     * Writes the bitmap as fileName.png in the watch folder and returns its absolute path, or null
     * when the folder cannot be created or the write fails. A file with the same name is
     * overwritten.
     */
    private String saveBitmap(String fileName, Bitmap bitmap) {

        String filePath = null;

        File folder = new File(Environment.getExternalStorageDirectory(),
                ThemeApp.getInstance().getResources().getString(R.string.main_external_storage_folder) + "/"
                        + ThemeApp.getInstance().getResources().getString(R.string.watch_external_storage_folder));

        /* Check SD directory exists */
        File file = null;
        if (!folder.exists() && !folder.mkdirs()) {
            file = null;
        } else {
            //Create the file.
            String pic_name = fileName + ".png";
            file = new File(folder.getPath() + File.separator + pic_name);
        }

        //Save the bitmap.
        if (file != null) {
            FileOutputStream fout;
            try {
                fout = new FileOutputStream(file);
                // PNG is lossless, so the quality value 90 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fout);
                fout.close();

                // The preview's drawing cache is turned off only after a successful write.
                canvasClock.setDrawingCacheEnabled(false);

                filePath = file.getAbsolutePath();

            } catch (FileNotFoundException e2) {
            } catch (IOException e) {
            }
        }
        return filePath;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Static bridges give helper classes access to the private saveBitmap and the platform back
     * handling.
     */
    static String savePreviewBitmap(CompanionActivity activity, String fileName, Bitmap bitmap) {
        return activity.saveBitmap(fileName, bitmap);
    }

    static void defaultBackPressed(CompanionActivity activity) {
        activity.callSuperOnBackPressed();
    }

    /* Updates the preset being edited, or stores a new one keyed by the current time */
    static void storePreset(CompanionActivity activity, String title, String previewPath) {
        // The current time in milliseconds, e.g. 123456 as "123456", is both the new preset's pid
        // and the key under which its preference copies are stored.
        long currentTimeMillis = System.currentTimeMillis();
        if (activity.editingPreset) {
            // Edit path: finds the row with a matching title, turns the query result into a row
            // index, and maps it through the query's view or table view before loading the object.
            RealmQuery query = activity.realm.where(ItemPreset.class).equalTo("title", title);
            query.b();
            long rowIndex = query.query.find();
            if (rowIndex >= 0L) {
                if (query.view != null) {
                    rowIndex = query.view.getTargetRowIndex(rowIndex);
                } else if (query.table instanceof TableView) {
                    rowIndex = ((TableView) query.table).getSourceRowIndex(rowIndex);
                }
            }
            // A negative row index means no match, and nothing is updated.
            ItemPreset preset = (ItemPreset) (rowIndex >= 0L ? query.realm.get(query.clazz, query.className, rowIndex) : null);
            if (preset != null) {
                // Preferences are copied under the preset's existing pid, keeping the copy and the
                // record linked.
                Map<String, Boolean> booleanMap = Prefs.copyBooleansTo(preset.getPid());
                Map<String, String> stringMap = Prefs.copyStringsTo(preset.getPid());
                // Title and pid are written back unchanged; only the preview, the shape and the
                // appended setting entries change.
                activity.realm.beginTransaction();
                preset.realmSet$title(preset.getTitle());
                preset.realmSet$pid(preset.getPid());
                preset.realmSet$preview(previewPath);
                preset.realmSet$isRound(Prefs.getWatchRound());
                activity.addBooleanMaps(preset, booleanMap);
                activity.addStringMaps(preset, stringMap);
                activity.realm.copyToRealm(preset);
                activity.realm.commitTransaction();
            }
            // Cleared whether or not a match was found, so the next save creates a new preset.
            activity.editingPreset = false;
        } else {
            Map<String, Boolean> booleanMap = Prefs.copyBooleansTo(Long.toString(currentTimeMillis));
            Map<String, String> stringMap = Prefs.copyStringsTo(Long.toString(currentTimeMillis));
            activity.realm.beginTransaction();
            // Created inside the transaction, then filled with the same pid used for the
            // preference copies.
            ItemPreset preset = activity.realm.createObject(ItemPreset.class);
            preset.realmSet$pid(Long.toString(currentTimeMillis));
            preset.realmSet$title(title);
            preset.realmSet$preview(previewPath);
            preset.realmSet$isRound(Prefs.getWatchRound());
            activity.addBooleanMaps(preset, booleanMap);
            activity.addStringMaps(preset, stringMap);
            activity.realm.commitTransaction();
        }
    }

    /**
     * Runs the platform back handling, skipping the screen logic in onBackPressed.
     */
    private void callSuperOnBackPressed() {
        super.onBackPressed();
    }
}
