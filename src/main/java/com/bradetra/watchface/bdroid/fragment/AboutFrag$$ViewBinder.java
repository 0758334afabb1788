/*
 * Binds AboutFrag's txtVersion from the view with id about_version; findRequiredView throws,
 * naming the field, when the layout lacks that view, and the returned unbinder keeps the target.
 */
package com.bradetra.watchface.bdroid.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetra.watchface.bdroid.R;

public class AboutFrag$$ViewBinder<T extends AboutFrag> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    AboutFragUnbinder unbinder = new AboutFragUnbinder<>(target);

    target.txtVersion = Finder.castView(finder.findRequiredView(source, R.id.about_version,
        "field 'txtVersion'"));
    return unbinder;
  }
}
