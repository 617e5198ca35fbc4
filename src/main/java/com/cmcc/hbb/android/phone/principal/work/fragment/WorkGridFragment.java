/*
 * bindData builds the workbench grid from two parallel arrays of icons and titles.
 * registerListener opens the video screen when the first cell is tapped.
 */
package com.cmcc.hbb.android.phone.principal.work.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import butterknife.Bind;

import com.cmcc.hbb.android.phone.principal.R;
import com.cmcc.hbb.android.phone.principal.work.activity.VideoH5Activity;
import com.telvavex.hbb.android.common.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The workbench features as a grid of icon and title. The video item opens video monitoring.
 */
public class WorkGridFragment extends BaseFragment
{
	@Bind(R.id.grid_view)
	GridView gridView;
	
	@Override
	public int onLayoutInflater()
	{
		return R.layout.fragment_work_grid;
	}
	
	@Override
	public void bindData()
	{
		// imgs and titles are parallel: entry i of each makes cell i, and the loop runs over
		// imgs.length. Both arrays must keep the same length and order.
		int[] imgs = {R.mipmap.img_video, R.mipmap.img_statistics, R.mipmap.img_msgbox};
		String[] titles = {"视频监控", "园内统计", "园长信箱"};
		List<Map<String, Object>> items = new ArrayList<>();
		for (int i = 0; i < imgs.length; i++)
		{
			Map<String, Object> item = new HashMap<>();
			item.put("img", imgs[i]);
			item.put("title", titles[i]);
			items.add(item);
		}
		// SimpleAdapter puts each map's "img" value into R.id.img and its "title" value into
		// R.id.title, pairing the key and id arrays by index.
		gridView.setAdapter(new SimpleAdapter(getActivity(), items, R.layout.item_work_grid,
				new String[]{"img", "title"}, new int[]{R.id.img, R.id.title}));
	}
	
	@Override
	public void registerListener()
	{
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Only video monitoring has a screen; the other two features have none yet.
				if (position == 0)
				{
					VideoH5Activity.showActivity(getActivity());
				}
			}
		});
	}
}
