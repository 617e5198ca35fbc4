/*
 * Binds MainActivity's pager and bottom tab group to the views with ids main_vp and main_tab in
 * source, casting each to its field's type and failing with the field's name when an id is
 * missing. unbind nulls both fields.
 */
package com.cmcc.hbb.android.phone.principal.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.hbb.android.phone.principal.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_vp, "field 'mainVp'");
    target.mainVp = finder.castView(view, R.id.main_vp, "field 'mainVp'");
    view = finder.findRequiredView(source, R.id.main_tab, "field 'mainTab'");
    target.mainTab = finder.castView(view, R.id.main_tab, "field 'mainTab'");
  }

  @Override
  public void unbind(T target) {
    target.mainVp = null;
    target.mainTab = null;
  }
}
