/*
 * Screen for changing the account password: the user types the old password, a new one and its
 * confirmation, then taps the title bar's save text. judge and judgeForm check the input in a
 * fixed order, and only then call ChangePasswordPresenter with a ChangePasswordCallBack. A loading
 * dialog is shown for the request, and both callback outcomes dismiss it. A TextWatcher on each
 * field keeps the save text grey while any field is empty and dark once all three hold text. The
 * back item hides the soft keyboard and closes the screen.
 */
package com.cmcc.hbb.android.phone.principal.setting.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.cmcc.hbb.android.phone.principal.R;
import com.cmcc.hbb.android.phone.principal.setting.IChangePasswordView;
import com.cmcc.hbb.android.phone.principal.setting.presenter.ChangePasswordPresenter;
import com.hx.hbb.data.common.exception.CommonException;
import com.telvavex.hbb.android.common.activities.BaseHbbActivity;
import com.telvavex.hbb.android.common.model.TitleBarItem;
import com.telvavex.hbb.android.common.utils.NetworkUtil;
import com.telvavex.hbb.android.common.utils.StringUtils;
import com.telvavex.hbb.android.common.utils.ToastUtils;
import com.telvavex.hbb.android.common.utils.ToolPhone;
import com.telvavex.hbb.android.common.widget.BaseTitleBar;
import com.telvavex.hbb.android.common.widget.LoadingDialog;

public class ChangePasswordActivity extends BaseHbbActivity {
    @Bind(R.id.pwd_bar)
    BaseTitleBar titleBar;
    @Bind(R.id.edit_old_pwd)
    EditText editOldPwd;
    @Bind(R.id.edit_new_pwd)
    EditText editNewPwd;
    @Bind(R.id.edit_confirm_pwd)
    EditText editConfirmPwd;

    private ChangePasswordPresenter presenter;
    private LoadingDialog dialog;

    /**
     * The save text view in the title bar, looked up in initViews and recoloured by
     * ChangeTextWatcher.
     */
    TextView text;

    @Override
    public int onLayoutInflater() {
        return R.layout.activity_changepwd;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        presenter = new ChangePasswordPresenter();
        dialog = new LoadingDialog(this);
        titleBar.addLeftItem(R.id.left_layout, new TitleBarItem(getResources().getDrawable(R.mipmap.icon_back)));
        titleBar.addCenterText(R.id.center_layout, new TitleBarItem(getString(R.string.title_change_pwd)));
        titleBar.addRightItem(R.id.right_layout, new TitleBarItem(R.id.right_text, getString(R.string.save)));
        // Looked up only after addRightItem has been given R.id.right_text.
        text = (TextView) findViewById(R.id.right_text);
        text.setTextColor(getResources().getColor(R.color.gray_c4c4));
        titleBar.showDivider();
    }

    @Override
    public void registerListener() {
        super.registerListener();
        titleBar.setOnItemClickListener(new BaseTitleBar.OnItemClickListener() {
            @Override
            public void onItemClick(BaseTitleBar titleBar, int id) {
                switch (id) {
                    case R.id.left_layout:
                        // The keyboard is hidden using the focused view's window token, so with no
                        // focused view the step is skipped.
                        if(ChangePasswordActivity.this.getCurrentFocus() != null) {
                            InputMethodManager mInputMethodManager = (InputMethodManager) ChangePasswordActivity.this
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            mInputMethodManager.hideSoftInputFromWindow(ChangePasswordActivity.this.getCurrentFocus()
                                    .getWindowToken(), 0);

                        }
                        ChangePasswordActivity.this.finish();
                        break;
                    case R.id.right_layout:
                        // Save tap; see judge for when anything happens.
                        judge();
                        break;
                }
            }
        });
        // Each field gets its own watcher, but all three run the same check across every field.
        editOldPwd.addTextChangedListener(new ChangeTextWatcher());
        editNewPwd.addTextChangedListener(new ChangeTextWatcher());
        editConfirmPwd.addTextChangedListener(new ChangeTextWatcher());
    }

