/*
 * Connects a MoreAdapter row holder to its six views by id. bind finds each required view in the
 * source and stores it in the matching holder field, and unbind sets all six fields back to null
 * so the holder stops referencing the layout. A missing id makes findRequiredView fail with a
 * message naming the field, so list_item_more must provide title, value, sub_title, image_title,
 * image_right and interval_layout.
 */
package com.cmcc.hbb.android.phone.principal.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cmcc.hbb.android.phone.principal.R;

public class MoreAdapter$SettingHolder$$ViewBinder<T extends MoreAdapter.SettingHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.value, "field 'value'");
    target.value = finder.castView(view, R.id.value, "field 'value'");
    // sub_title and both image views are required as well, even though MoreAdapter may hide them
    // on a given row.
    view = finder.findRequiredView(source, R.id.sub_title, "field 'subTitle'");
    target.subTitle = finder.castView(view, R.id.sub_title, "field 'subTitle'");
    view = finder.findRequiredView(source, R.id.image_title, "field 'imageTitle'");
    target.imageTitle = finder.castView(view, R.id.image_title, "field 'imageTitle'");
    view = finder.findRequiredView(source, R.id.image_right, "field 'imageRight'");
    target.imageRight = finder.castView(view, R.id.image_right, "field 'imageRight'");
    view = finder.findRequiredView(source, R.id.interval_layout, "field 'intervalLayout'");
    target.intervalLayout = finder.castView(view, R.id.interval_layout, "field 'intervalLayout'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.value = null;
    target.subTitle = null;
    target.imageTitle = null;
    target.imageRight = null;
    target.intervalLayout = null;
  }
}
