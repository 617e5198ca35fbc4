/*
 * Connects a DynamicFragment to its toolbar, pull-to-refresh layout and class grid by id. bind
 * finds each required view in the source and stores it in the fragment, and unbind clears all
 * three fields. The toolBar field is filled from the title_bar id, and a missing id makes
 * findRequiredView fail with a message naming the field.
 */
package com.cmcc.hbb.android.phone.principal.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.hbb.android.phone.principal.R;
import com.telvavex.hbb.android.common.widget.ActionToolBar;

import in.srain.cube.ultra.pulltorefresh.RecylerViewRefreshLayout;

public class DynamicFragment$$ViewBinder<T extends DynamicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.title_bar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.dynamic_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.dynamic_recycler, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.toolBar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
