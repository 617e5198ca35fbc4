package com.cmcc.hbb.android.phone.principal.main.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.cmcc.hbb.android.phone.principal.R;
import com.cmcc.hbb.android.phone.principal.main.fragment.DirectoryFragment;
import com.cmcc.hbb.android.phone.principal.main.fragment.DynamicFragment;
import com.cmcc.hbb.android.phone.principal.main.fragment.MoreFragment;
import com.cmcc.hbb.android.phone.principal.work.fragment.WorkTabFragment;
import com.telvavex.hbb.android.common.activities.BaseHbbActivity;
import com.telvavex.hbb.android.common.adapter.SimpleFragmentAdapter;
import com.telvavex.hbb.android.common.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: the four tabs in a pager, switched by the radio group at the bottom. Each tab
 * draws its own title bar.
 */
public class MainActivity extends BaseHbbActivity {
    @Bind(R.id.main_vp)
    CustomViewPager mainVp;
    @Bind(R.id.main_tab)
    RadioGroup mainTab;

    List<Fragment> fragments = new ArrayList<>();

    @Override
    public int onLayoutInflater() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The order of this list follows the order of the buttons in the radio group.
        fragments.add(new DynamicFragment());
        fragments.add(new DirectoryFragment());
        fragments.add(new WorkTabFragment());
        fragments.add(new MoreFragment());
        // Swiping is off, so only the radio group changes pages. All tabs stay loaded.
        mainVp.setPagingEnabled(false);
        mainVp.setOffscreenPageLimit(fragments.size() - 1);
        mainVp.setAdapter(new SimpleFragmentAdapter<>(getSupportFragmentManager(), fragments));
        mainTab.check(mainTab.getChildAt(0).getId());
    }

    @Override
    public void registerListener() {
        mainTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mainVp.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)), false);
            }
        });
    }
}
