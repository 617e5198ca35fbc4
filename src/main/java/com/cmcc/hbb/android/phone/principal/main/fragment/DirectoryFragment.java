/*
 * Directory screen with two pages, a teacher contact page and a student contact page, selected
 * through a radio-button tab group. initViews sets the title, checks the first tab, configures the
 * pager and attaches an adapter over the two child fragments. registerListener then maps each tab
 * id to its page index.
 */
package com.cmcc.hbb.android.phone.principal.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.cmcc.hbb.android.phone.principal.R;
import com.cmcc.hbb.android.phone.principal.contactbook.view.fragment.AddressBookTeacherFragment;
import com.cmcc.hbb.android.phone.principal.contactbook.view.fragment.ContactBookStudentFragment;
import com.telvavex.hbb.android.common.adapter.SimpleFragmentAdapter;
import com.telvavex.hbb.android.common.fragments.BaseFragment;
import com.telvavex.hbb.android.common.model.TitleBarItem;
import com.telvavex.hbb.android.common.widget.BaseTitleBar;
import com.telvavex.hbb.android.common.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class DirectoryFragment extends BaseFragment {
    @Bind(R.id.title_bar)
    BaseTitleBar titleBar;

    @Bind(R.id.address)
    RadioGroup addressTab;
    @Bind(R.id.address_vp)
    CustomViewPager address_vp;
    SimpleFragmentAdapter<Fragment> adapter;
    List<Fragment> fragments = new ArrayList<>();


    private FragmentManager manager;

    @Override
    public int onLayoutInflater() {
        return R.layout.fragment_directory;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar.addCenterText(R.id.center_layout, new TitleBarItem(getString(R.string.tab_directory)));
        titleBar.showDivider();

        // Checks the first radio child by its id so the highlighted tab matches page 0; the group
        // must have at least one child.
        addressTab.check(addressTab.getChildAt(0).getId());
        address_vp.setOverScrollMode(View.OVER_SCROLL_NEVER);
        address_vp.setPagingEnabled(false);
        address_vp.setCurrentItem(0);
        // The order of insertion sets the page indices: the teacher page is 0 and the student page
        // is 1, matching the indices used in registerListener.
        fragments.add(AddressBookTeacherFragment.getInstence(false));
        fragments.add(new ContactBookStudentFragment());
        // Uses the child fragment manager because these pages are nested inside this fragment.
        adapter = new SimpleFragmentAdapter<>(getChildFragmentManager(), fragments);
        address_vp.setAdapter(adapter);
    }

    @Override
    public void registerListener() {
        addressTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Switches pages without a scroll animation; a checked id other than the two tab
                // ids leaves the current page unchanged.
                switch (checkedId) {
                    case R.id.address_teachers:

                        address_vp.setCurrentItem(0, false);
                        break;
                    case R.id.address_parent:
                        address_vp.setCurrentItem(1, false);

                        break;
                }
            }
        });
    }

    @Override
    public void bindData() {

    }
}
