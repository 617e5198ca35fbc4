/*
 * Connects the three views of the list header's new-message strip to HeaderViewHolder's fields by
 * id. It fails if an id is missing or names a widget of another type. unbind nulls those same
 * three fields so the holder drops its views.
 */
package com.cmcc.hbb.android.phone.principal.dynamic.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cmcc.hbb.android.phone.principal.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ClassGroupAdapter$HeaderViewHolder$$ViewBinder<T extends ClassGroupAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_newMsg, "field 'll_newMsg'");
    target.ll_newMsg = finder.castView(view, R.id.ll_newMsg, "field 'll_newMsg'");
    view = finder.findRequiredView(source, R.id.iv_newMsg, "field 'iv_newMsg'");
    target.iv_newMsg = finder.castView(view, R.id.iv_newMsg, "field 'iv_newMsg'");
    view = finder.findRequiredView(source, R.id.tv_msgCount, "field 'tv_msgCount'");
    target.tv_msgCount = finder.castView(view, R.id.tv_msgCount, "field 'tv_msgCount'");
  }

  @Override public void unbind(T target) {
    target.ll_newMsg = null;
    target.iv_newMsg = null;
    target.tv_msgCount = null;
  }
}
