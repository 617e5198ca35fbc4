/*
 * Binds DynamicActivity's toolBar field to the view with id tool_bar in source, failing with the
 * field's name when that view is missing, and sets the field back to null on unbind.
 */
package com.cmcc.hbb.android.phone.principal.dynamic.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.hbb.android.phone.principal.R;
import com.telvavex.hbb.android.common.widget.ActionToolBar;

public class DynamicActivity$$ViewBinder<T extends DynamicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.tool_bar, "field 'toolBar'");
  }

  @Override
  public void unbind(T target) {
    target.toolBar = null;
  }
}
