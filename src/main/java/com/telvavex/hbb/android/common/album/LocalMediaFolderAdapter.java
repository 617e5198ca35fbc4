/*
 * Feeds folder rows to a RecyclerView. Each row shows the folder's first image, center-cropped
 * through Glide, along with the folder's name and its image count followed by a localized suffix.
 * Rows come from the folders list, which addAll appends to. A tap on a row reports its position
 * and folder to the listener set by setOnItemClickListener, if one is set.
 */
package com.telvavex.hbb.android.common.album;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvavex.hbb.android.common.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalMediaFolderAdapter extends RecyclerView.Adapter<LocalMediaFolderAdapter.ViewHolder> {

    private List<LocalMediaFolder> folders = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public void addAll(List<LocalMediaFolder> folders) {
        // Appends to the current folders and then refreshes every row.
        this.folders.addAll(folders);
        notifyDataSetChanged();
    }

    public void clear() {
        // Does not refresh the rows by itself. AlbumFolderWindow.setFolderInfo follows it with
        // addAll, which does refresh them.
        folders.clear();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_localimage_folder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final LocalMediaFolder folder = folders.get(position);

        Glide.with(holder.getContext())
                .load(new File(folder.getFirstImagePath()))
                .centerCrop()
                .into(holder.folderImage);
        holder.folderName.setText(folder.getName());
        // The count is followed by the image_num string, for example 12 plus that suffix.
        holder.folderImageNum.setText(folder.getImageNum() + holder.getContext().getString(R.string.image_num));

        // Each bind sets a new click listener that captures this row's position and folder.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, folder);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    /**
     * Holds the row's context, root view and child views, all looked up once when the row is
     * inflated.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        Context context;
        View convertView;

        ImageView folderImage;
        TextView folderName;
        TextView folderImageNum;

        public ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            convertView = itemView;
            folderImage = (ImageView) itemView.findViewById(R.id.folder_image);
            folderName = (TextView) itemView.findViewById(R.id.folder_name);
            folderImageNum = (TextView) itemView.findViewById(R.id.folder_image_num);
        }

        public View getConvertView() {
            return convertView;
        }

        public Context getContext() {
            return context;
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(int position, LocalMediaFolder folder);
    }
}
