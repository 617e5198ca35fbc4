/*
 * Binds the login screen's eight views to LoginActivity fields and releases them again. bind looks
 * each view up by its resource id in the source and casts it to the field's declared type. unbind
 * sets the same eight fields back to null, so after it runs the activity holds no reference to
 * those views.
 */
package com.cmcc.hbb.android.phone.principal.loginandregister.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.hbb.android.phone.principal.R;

public class LoginActivity$$ViewBinder<T extends com.cmcc.hbb.android.phone.principal.loginandregister.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the inflated layout, and the quoted text
    // names the field in that error. Each later pair of lines repeats this lookup-then-cast for
    // one field.
    view = finder.findRequiredView(source, R.id.login_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.login_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.login_pwd, "field 'password'");
    target.password = finder.castView(view, R.id.login_pwd, "field 'password'");
    view = finder.findRequiredView(source, R.id.login_bt, "field 'login'");
    target.login = finder.castView(view, R.id.login_bt, "field 'login'");
    view = finder.findRequiredView(source, R.id.sl_center, "field 'content'");
    target.content = finder.castView(view, R.id.sl_center, "field 'content'");
    view = finder.findRequiredView(source, R.id.header_content, "field 'headerContent'");
    target.headerContent = finder.castView(view, R.id.header_content, "field 'headerContent'");
    view = finder.findRequiredView(source, R.id.login_content, "field 'loginContent'");
    target.loginContent = finder.castView(view, R.id.login_content, "field 'loginContent'");
    view = finder.findRequiredView(source, R.id.phone_close, "field 'phoneImage'");
    target.phoneImage = finder.castView(view, R.id.phone_close, "field 'phoneImage'");
    view = finder.findRequiredView(source, R.id.login_close, "field 'passwordImage'");
    target.passwordImage = finder.castView(view, R.id.login_close, "field 'passwordImage'");
  }

  @Override
  public void unbind(T target) {
    // This list must match the fields assigned in bind; a field added there but not here would
    // keep its view after unbind.
    target.phone = null;
    target.password = null;
    target.login = null;
    target.content = null;
    target.headerContent = null;
    target.loginContent = null;
    target.phoneImage = null;
    target.passwordImage = null;
  }
}
