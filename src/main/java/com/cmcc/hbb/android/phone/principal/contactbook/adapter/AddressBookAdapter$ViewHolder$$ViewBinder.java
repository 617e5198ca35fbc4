/*
 * Fills the four view fields of an AddressBookAdapter.ViewHolder from a row view, and clears them
 * again. bind looks up each view by id in source with findRequiredView, which fails with the given
 * description naming the field when the id is absent. castView then casts the view to the field's
 * type. unbind sets every field back to null.
 */
package com.cmcc.hbb.android.phone.principal.contactbook.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cmcc.hbb.android.phone.principal.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class AddressBookAdapter$ViewHolder$$ViewBinder<T extends AddressBookAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.catalog, "field 'catalog'");
    target.catalog = finder.castView(view, R.id.catalog, "field 'catalog'");
    view = finder.findRequiredView(source, R.id.user_image, "field 'userImage'");
    target.userImage = finder.castView(view, R.id.user_image, "field 'userImage'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
  }

  @Override
  public void unbind(T target) {
    target.catalog = null;
    target.userImage = null;
    target.userName = null;
    target.phone = null;
  }
}
