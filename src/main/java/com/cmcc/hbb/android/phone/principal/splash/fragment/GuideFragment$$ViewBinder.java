/*
 * Connects the guide page's image and enter button fields to their views, and clears both fields
 * on unbind. Each required lookup fails and reports the quoted field name if the view is absent
 * from the layout.
 */
package com.cmcc.hbb.android.phone.principal.splash.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cmcc.hbb.android.phone.principal.R;

public class GuideFragment$$ViewBinder<T extends GuideFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guide_image, "field 'guideImage'");
    target.guideImage = finder.castView(view, R.id.guide_image, "field 'guideImage'");
    view = finder.findRequiredView(source, R.id.comein_btn, "field 'comeinBtn'");
    target.comeinBtn = finder.castView(view, R.id.comein_btn, "field 'comeinBtn'");
  }

  @Override public void unbind(T target) {
    target.guideImage = null;
    target.comeinBtn = null;
  }
}
