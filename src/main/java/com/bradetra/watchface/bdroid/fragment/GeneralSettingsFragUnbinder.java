/*
 * Keeps a reference to the GeneralSettingsFrag instance passed to its constructor, serving as that
 * fragment's own ButterKnife Unbinder.
 */
package com.bradetra.watchface.bdroid.fragment;

import butterknife.Unbinder;

public final class GeneralSettingsFragUnbinder<T extends GeneralSettingsFrag> implements Unbinder {
  private T target;

  protected GeneralSettingsFragUnbinder(T target) {
    this.target = target;
  }
}
