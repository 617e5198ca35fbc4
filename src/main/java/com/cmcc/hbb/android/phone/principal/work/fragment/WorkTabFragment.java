/*
 * Hosts two child fragments in one container, a looping image card view and a grid, and toggles
 * between them from the toolbar's right action. initViews creates both, commits the card one and
 * sets the matching icon. Each click advances the type, updates the icon, and hides the fragment
 * on show while adding or showing the other.
 */
package com.cmcc.hbb.android.phone.principal.work.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.Bind;

import com.cmcc.hbb.android.phone.principal.R;
import com.telvavex.hbb.android.common.fragments.BaseFragment;
import com.telvavex.hbb.android.common.utils.ToastUtils;
import com.telvavex.hbb.android.common.widget.ActionToolBar;

/**
 * 工作台主界面
 */
public class WorkTabFragment extends BaseFragment
{
	@Bind(R.id.toolBar)
	ActionToolBar toolBar;
	
	private Fragment mContent;
	
	public static final int TYPE_CARD = 0;
	public static final int TYPE_GRID = 1;
	/**
	 * Indexes both mFragments and mTitleRightIcon, so the two arrays must stay the same length.
	 */
	private int mCurrentFragmentType = TYPE_CARD;
	private int[] mTitleRightIcon = {R.mipmap.work_img_title_icon, R.mipmap.work_grid_title_icon};
	
	private Fragment[] mFragments = new Fragment[2];
	
	
	@Override
	public int onLayoutInflater()
	{
		return R.layout.fragment_work_tab;
	}
	
	@Override
	public void initViews(Bundle savedInstanceState)
	{
		super.initViews(savedInstanceState);
		toolBar.setCenterText(R.string.title_work);
		
		mFragments[TYPE_CARD] = new WorkImgLoopFragment();
		mFragments[TYPE_GRID] = new WorkGridFragment();
		
		mContent = mFragments[mCurrentFragmentType];
		// Replace puts the card fragment into fl_container as the first content.
		commitFragment(R.id.fl_container, mContent);
		swithRightIcon();
	}
	
	
	@Override
	public void registerListener()
	{
		super.registerListener();
		
		toolBar.setOnRightActionClickListener(new ActionToolBar.OnRightActionClickListener()
		{
			@Override
			public void onItemClick(int id)
			{
				// Pre-increment and then modulo toggles the type: 0 becomes 1, and 1 becomes 2 % 2
				// = 0.
				mCurrentFragmentType = ++mCurrentFragmentType % mTitleRightIcon.length;
				swithRightIcon();
				switchContent(mFragments[mCurrentFragmentType]);
				ToastUtils.showShort(getActivity(), "当前fragment类型:" + mCurrentFragmentType);
			}
		});
	}
	
	private void swithRightIcon()
	{
		toolBar.addRightAction(ActionToolBar.ActionBuilder.with(getActivity()).setId(R.id.right_layout).setIcon(mTitleRightIcon[mCurrentFragmentType]));
	}
	
	
	private void commitFragment(int layout, Fragment fragment)
	{
		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.replace(layout, fragment);
		transaction.commit();
	}
	
	private void switchContent(Fragment to)
	{
		// mContent tracks the fragment on show; the first switch adds the grid fragment, and later
		// switches only hide and show fragments already added.
		if (mContent != to)
		{
			FragmentManager fm = getChildFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			if (!to.isAdded())
			{
				transaction.hide(mContent).add(R.id.fl_container, to).commit();
			} else
			{
				transaction.hide(mContent).show(to).commitAllowingStateLoss();
			}
			mContent = to;
		}
	}
}
