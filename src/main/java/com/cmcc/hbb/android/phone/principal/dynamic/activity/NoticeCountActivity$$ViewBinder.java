/*
 * Looks up each of NoticeCountActivity's seven bound views by id in source and casts it into the
 * matching field. A missing id makes findRequiredView fail with a message naming that field.
 * unbind sets all seven fields back to null.
 */
package com.cmcc.hbb.android.phone.principal.dynamic.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.hbb.android.phone.principal.R;

public class NoticeCountActivity$$ViewBinder<T extends NoticeCountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.tool_bar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.notice_tab, "field 'noticeTab'");
    target.noticeTab = finder.castView(view, R.id.notice_tab, "field 'noticeTab'");
    // The two radio button ids bound here are the ids the activity compares against checkedId, so
    // they must match the layout.
    view = finder.findRequiredView(source, R.id.rb_readers, "field 'rbReaders'");
    target.rbReaders = finder.castView(view, R.id.rb_readers, "field 'rbReaders'");
    view = finder.findRequiredView(source, R.id.rb_unreaders, "field 'rbUnreaders'");
    target.rbUnreaders = finder.castView(view, R.id.rb_unreaders, "field 'rbUnreaders'");
    view = finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
    target.flContainer = finder.castView(view, R.id.fl_container, "field 'flContainer'");
    view = finder.findRequiredView(source, R.id.readers_list, "field 'readersList'");
    target.readersList = finder.castView(view, R.id.readers_list, "field 'readersList'");
    view = finder.findRequiredView(source, R.id.unreaders_list, "field 'unreadersList'");
    target.unreadersList = finder.castView(view, R.id.unreaders_list, "field 'unreadersList'");
  }

  @Override
  public void unbind(T target) {
    target.toolBar = null;
    target.noticeTab = null;
    target.rbReaders = null;
    target.rbUnreaders = null;
    target.flContainer = null;
    target.readersList = null;
    target.unreadersList = null;
  }
}
