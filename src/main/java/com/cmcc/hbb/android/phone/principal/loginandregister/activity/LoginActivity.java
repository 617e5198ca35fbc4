/*
 * Runs the phone-and-password login screen. initViews prefills the phone field with the stored
 * user name, and registerListener wires the clear buttons, text watchers, focus handlers, the
 * layout's keyboard-state listener and the password field's editor action. The login button and
 * the editor action both lead to onLogin, which validates locally and marks a bad field with an
 * error icon. Only valid input goes on to a LoginPresenter, which answers through loginSuccess or
 * loginFail; both close the loading dialog.
 */
package com.cmcc.hbb.android.phone.principal.loginandregister.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cmcc.hbb.android.phone.principal.PrincipalApplication;
import com.cmcc.hbb.android.phone.principal.R;
import com.cmcc.hbb.android.phone.principal.loginandregister.listener.ILoginView;
import com.cmcc.hbb.android.phone.principal.loginandregister.presenter.LoginPresenter;
import com.cmcc.hbb.android.phone.principal.main.activity.MainActivity;
import com.hx.hbb.data.auth.utils.AuthHelper;
import com.hx.hbb.data.common.constant.CommonConstants;
import com.hx.hbb.data.common.constant.GlobalConstants;
import com.igexin.sdk.PushManager;
import com.telvavex.hbb.android.common.activities.BaseHbbActivity;
import com.telvavex.hbb.android.common.utils.NetworkUtil;
import com.telvavex.hbb.android.common.utils.ScreenUtils;
import com.telvavex.hbb.android.common.utils.StringUtils;
import com.telvavex.hbb.android.common.utils.ToastUtils;
import com.telvavex.hbb.android.common.utils.ToolPhone;
import com.telvavex.hbb.android.common.utils.update.UpdateManager;
import com.telvavex.hbb.android.common.widget.LinearlayoutView;
import com.telvavex.hbb.android.common.widget.LoadingDialog;

public class LoginActivity extends BaseHbbActivity implements ILoginView, View.OnClickListener {

    @Bind(R.id.login_phone)
    EditText phone;
    @Bind(R.id.login_pwd)
    EditText password;
    @Bind(R.id.login_bt)
    Button login;
    @Bind(R.id.sl_center)
    LinearlayoutView content;
    @Bind(R.id.header_content)
    RelativeLayout headerContent;
    @Bind(R.id.login_content)
    LinearLayout loginContent;
    /**
     * Each ImageButton has two roles: a clear icon while its field holds text, and an error icon
     * after onLogin rejects that field; a click clears the field in either case.
     */
    @Bind(R.id.phone_close)
    ImageButton phoneImage;
    @Bind(R.id.login_close)
    ImageButton passwordImage;

    /**
     * Created in initViews, shown just before the presenter call, and dismissed by whichever
     * callback the presenter makes.
     */
    private LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int onLayoutInflater() {
        return R.layout.activity_login;
    }

    /**
     * Sets the application-wide update flag before asking UpdateManager to check with the
     * configured token, passing true as the second argument.
     */
    private void checkUpdate(){
        PrincipalApplication.isUpdate = true;
        new UpdateManager(this).checkUpdate(CommonConstants.FIR_IM_TOKEN, true);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        dialog = new LoadingDialog(this);
        String name = AuthHelper.getUserName();
        phone.setText(name);
        // Puts the cursor after the prefilled name; an 11-character stored name leaves it at index
        // 11.
        phone.setSelection(name.length());
    }

