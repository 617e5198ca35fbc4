/*
 * Binds VideoH5Activity's toolBar, webView, llContainer and progressBar fields to the views
 * tool_bar, web_view, ll_container and progress_bar found in source, and unbind sets the same four
 * fields back to null. Each lookup is required, so a layout missing any of these ids fails at bind
 * time instead of leaving a field null.
 */
package com.cmcc.hbb.android.phone.principal.work.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.cmcc.hbb.android.phone.principal.R;
import com.telvavex.hbb.android.common.widget.ActionToolBar;

public class VideoH5Activity$$ViewBinder<T extends com.cmcc.hbb.android.phone.principal.work.activity.VideoH5Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
    // castView checks that the found view fits the field's type and names the field if it does
    // not.
    target.toolBar = finder.castView(view, R.id.tool_bar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
  }

  @Override
  public void unbind(T target) {
    target.toolBar = null;
    target.webView = null;
    target.llContainer = null;
    target.progressBar = null;
  }
}
