/*
 * Binds the views of the DesignWidgetsFrag layout to that fragment's fields. bind looks up nine
 * views by resource id in the given source and casts each one into the matching field of the
 * target. The lookups run in a fixed order and every one is required. If the layout lacks any of
 * these ids, binding fails at that lookup and the later fields stay unset.
 */
package com.bradetra.watchface.bdroid.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetra.watchface.bdroid.R;

public class DesignWidgetsFrag$$ViewBinder<T extends DesignWidgetsFrag> implements ViewBinder<T> {
  @Override
  public final Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder wraps the target before any lookup and is returned once all nine fields are
    // set. The text passed to each lookup names the field, for the error raised when that view is
    // absent.
    DesignWidgetsFragUnbinder unbinder = new DesignWidgetsFragUnbinder<>(target);
    View view;
    view = finder.findRequiredView(source, R.id.widget_battery, "field 'mWidgetBatteryView'");
    target.mWidgetBatteryView = Finder.castView(view);
    view = finder.findRequiredView(source, R.id.widget_text_color, "field 'ibWidgetTextColor'");
    target.ibWidgetTextColor = Finder.castView(view);
    view = finder.findRequiredView(source, R.id.widget_icon_color, "field 'ibWidgetIconColor'");
    target.ibWidgetIconColor = Finder.castView(view);
    view = finder.findRequiredView(source, R.id.battery_gauge_enable, "field 'swBatteryGauge'");
    target.swBatteryGauge = Finder.castView(view);
    view = finder.findRequiredView(source, R.id.battery_phone_enable, "field 'swBatteryPhone'");
    target.swBatteryPhone = Finder.castView(view);
    view = finder.findRequiredView(source, R.id.widget_back_enable, "field 'swWidgetBack'");
    target.swWidgetBack = Finder.castView(view);
    view = finder.findRequiredView(source, R.id.widget_left, "field 'spWidgetLeft'");
    target.spWidgetLeft = Finder.castView(view);
    view = finder.findRequiredView(source, R.id.widget_top, "field 'spWidgetTop'");
    target.spWidgetTop = Finder.castView(view);
    view = finder.findRequiredView(source, R.id.widget_layout, "field 'mWidgetLayout'");
    target.mWidgetLayout = Finder.castView(view);
    return unbinder;
  }
}
