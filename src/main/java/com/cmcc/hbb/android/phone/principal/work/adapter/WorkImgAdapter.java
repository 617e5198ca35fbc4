package com.cmcc.hbb.android.phone.principal.work.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcc.hbb.android.phone.principal.R;
import com.cmcc.hbb.android.phone.principal.work.entity.WorkGridEntity;

import java.util.List;

/**
 * Cards of the workbench gallery. The count is endless and a position maps to the card at
 * position % size, so any start position lands on a card and the gallery loops both ways.
 */
public class WorkImgAdapter extends BaseAdapter {
    private Context context;
    private List<WorkGridEntity> mDatas;
    private int mSelectItem;

    public WorkImgAdapter(Context context, List<WorkGridEntity> datas) {
        this.context = context;
        this.mDatas = datas;
    }

    /**
     * Takes the raw gallery position; that card is drawn full size, the others shrunk and faded.
     */
    public void setmSelectItem(int selectItem) {
        if (mSelectItem != selectItem) {
            mSelectItem = selectItem;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mDatas.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public WorkGridEntity getItem(int position) {
        return mDatas.get(position % mDatas.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_work_img, parent, false);
        }
        WorkGridEntity entity = getItem(position);
        ((ImageView) convertView.findViewById(R.id.img)).setImageResource(entity.getImgRes());
        ((TextView) convertView.findViewById(R.id.title)).setText(entity.getTitle());
        ((TextView) convertView.findViewById(R.id.desc)).setText(entity.getDesc());
        float scale = position == mSelectItem ? 1f : 0.85f;
        convertView.setScaleX(scale);
        convertView.setScaleY(scale);
        convertView.setAlpha(position == mSelectItem ? 1f : 0.6f);
        return convertView;
    }
}
