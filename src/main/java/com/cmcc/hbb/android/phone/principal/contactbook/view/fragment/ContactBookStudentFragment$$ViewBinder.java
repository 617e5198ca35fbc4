/*
 * Binds ContactBookStudentFragment's expandable student list and its refresh container to views
 * found by id in the source, and nulls both fields on unbind. Both lookups are required, so a
 * layout lacking either id makes bind fail with a message naming the field.
 */
package com.cmcc.hbb.android.phone.principal.contactbook.view.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.cmcc.hbb.android.phone.principal.R;

import in.srain.cube.ultra.pulltorefresh.RecylerViewRefreshLayout;

public class ContactBookStudentFragment$$ViewBinder<T extends ContactBookStudentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sort_list, "field 'sortList'");
    target.sortList = finder.castView(view, R.id.sort_list, "field 'sortList'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(final T target) {
    target.sortList = null;
    target.refreshLayout = null;
  }
}
