/*
 * Connects ChangePasswordActivity's title bar and three password fields to their layout views by
 * id, and clears them again on unbind.
 */
package com.cmcc.hbb.android.phone.principal.setting.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.cmcc.hbb.android.phone.principal.R;
import com.telvavex.hbb.android.common.widget.BaseTitleBar;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, naming the field in the
    // message. A layout missing any of these four views therefore fails at bind time.
    view = finder.findRequiredView(source, R.id.pwd_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.pwd_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.edit_old_pwd, "field 'editOldPwd'");
    target.editOldPwd = finder.castView(view, R.id.edit_old_pwd, "field 'editOldPwd'");
    view = finder.findRequiredView(source, R.id.edit_new_pwd, "field 'editNewPwd'");
    target.editNewPwd = finder.castView(view, R.id.edit_new_pwd, "field 'editNewPwd'");
    view = finder.findRequiredView(source, R.id.edit_confirm_pwd, "field 'editConfirmPwd'");
    target.editConfirmPwd = finder.castView(view, R.id.edit_confirm_pwd, "field 'editConfirmPwd'");
  }

  /**
   * Nulls the same four fields so the activity stops holding the views.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.editOldPwd = null;
    target.editNewPwd = null;
    target.editConfirmPwd = null;
  }
}
