package com.bradetra.watchface.bdroid;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CompanionActivity$$ViewBinder<T extends CompanionActivity> implements ViewBinder {
   
   @Override
   public final Unbinder bind(final Finder finder, final Object target, Object source) {
      CompanionActivity activity = (CompanionActivity) target;
      ActivityUnbinder unbinder = new ActivityUnbinder<>(activity);
      activity.btnPreviewType = (ImageButton) Finder.castView((View) finder.findRequiredView(source, R.id.btn_preview_type,  "field 'btnPreviewType'"));
      activity.btnAmbient = (ImageButton) Finder.castView((View) finder.findRequiredView(source, R.id.btn_ambient,  "field 'btnAmbient'"));
      activity.mAppbar = (AppBarLayout) Finder.castView((View) finder.findRequiredView(source, R.id.appbar,  "field 'mAppbar'"));
      activity.mFabContact = (FloatingActionButton) Finder.castView((View) finder.findRequiredView(source, R.id.fab_contact,  "field 'mFabContact'"));
      activity.mFabBackup = (FloatingActionButton) Finder.castView((View) finder.findRequiredView(source, R.id.fab_backup,  "field 'mFabBackup'"));
      activity.mCoordinator = (CoordinatorLayout) Finder.castView((View) finder.findRequiredView(source, R.id.main_content,  "field 'mCoordinator'"));
      activity.mCollapsingToolbar = (CollapsingToolbarLayout) Finder.castView((View) finder.findRequiredView(source, R.id.collapsing_toolbar,  "field 'mCollapsingToolbar'"));
      activity.mFrame = (View) finder.findRequiredView(source, R.id.content_frame,  "field 'mFrame'");
      activity.mBackColor = (View) finder.findRequiredView(source, R.id.back_main,  "field 'mBackColor'");
      activity.mCanvasView = (RelativeLayout) Finder.castView((View) finder.findRequiredView(source, R.id.topLayout,  "field 'mCanvasView'"));
      activity.mBottomSheet = (FrameLayout) Finder.castView((View) finder.findRequiredView(source, R.id.bottom_sheet,  "field 'mBottomSheet'"));
      activity.mTabLayout = (TabLayout) Finder.castView((View) finder.findRequiredView(source, R.id.tabs,  "field 'mTabLayout'"));
      activity.mWatchBack = (ImageView) Finder.castView((View) finder.findRequiredView(source, R.id.watch_back,  "field 'mWatchBack'"));
      activity.topColor = (LinearLayout) Finder.castView((View) finder.findRequiredView(source, R.id.topColor,  "field 'topColor'"));
      activity.mToolbar = (Toolbar) Finder.castView((View) finder.findRequiredView(source, R.id.toolbar,  "field 'mToolbar'"));
      activity.mViewPager = (ViewPager) Finder.castView((View) finder.findRequiredView(source, R.id.pager,  "field 'mViewPager'"));
      activity.mViewPagerColors = (ViewPager) Finder.castView((View) finder.findRequiredView(source, R.id.viewpager_colors,  "field 'mViewPagerColors'"));
      return unbinder;
   }
}
