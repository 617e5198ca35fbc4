/*
 * Connects a ClassListAdapter row holder to its views. bind looks up the color_view and name views
 * in the source and stores them in the holder's fields, and unbind sets both fields back to null.
 */
package com.cmcc.hbb.android.phone.principal.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cmcc.hbb.android.phone.principal.R;
import com.telvavex.hbb.android.common.viewhelper.CircleColorView;

public class ClassListAdapter$ViewHolder$$ViewBinder<T extends ClassListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field when the layout lacks this id, so
    // the row layout must contain both color_view and name.
    view = finder.findRequiredView(source, R.id.color_view, "field 'colorView'");
    target.colorView = finder.castView(view, R.id.color_view, "field 'colorView'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
  }

  @Override
  public void unbind(T target) {
    target.colorView = null;
    target.name = null;
  }
}
