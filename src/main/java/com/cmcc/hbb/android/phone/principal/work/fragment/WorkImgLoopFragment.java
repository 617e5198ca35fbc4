/*
 * Shows a fixed list of three work entries in a Gallery that starts at a very high position, with
 * a page indicator that follows the selection. initViews fills the data, attaches the adapter,
 * sets a layout animation and sizes the indicator. registerListener then keeps the stored
 * position, indicator page and adapter's selected item in step with each selection. A touch flag
 * makes the timer task skip its advance while a finger is down, and onDestroy cancels the timer.
 */
package com.cmcc.hbb.android.phone.principal.work.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.Gallery;

import butterknife.Bind;

import com.cmcc.hbb.android.phone.principal.R;
import com.cmcc.hbb.android.phone.principal.work.adapter.WorkImgAdapter;
import com.cmcc.hbb.android.phone.principal.work.entity.WorkGridEntity;
import com.telvavex.hbb.android.common.fragments.BaseFragment;
import com.telvavex.hbb.android.common.utils.ToastUtils;
import com.telvavex.hbb.android.common.widget.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 两边外切loop效果
 */
public class WorkImgLoopFragment extends BaseFragment
{
	@Bind(R.id.gallery)
	Gallery gallery;
	@Bind(R.id.indicatorView)
	PageIndicatorView indicatorView;
	
	private WorkImgAdapter mAdapter;
	private List<WorkGridEntity> mDatas = new ArrayList<>();
	/**
	 * Written on the UI thread by the touch listener and read by the timer task's thread; it is
	 * true from ACTION_DOWN or ACTION_MOVE until ACTION_UP.
	 */
	private boolean mIsUserTouched = false;
	private int mCurrentPosition = 0;
	private Timer mTimer = new Timer();
	private TimerTask mTimerTask = new TimerTask()
	{
		@Override
		public void run()
		{
			if (!mIsUserTouched)
			{
				// Wraps into 0..size-1, so mDatas must be non-empty or the modulo throws
				// ArithmeticException; with three items, 2 becomes 0.
				mCurrentPosition = (mCurrentPosition + 1) % mDatas.size();
				// The Gallery must be changed on the UI thread, so the selection is posted there
				// from the timer's thread.
				getActivity().runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						gallery.setSelection(mCurrentPosition);
					}
				});
			}
		}
	};
	
	
	@Override
	public void onDestroy()
	{
		// Cancelling stops any further task runs once the fragment is destroyed.
		mTimer.cancel();
		super.onDestroy();
	}
	
	@Override
	public int onLayoutInflater()
	{
		return R.layout.fragment_work_img_loop;
	}
	
	@Override
	public void initViews(Bundle savedInstanceState)
	{
		super.initViews(savedInstanceState);
		
		// Must run before the adapter is built so that both the adapter and the indicator see all
		// three entries.
		initData();
		
		mAdapter = new WorkImgAdapter(getActivity(), mDatas);
		gallery.setAdapter(mAdapter);
		// start far from both ends so the loop can be scrolled either way
		gallery.setSelection(1073741822);
		
		Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.in_from_up);
		LayoutAnimationController animationController = new LayoutAnimationController(animation);
		gallery.setLayoutAnimation(animationController);
		
		indicatorView.setTotalPage(mDatas.size());
		indicatorView.setCurrentPage(0);
	}
	
	@Override
	public void registerListener()
	{
		super.registerListener();
		
		gallery.setOnItemSelectedListener(new Gallery.OnItemSelectedListener()
		{
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				mCurrentPosition = position;
				setIndicator(position);
				mAdapter.setmSelectItem(position);
			}
			
			
			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			
			}
		});
		
		gallery.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)
				{
					mIsUserTouched = true;
				} else if (action == MotionEvent.ACTION_UP)
				{
					mIsUserTouched = false;
				}
				// Returning false leaves the event unconsumed, so the Gallery still scrolls and
				// handles clicks.
				return false;
			}
		});
		
		gallery.setOnItemClickListener(new Gallery.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				ToastUtils.showShort(getActivity(), "点击:" + position);
			}
		});
	}
	
	
	private void setIndicator(int position)
	{
		// Maps a large Gallery position back to a page; for example, 1073741822 % 3 = 2.
		int index = position % mDatas.size();
		indicatorView.setCurrentPage(index);
	}
	
	
	private void initData()
	{
		mDatas.add(new WorkGridEntity(R.mipmap.img_video, "视频监控", "主要帮助园长检查监督园内各个\n场所，以便更好的管理\n园内事务"));
		mDatas.add(new WorkGridEntity(R.mipmap.img_statistics, "园内统计", "帮助园长对园内主要事务的\n数据进行统计，以便园长对其进行\n更好的分析和管理"));
		mDatas.add(new WorkGridEntity(R.mipmap.img_msgbox, "园长信箱", "及时了解家长孩子\n及老师的园内动态\n便捷处理获取反馈意见"));
	}
}
