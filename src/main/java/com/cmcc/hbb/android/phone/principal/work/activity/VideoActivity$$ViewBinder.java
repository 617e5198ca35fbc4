/*
 * Binds VideoActivity's toolBar, llContainer and videoView fields to the views with ids tool_bar,
 * ll_container and video_view found in source, and unbind sets those three fields back to null.
 */
package com.cmcc.hbb.android.phone.principal.work.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.cmcc.hbb.android.phone.principal.R;
import com.telvavex.hbb.android.common.widget.ActionToolBar;

public class VideoActivity$$ViewBinder<T extends com.cmcc.hbb.android.phone.principal.work.activity.VideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView treats each id as mandatory, so a layout missing one of these views fails
    // at bind time, and the quoted field text names it in the failure message.
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.tool_bar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.video_view, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.video_view, "field 'videoView'");
  }

  @Override
  public void unbind(T target) {
    // After this, any use of these fields by the activity sees null.
    target.toolBar = null;
    target.llContainer = null;
    target.videoView = null;
  }
}
