package com.bradetra.watchface.bdroid.fragment;

import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetra.watchface.bdroid.R;
import com.bradetra.watchface.bdroid.ui.RoundedImageView;

public class DesignWidgetsFrag$$ViewBinder<T extends DesignWidgetsFrag> implements ViewBinder<T> {
  @Override
  public final Unbinder bind(Finder finder, T target, Object source) {
    DesignWidgetsFragUnbinder unbinder = new DesignWidgetsFragUnbinder<>(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.widget_battery, "field 'mWidgetBatteryView'");
    target.mWidgetBatteryView = (LinearLayout) Finder.castView(view);
    view = (View) finder.findRequiredView(source, R.id.widget_text_color, "field 'ibWidgetTextColor'");
    target.ibWidgetTextColor = (RoundedImageView) Finder.castView(view);
    view = (View) finder.findRequiredView(source, R.id.widget_icon_color, "field 'ibWidgetIconColor'");
    target.ibWidgetIconColor = (RoundedImageView) Finder.castView(view);
    view = (View) finder.findRequiredView(source, R.id.battery_gauge_enable, "field 'swBatteryGauge'");
    target.swBatteryGauge = (SwitchCompat) Finder.castView(view);
    view = (View) finder.findRequiredView(source, R.id.battery_phone_enable, "field 'swBatteryPhone'");
    target.swBatteryPhone = (SwitchCompat) Finder.castView(view);
    view = (View) finder.findRequiredView(source, R.id.widget_back_enable, "field 'swWidgetBack'");
    target.swWidgetBack = (SwitchCompat) Finder.castView(view);
    view = (View) finder.findRequiredView(source, R.id.widget_left, "field 'spWidgetLeft'");
    target.spWidgetLeft = (AppCompatSpinner) Finder.castView(view);
    view = (View) finder.findRequiredView(source, R.id.widget_top, "field 'spWidgetTop'");
    target.spWidgetTop = (AppCompatSpinner) Finder.castView(view);
    view = (View) finder.findRequiredView(source, R.id.widget_layout, "field 'mWidgetLayout'");
    target.mWidgetLayout = (LinearLayout) Finder.castView(view);
    return unbinder;
  }
}
