/*
 * Shows one guide page. The factory stores an image resource and a button flag in the fragment
 * arguments, and initViews reads them back to set the image and to show or hide the enter button.
 * Tapping the button opens the main screen for a logged-in user and the login screen otherwise,
 * then closes the host activity.
 */
package com.cmcc.hbb.android.phone.principal.splash.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.cmcc.hbb.android.phone.principal.PrincipalApplication;
import com.cmcc.hbb.android.phone.principal.R;
import com.cmcc.hbb.android.phone.principal.loginandregister.activity.LoginActivity;
import com.cmcc.hbb.android.phone.principal.main.activity.MainActivity;
import com.telvavex.hbb.android.common.fragments.BaseFragment;

public class GuideFragment extends BaseFragment {
    @Bind(R.id.guide_image)
    ImageView guideImage;
    @Bind(R.id.comein_btn)
    TextView comeinBtn;

    /**
     * The values go into the arguments bundle rather than fields, so the fragment keeps them if
     * the system recreates it.
     */
    public static GuideFragment getInstance(int image, boolean isShow) {
        GuideFragment fragment = new GuideFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("image", image);
        bundle.putBoolean("isshow", isShow);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        guideImage.setImageResource(getArguments().getInt("image"));
        comeinBtn.setVisibility(getArguments().getBoolean("isshow") ? View.VISIBLE : View.GONE);
    }

    @Override
    public int onLayoutInflater() {
        return R.layout.fragment_guide;
    }

    @Override
    public void registerListener() {
        comeinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PrincipalApplication.getInstance().isLogin ? MainActivity.class : LoginActivity.class));
                getActivity().finish();
            }
        });
    }
}
