package com.bradetra.watchface.bdroid.fragment;

import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;

import com.bradetra.watchface.bdroid.R;
import com.bradetra.watchface.bdroid.ui.RoundedImageView;

public class DesignWidgetsFrag$$ViewBinder<T extends DesignWidgetsFrag> implements b<T> {
  @Override
  public final Unbinder a(a_2 finder, T target, Object source) {
    DesignWidgetsFragUnbinder unbinder = new DesignWidgetsFragUnbinder<>(target);
    View view;
    view = (View) finder.a(source, R.id.widget_battery, "field 'mWidgetBatteryView'");
    target.mWidgetBatteryView = (LinearLayout) a_2.a(view);
    view = (View) finder.a(source, R.id.widget_text_color, "field 'ibWidgetTextColor'");
    target.ibWidgetTextColor = (RoundedImageView) a_2.a(view);
    view = (View) finder.a(source, R.id.widget_icon_color, "field 'ibWidgetIconColor'");
    target.ibWidgetIconColor = (RoundedImageView) a_2.a(view);
    view = (View) finder.a(source, R.id.battery_gauge_enable, "field 'swBatteryGauge'");
    target.swBatteryGauge = (SwitchCompat) a_2.a(view);
    view = (View) finder.a(source, R.id.battery_phone_enable, "field 'swBatteryPhone'");
    target.swBatteryPhone = (SwitchCompat) a_2.a(view);
    view = (View) finder.a(source, R.id.widget_back_enable, "field 'swWidgetBack'");
    target.swWidgetBack = (SwitchCompat) a_2.a(view);
    view = (View) finder.a(source, R.id.widget_left, "field 'spWidgetLeft'");
    target.spWidgetLeft = (AppCompatSpinner) a_2.a(view);
    view = (View) finder.a(source, R.id.widget_top, "field 'spWidgetTop'");
    target.spWidgetTop = (AppCompatSpinner) a_2.a(view);
    view = (View) finder.a(source, R.id.widget_layout, "field 'mWidgetLayout'");
    target.mWidgetLayout = (LinearLayout) a_2.a(view);
    return unbinder;
  }
}
