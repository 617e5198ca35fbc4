/*
 * Binds the five annotated view fields of AddressBookTeacherFragment to views looked up by id in
 * the given source, and clears them again on unbind. Each lookup is required, so a layout missing
 * any of these ids makes bind fail with a message naming the field.
 */
package com.cmcc.hbb.android.phone.principal.contactbook.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cmcc.hbb.android.phone.principal.R;
import com.telvavex.hbb.android.common.widget.sortlist.SideBar;

import in.srain.cube.ultra.pulltorefresh.RecylerViewRefreshLayout;

public class AddressBookTeacherFragment$$ViewBinder<T extends AddressBookTeacherFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One holder is reused for every lookup, and each found view is cast to the type of its target
    // field.
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.touch_alert, "field 'touchAlert'");
    target.touchAlert = finder.castView(view, R.id.touch_alert, "field 'touchAlert'");
    view = finder.findRequiredView(source, R.id.side_bar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.side_bar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.sort_list, "field 'sortList'");
    target.sortList = finder.castView(view, R.id.sort_list, "field 'sortList'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  /**
   * Nulls each bound field so the fragment keeps no references to views of a torn-down layout. The
   * fields stay unusable until bind runs again.
   */
  @Override
  public void unbind(final T target) {
    target.content = null;
    target.touchAlert = null;
    target.sideBar = null;
    target.sortList = null;
    target.refreshLayout = null;
  }
}