    @Override
    public void registerListener() {
        phoneImage.setOnClickListener(this);
        passwordImage.setOnClickListener(this);
        login.setOnClickListener(this);
        phone.addTextChangedListener(new LoginTextWatcher(LoginTextWatcher.TYPE_PHONE));
        password.addTextChangedListener(new LoginTextWatcher(LoginTextWatcher.TYPE_PASSWORD));
        content.setKeyBordStateListener(new LinearlayoutView.KeyBordStateListener() {
            @Override
            public void stateChange(boolean state) {
                // A true state hides the header and centers the form with no top padding. A false
                // state shows the header and restores a 40dp top padding, converted to pixels for
                // this screen.
                headerContent.setVisibility(state ? View.GONE : View.VISIBLE);
                loginContent.setGravity(state ? Gravity.CENTER : Gravity.NO_GRAVITY);
                loginContent.setPadding(0, state ? 0 : ScreenUtils.dip2px(LoginActivity.this,40.0F), 0, 0);
            }
        });
        phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                switchPhoneDelete(hasFocus);
            }
        });
        password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                switchPasswordDelete(hasFocus);
            }
        });

        password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers the Enter key and IME_ACTION_DONE the soft keyboard's done
                // action. Returning true consumes every action, including ones that do not start a
                // login.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                    onLogin();
                }
                return true;
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Compares by reference against the bound fields, so only these three views are handled.
        if (v == login) {
            this.onLogin();

        } else if (v == phoneImage) {
            // Clearing the text also fires the phone TextWatcher, which calls switchPhoneDelete
            // with false.
            phone.setText("");
            phoneImage.setVisibility(View.GONE);

        } else if (v == passwordImage) {
            password.setText("");
            passwordImage.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the icon to the clear image and shows it only when flag is true and the trimmed text
     * is non-empty. With input of only spaces the button stays hidden even while focused.
     */
    public void switchPhoneDelete(boolean flag) {
        String str = phone.getText().toString().trim();
        phoneImage.setImageResource(R.mipmap.denglu_btn_shanchu);
        phoneImage.setVisibility(flag && str.length() > 0 ? View.VISIBLE : View.GONE);
    }

    public void switchPasswordDelete(boolean flag) {
        String str = password.getText().toString().trim();
        passwordImage.setImageResource(R.mipmap.denglu_btn_shanchu);
        passwordImage.setVisibility(flag && str.length() > 0?View.VISIBLE:View.GONE);
    }

    /**
     * The error icon lasts until the next focus change or text edit calls switchPhoneDelete, which
     * restores the clear image.
     */
    public void showPhoneError() {
        phoneImage.setImageResource(R.mipmap.denglu_btn_tanhao);
        phoneImage.setVisibility(View.VISIBLE);
    }

    public void showPasswordError() {
        passwordImage.setImageResource(R.mipmap.denglu_btn_tanhao);
        passwordImage.setVisibility(View.VISIBLE);
    }

    /**
     * Checks run in a fixed order: phone, empty password, password format, then network. Only the
     * first failure is reported. With an empty phone and an empty password, only the phone error
     * icon and toast appear.
     */
    public void onLogin() {
        headerContent.setVisibility(View.VISIBLE);
        clickToHide();

        String userName = phone.getText().toString().trim();
        String pwd = password.getText().toString().trim();
        if (StringUtils.isEmpty(userName) || !ToolPhone.judgePhone(userName)) {
            showPhoneError();
            ToastUtils.showTextToast(LoginActivity.this, getResources().getString(R.string.input_correct_phone));
        } else if (StringUtils.isEmpty(pwd)) {
            showPasswordError();
            ToastUtils.showTextToast(LoginActivity.this, getResources().getString(R.string.error_pwd_not_null));
        } else if (!ToolPhone.judgePassword(pwd)) {
            showPasswordError();
            ToastUtils.showTextToast(LoginActivity.this, getResources().getString(R.string.input_correct_password));
        } else if (!NetworkUtil.isNetworkAvailable(LoginActivity.this)) {
            ToastUtils.showTextToast(LoginActivity.this, getResources().getString(R.string.no_net));
        } else {
            // A fresh presenter is made for each attempt, and the dialog stays up until
            // loginSuccess or loginFail runs.
            dialog.show();
            LoginPresenter presenter = new LoginPresenter(this);
            presenter.login(userName, pwd);
        }
    }

    @Override
    public void loginSuccess() {
        dialog.dismiss();
        //1、登陆成功后，绑定账号，实现个推推送到指定的账号
        PushManager.getInstance().bindAlias(LoginActivity.this, GlobalConstants.userId);

        // 2、跳转主界面
        startActivity(new Intent(LoginActivity.this,MainActivity.class));
        // Finishing removes the login screen, so Back from MainActivity does not return to it.
        finish();
    }

    @Override
    public void loginFail(String error) {
        // Shows whatever text the presenter passed, which comes from the error's message.
        dialog.dismiss();
        ToastUtils.showTextToast(LoginActivity.this, error);
    }

    /**
     * Being an inner class, each watcher calls the enclosing activity's switch methods; type
     * selects the phone or the password field.
     */
    public class LoginTextWatcher implements TextWatcher {

        public static final int TYPE_PHONE = 0x01;
        public static final int TYPE_PASSWORD = 0x02;
        public int type = TYPE_PHONE;

        public LoginTextWatcher(int type) {
            this.type = type;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String str = s.toString();
            if (type == TYPE_PHONE) {
                // Passes "text is non-empty" as the flag, so typing shows the clear button, and
                // deleting the last character hides it.
                switchPhoneDelete(str.length()>0);
            } else {
                switchPasswordDelete(str.length()>0);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
