/*
 * Backs a fragment pager with a list of fragments supplied by the caller. Each page index maps
 * straight to the list entry at that index, and the page count is the list's size.
 */
package com.telvavex.hbb.android.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SimpleFragmentAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private FragmentManager fragmentManager;
    private List<T> fragments = new ArrayList<>();

    public SimpleFragmentAdapter(FragmentManager fm, List<T> fragments) {
        super(fm);
        this.fragmentManager = fm;
        // The caller's list is held by reference, so getItem and getCount read whatever it holds
        // at the time they are called.
        this.fragments = fragments;
    }



    @Override
    public T getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }



}
