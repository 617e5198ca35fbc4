/*
 * Connects the loading screen's root layout field to its view, and sets the field back to null on
 * unbind.
 */
package com.cmcc.hbb.android.phone.principal.splash.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cmcc.hbb.android.phone.principal.R;

public class LoadingActivity$$ViewBinder<T extends LoadingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.relative, "field 'relative'");
    target.relative = finder.castView(view, R.id.relative, "field 'relative'");
  }

  @Override public void unbind(T target) {
    target.relative = null;
  }
}
