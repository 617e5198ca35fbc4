/*
 * RecyclerView adapter that shows classes as cells with a colored circle and a shortened name. The
 * constructor reads the color palette once from resources, and bindData swaps in a new list and
 * redraws. Each bound cell forwards clicks on its whole item view to the optional
 * OnItemClickListener, passing that cell's ClassEntity.
 */
package com.cmcc.hbb.android.phone.principal.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.hbb.android.phone.principal.R;
import com.hx.hbb.data.classlist.entity.ClassEntity;
import com.telvavex.hbb.android.common.viewhelper.CircleColorView;

import java.util.ArrayList;
import java.util.List;

public class ClassListAdapter extends RecyclerView.Adapter<ClassListAdapter.ViewHolder> {
    /**
     * Starts empty so that getItemCount returns 0 before bindData is called.
     */
    private List<ClassEntity> list = new ArrayList<>();
    private Context context;
    private String[] colors;

    private OnItemClickListener onItemClickListener;

    public ClassListAdapter(Context context) {
        this.context = context;
        colors = context.getResources().getStringArray(R.array.class_colors);
    }

    /**
     * Keeps the caller's list reference rather than copying it, then redraws every row; a null
     * list would make getItemCount throw.
     */
    public void bindData(List<ClassEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_dynamic_student, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ClassEntity entity = list.get(position);
        // pick a color from the palette, cycling through it by position
        int cycles = position / colors.length;
        // Together with the line above, this equals position % colors.length. With 5 colors,
        // position 7 gives cycles 1 and index 2, so the colors repeat every 5 cells. The palette
        // must be non-empty, or the division throws.
        int colorIndex = position - colors.length * cycles;
        if (colorIndex < 0)
            colorIndex = colorIndex + 1;
        // Palette entries must be stored without the leading '#', because it is prepended here
        // before parseColor reads the value.
        holder.colorView.setColor(Color.parseColor("#" + colors[colorIndex]));
        // Names longer than 6 characters are cut to 6 plus an ellipsis, so "Sunflowers" (10
        // characters) shows as "Sunflo...". A name of exactly 6 characters stays whole.
        holder.name.setText(entity.getClassName().length() > 6 ? entity.getClassName().substring(0, 6) + "..." : entity.getClassName());
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click is ignored when no listener has been set.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(entity);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the whole item view as contentView so the click target covers the entire cell, not
     * just the name.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View contentView;
        @Bind(R.id.color_view)
        CircleColorView colorView;
        @Bind(R.id.name)
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            contentView = itemView;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(ClassEntity c);
    }
}
