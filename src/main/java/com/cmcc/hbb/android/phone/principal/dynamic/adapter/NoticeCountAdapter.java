/*
 * Shows a list of students in a RecyclerView, each row with an avatar, a display name and,
 * optionally, a confirmation time. Callers pass data through bindData, which replaces the
 * adapter's own list and refreshes every row. onBindViewHolder then reads that list by position.
 * The confirm flag, fixed at construction, decides for all rows at once whether the time is
 * visible.
 */
package com.cmcc.hbb.android.phone.principal.dynamic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.hbb.android.phone.principal.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.hbb.data.common.responseentity.StudentEntity;
import com.telvavex.hbb.android.common.utils.DateUtils;
import com.telvavex.hbb.android.common.utils.FrescoImageUtils;

import java.util.ArrayList;
import java.util.List;

public class NoticeCountAdapter extends RecyclerView.Adapter<NoticeCountAdapter.NoticeCountViewHolder> {
    private Context context;
    /**
     * The adapter's own list; bindData copies entries into it, so later changes to the caller's
     * list do not reach the rows until bindData runs again.
     */
    private List<StudentEntity> datas = new ArrayList<>();
    private boolean ifConfirm;

    public NoticeCountAdapter(Context context, boolean ifConfirm) {
        this.context = context;
        this.ifConfirm = ifConfirm;
    }

    @Override
    public NoticeCountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_notice_count, parent, false);
        return new NoticeCountViewHolder(view);
    }

    /**
     * Clears before adding, so each call replaces the rows rather than appending; binding the same
     * list twice still gives one copy of each entry.
     */
    public void bindData(List<StudentEntity> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();

    }

    @Override
    public void onBindViewHolder(NoticeCountViewHolder holder, int position) {
        StudentEntity entity = datas.get(position);
        FrescoImageUtils.loadCircleImage(holder.advUser, entity.getUser_display_name(), entity.getUser_avatar());
        holder.textUser.setText(entity.getUser_display_name());
        holder.textTime.setVisibility(ifConfirm ? View.VISIBLE : View.GONE);
        // The time text is set even while the view is hidden, so a recycled holder always carries
        // the current row's value.
        holder.textTime.setText(DateUtils.getDefaultCreateTime(context, entity.getConfirm_time()));
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    public class NoticeCountViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.sdv_user)
        SimpleDraweeView advUser;
        @Bind(R.id.text_user)
        TextView textUser;
        @Bind(R.id.text_time)
        TextView textTime;


        public NoticeCountViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
