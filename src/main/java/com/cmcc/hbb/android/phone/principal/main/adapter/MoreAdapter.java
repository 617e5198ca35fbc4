/*
 * RecyclerView adapter for a settings-style list of MoreModel rows, all drawn from one layout.
 * bindData replaces the list and redraws. onBindViewHolder then shows or hides each part of the
 * row according to the model's flags and strings. Each row's click reports its position to the
 * optional OnItemClickListener.
 */
package com.cmcc.hbb.android.phone.principal.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.hbb.android.phone.principal.R;
import com.cmcc.hbb.android.phone.principal.main.model.MoreModel;
import com.telvavex.hbb.android.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreAdapter extends RecyclerView.Adapter {
    private List<MoreModel> list = new ArrayList<>();
    private Context context;
    private OnItemClickListener listener;

    public MoreAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference without copying it; the list must not be null, since
     * getItemCount calls size on it.
     */
    public void bindData(List<MoreModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_more, parent, false);
        // There is a single view type, so every row gets a SettingHolder, which is why the cast in
        // onBindViewHolder succeeds.
        return new SettingHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MoreModel model = list.get(position);
        final SettingHolder sholder = (SettingHolder) holder;
        sholder.title.setText(model.getTitle());
        // A group row shows interval_layout; every other row removes it from the layout with GONE.
        sholder.intervalLayout.setVisibility(model.isGroup() ? View.VISIBLE : View.GONE);
        // The value text and the right image never show together. The value appears only when it
        // is non-empty and showRight is false, so a row with showRight true hides its value even
        // when one is set.
        sholder.value.setVisibility(StringUtils.isEmpty(model.getValue()) || model.isShowRight() ? View.GONE : View.VISIBLE);
        sholder.value.setText(model.getValue());
        sholder.imageRight.setVisibility(model.isShowRight() ? View.VISIBLE : View.GONE);
        // The subtitle takes up space only when it has text.
        sholder.subTitle.setVisibility(StringUtils.isEmpty(model.getSubTitle()) ? View.GONE : View.VISIBLE);
        sholder.subTitle.setText(model.getSubTitle());
        sholder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound; the listener maps it back
                // into the list it passed to bindData.
                if (listener != null) listener.onItemClick(position);
            }
        });
        if (!StringUtils.isEmpty(model.getImageRes() + "")) sholder.imageTitle.setImageResource(model.getImageRes());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class SettingHolder extends RecyclerView.ViewHolder {
        View contentView;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.value)
        TextView value;
        @Bind(R.id.sub_title)
        TextView subTitle;
        @Bind(R.id.image_title)
        ImageView imageTitle;
        @Bind(R.id.image_right)
        ImageView imageRight;
        @Bind(R.id.interval_layout)
        LinearLayout intervalLayout;

        public SettingHolder(View itemView) {
            super(itemView);
            contentView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
