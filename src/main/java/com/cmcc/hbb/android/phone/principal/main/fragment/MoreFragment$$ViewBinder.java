/*
 * Binds MoreFragment's recycler view, avatar view and two text views, plus five strings from
 * resources, for the given source. It clears the view fields on unbind.
 */
package com.cmcc.hbb.android.phone.principal.main.fragment;

import android.content.res.Resources;

import butterknife.ButterKnife;

import com.cmcc.hbb.android.phone.principal.R;

public class MoreFragment$$ViewBinder<T extends com.cmcc.hbb.android.phone.principal.main.fragment.MoreFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    android.view.View view;
    // findRequiredView fails when the id is absent from the source. The quoted field name only
    // labels that error.
    view = finder.findRequiredView(source, R.id.recyler_setting, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyler_setting, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.user_image, "field 'userImage'");
    target.userImage = finder.castView(view, R.id.user_image, "field 'userImage'");
    view = finder.findRequiredView(source, R.id.text_user_name, "field 'textUserName'");
    target.textUserName = finder.castView(view, R.id.text_user_name, "field 'textUserName'");
    view = finder.findRequiredView(source, R.id.text_school_name, "field 'textSchoolName'");
    target.textSchoolName = finder.castView(view, R.id.text_school_name, "field 'textSchoolName'");
    // The strings are resolved through the context of the same source that supplied the views.
    Resources res = finder.getContext(source).getResources();
    target.titleChangePwd = res.getString(R.string.title_change_pwd);
    target.cacheTitle = res.getString(R.string.clear_cache);
    target.cacheSubtitle = res.getString(R.string.intention);
    target.checkVersion = res.getString(R.string.check_version);
    target.logOut = res.getString(R.string.title_log_out);
  }

  @Override
  public void unbind(T target) {
    // Only the four view fields are cleared; the five string fields keep their values after
    // unbind.
    target.recyclerView = null;
    target.userImage = null;
    target.textUserName = null;
    target.textSchoolName = null;
  }
}
