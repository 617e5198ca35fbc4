/*
 * Connects a DirectoryFragment to its title bar, tab radio group and view pager by id. bind finds
 * each required view in the source and stores it in the fragment, and unbind clears all three
 * fields. The addressTab field is filled from the address id, and findRequiredView fails with a
 * message naming the field if an id is absent from the layout.
 */
package com.cmcc.hbb.android.phone.principal.main.fragment;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.cmcc.hbb.android.phone.principal.R;
import com.telvavex.hbb.android.common.widget.BaseTitleBar;
import com.telvavex.hbb.android.common.widget.CustomViewPager;

public class DirectoryFragment$$ViewBinder<T extends DirectoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.address, "field 'addressTab'");
    target.addressTab = finder.castView(view, R.id.address, "field 'addressTab'");
    view = finder.findRequiredView(source, R.id.address_vp, "field 'address_vp'");
    target.address_vp = finder.castView(view, R.id.address_vp, "field 'address_vp'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.addressTab = null;
    target.address_vp = null;
  }
}