    /**
     * Reads the three fields trimmed. Unless all three are non-empty after trimming, both empty
     * branches leave the tap with no effect and no message. Text of only spaces darkens the save
     * text, since the watcher does not trim, yet it still does nothing here.
     */
    public void judge() {
        String old_password = editOldPwd.getText().toString().trim();
        String new_password = editNewPwd.getText().toString().trim();
        String next_password = editConfirmPwd.getText().toString().trim();
        if (StringUtils.isEmpty(old_password) && StringUtils.isEmpty(new_password) && StringUtils.isEmpty(next_password)) {
        } else if (StringUtils.isEmpty(old_password) || StringUtils.isEmpty(new_password) || StringUtils.isEmpty(next_password)) {
        } else {
            judgeForm(old_password, new_password, next_password);
        }


    }

    /**
     * Checks run in order: every password must pass ToolPhone.judgePasswordWhenChange, then the
     * new password and its confirmation must match, then the network must be up. Only then is the
     * request sent. Any failed check ends with a toast and no request.
     */
    private void judgeForm(String old_password, String new_password, String next_password) {
        if (ToolPhone.judgePasswordWhenChange(old_password) && ToolPhone.judgePasswordWhenChange(new_password) && ToolPhone.judgePasswordWhenChange(next_password)) {
            if (judgeIfSame(new_password, next_password)) {
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    ToastUtils.showTextToast(this, getString(R.string.msg_weak_net));
                } else {
                    // Shown before the request; ChangePasswordCallBack dismisses it on both
                    // success and failure.
                    dialog.show();
                    // Only the old and new passwords are sent; the confirmation is used just for
                    // the match check.
                    presenter.changePassword(old_password, new_password, new ChangePasswordCallBack());
                }

            } else {
                ToastUtils.showTextToast(this, getString(R.string.msg_different_pwd));
            }

        } else {
            // Picks the message for a rejected password. If all three lengths are within 6 to 12,
            // msg_only_num_and_letter is shown; otherwise msg_six_to_twelve is shown. For example,
            // an old password of five characters gives msg_six_to_twelve even if the other two are
            // fine.
            if (judgeLength(old_password) && judgeLength(new_password) && judgeLength(next_password)) {
                ToastUtils.showTextToast(this, getString(R.string.msg_only_num_and_letter));

            } else {
                ToastUtils.showTextToast(this, getString(R.string.msg_six_to_twelve));

            }
        }

    }

    /**
     * Inclusive bounds: 6 and 12 characters pass, 5 and 13 fail.
     */
    public boolean judgeLength(String pwd) {
        if (pwd.length() >= 6 && pwd.length() <= 12) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Exact, case-sensitive comparison of the trimmed strings.
     */
    private boolean judgeIfSame(String new_password, String next_password) {
        if (new_password.equals(next_password)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 文本变化接口，处理文本变化时的逻辑
     */
    class ChangeTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Dark only when all three fields hold text; the next check covers the opposite case,
            // where any field is empty.
            if (!StringUtils.isEmpty(editOldPwd.getText().toString()) && !StringUtils.isEmpty(editNewPwd.getText()) && !StringUtils.isEmpty(editConfirmPwd.getText())) {
                text.setTextColor(getResources().getColor(R.color.drak_text_color));
            }
            if (StringUtils.isEmpty(editOldPwd.getText().toString()) || StringUtils.isEmpty(editNewPwd.getText().toString()) || StringUtils.isEmpty(editConfirmPwd.getText().toString())) {
                text.setTextColor(getResources().getColor(R.color.gray_c4c4));

            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    class ChangePasswordCallBack implements IChangePasswordView {

        @Override
        public void onSuccess() {
            // The dialog is dismissed first so it is not left showing over a finishing activity.
            dialog.dismiss();
            ToastUtils.showTextToast(ChangePasswordActivity.this, getString(R.string.msg_success_pwd));
            ChangePasswordActivity.this.finish();
        }

        @Override
        public void onFail(Throwable e) {
            dialog.dismiss();
            // Only a CommonException with one of the two codes below gets a toast. Any other error
            // or code just closes the dialog with no message.
            if (e instanceof CommonException) {
                int code = ((CommonException) e).getErrorCode();
                switch (code) {
                    case 10120001:
                        ToastUtils.showTextToast(ChangePasswordActivity.this, getString(R.string.error_fail_pwd));

                        break;
                    case 10120002:
                        ToastUtils.showTextToast(ChangePasswordActivity.this, getString(R.string.msg_input_right_pwd));

                        break;
                }
            }
        }
    }
}
