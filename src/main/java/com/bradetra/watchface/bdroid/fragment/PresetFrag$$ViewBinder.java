package com.bradetra.watchface.bdroid.fragment;

import android.view.View;

import butterknife.Unbinder;

import co.moonmonkeylabs.realmrecyclerview.RealmRecyclerView;

import com.bradetra.watchface.bdroid.R;

public class PresetFrag$$ViewBinder<T extends PresetFrag> implements butterknife.a.b {
  @Override
  public final Unbinder a(butterknife.a.a_2 finder, Object target, Object source) {
    PresetFrag frag = (PresetFrag) target;
    PresetFragUnbinder<PresetFrag> unbinder = new PresetFragUnbinder<>(frag);
    frag.mEmpty = (View) finder.a(source, R.id.layout_nopreset, "field 'mEmpty'");
    frag.mRecyclerView = (RealmRecyclerView) butterknife.a.a_2.a((View) finder.a(source, R.id.realm_recycler_view, "field 'mRecyclerView'"));
    return unbinder;
  }
}
