/*
 * Fills PresetFrag's bound fields: bind casts the target to PresetFrag, looks up the required
 * empty-state view and the RealmRecyclerView by id in the source, assigns them, and returns a
 * PresetFragUnbinder holding the fragment.
 */
package com.bradetra.watchface.bdroid.fragment;

import butterknife.Unbinder;

import com.bradetra.watchface.bdroid.R;

public class PresetFrag$$ViewBinder<T extends PresetFrag> implements butterknife.internal.ViewBinder {
  @Override
  public final Unbinder bind(butterknife.internal.Finder finder, Object target, Object source) {
    PresetFrag frag = (PresetFrag) target;
    PresetFragUnbinder<PresetFrag> unbinder = new PresetFragUnbinder<>(frag);
    frag.mEmpty = finder.findRequiredView(source, R.id.layout_nopreset, "field 'mEmpty'");
    frag.mRecyclerView = butterknife.internal.Finder.castView(finder.findRequiredView(source, R.id.realm_recycler_view, "field 'mRecyclerView'"));
    return unbinder;
  }
}
