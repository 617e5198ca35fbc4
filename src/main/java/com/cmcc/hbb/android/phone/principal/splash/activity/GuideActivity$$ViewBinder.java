/*
 * Connects the guide screen's page indicator and pager fields to their views in the layout, and
 * clears both fields again on unbind.
 */
package com.cmcc.hbb.android.phone.principal.splash.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cmcc.hbb.android.phone.principal.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails if the view is missing, and the quoted field name is what the
    // error reports.
    view = finder.findRequiredView(source, R.id.indicator, "field 'Indicator'");
    target.Indicator = finder.castView(view, R.id.indicator, "field 'Indicator'");
    view = finder.findRequiredView(source, R.id.guide_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.guide_pager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.Indicator = null;
    target.viewPager = null;
  }
}
