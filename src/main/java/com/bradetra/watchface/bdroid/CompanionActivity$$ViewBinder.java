/*
 * Connects the companion activity's view fields to its inflated layout through ButterKnife's
 * ViewBinder contract. Each field is looked up by resource id in the source and assigned, and bind
 * then returns an unbinder built around that same activity. Every lookup is required, so binding
 * must happen after the layout containing all seventeen ids exists.
 */
package com.bradetra.watchface.bdroid;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CompanionActivity$$ViewBinder<T extends CompanionActivity> implements ViewBinder {
   
   @Override
   public final Unbinder bind(final Finder finder, final Object target, Object source) {
      CompanionActivity activity = (CompanionActivity) target;
      ActivityUnbinder unbinder = new ActivityUnbinder<>(activity);
      // findRequiredView fails with an error naming the quoted field when the id is absent, so one
      // missing view aborts the whole bind. castView casts to the field's declared type, so a
      // widget of the wrong class fails at its assignment.
      activity.btnPreviewType = Finder.castView(finder.findRequiredView(source, R.id.btn_preview_type,  "field 'btnPreviewType'"));
      activity.btnAmbient = Finder.castView(finder.findRequiredView(source, R.id.btn_ambient,  "field 'btnAmbient'"));
      activity.mAppbar = Finder.castView(finder.findRequiredView(source, R.id.appbar,  "field 'mAppbar'"));
      activity.mFabContact = Finder.castView(finder.findRequiredView(source, R.id.fab_contact,  "field 'mFabContact'"));
      activity.mFabBackup = Finder.castView(finder.findRequiredView(source, R.id.fab_backup,  "field 'mFabBackup'"));
      activity.mCoordinator = Finder.castView(finder.findRequiredView(source, R.id.main_content,  "field 'mCoordinator'"));
      activity.mCollapsingToolbar = Finder.castView(finder.findRequiredView(source, R.id.collapsing_toolbar,  "field 'mCollapsingToolbar'"));
      // mFrame and mBackColor are assigned without castView, so they receive the plain View that
      // the lookup returns.
      activity.mFrame = finder.findRequiredView(source, R.id.content_frame,  "field 'mFrame'");
      activity.mBackColor = finder.findRequiredView(source, R.id.back_main,  "field 'mBackColor'");
      activity.mCanvasView = Finder.castView(finder.findRequiredView(source, R.id.topLayout,  "field 'mCanvasView'"));
      activity.mBottomSheet = Finder.castView(finder.findRequiredView(source, R.id.bottom_sheet,  "field 'mBottomSheet'"));
      activity.mTabLayout = Finder.castView(finder.findRequiredView(source, R.id.tabs,  "field 'mTabLayout'"));
      activity.mWatchBack = Finder.castView(finder.findRequiredView(source, R.id.watch_back,  "field 'mWatchBack'"));
      activity.topColor = Finder.castView(finder.findRequiredView(source, R.id.topColor,  "field 'topColor'"));
      activity.mToolbar = Finder.castView(finder.findRequiredView(source, R.id.toolbar,  "field 'mToolbar'"));
      activity.mViewPager = Finder.castView(finder.findRequiredView(source, R.id.pager,  "field 'mViewPager'"));
      activity.mViewPagerColors = Finder.castView(finder.findRequiredView(source, R.id.viewpager_colors,  "field 'mViewPagerColors'"));
      // The unbinder returned here was created before any field was set, and it wraps the same
      // activity.
      return unbinder;
   }
}
