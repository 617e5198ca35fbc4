/*
 * Shows local media as a grid: a camera header cell at position 0, then one cell per LocalMedia,
 * each sized to a third of the screen width less 20dp. Selection is kept in selectImages and
 * matched to cells by path, not by object identity. Tapping a content cell toggles its selection,
 * up to maxSelectNum, and reports the whole selection to the listener. Tapping the header calls
 * the listener's onTakePhoto. addAll, clear and the selection setters each end with a full rebind
 * through notifyDataSetChanged.
 */
package com.telvavex.hbb.android.common.album;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.telvavex.hbb.android.common.R;
import com.telvavex.hbb.android.common.utils.AnimateUtils;
import com.telvavex.hbb.android.common.utils.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalMediaListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<LocalMedia> images = new ArrayList<>();
    /**
     * Matched against images by comparing getPath(), so entries built only from a path in
     * changeSelectImages still check the right cells.
     */
    private List<LocalMedia> selectImages = new ArrayList<>();
    private boolean showCheckbox = true;
    private int maxSelectNum;
    private int imageWidth;
    public static final int HEADE_CAMREA = 1, CONTENT_PHOTO = 2;

    public LocalMediaListAdapter(Activity context, int maxSelectNum, boolean showCheckbox) {
        this.maxSelectNum = maxSelectNum;
        this.showCheckbox = showCheckbox;
        this.context = context;
        // Square cell edge in pixels. For example, with a 1080px screen where 20dp converts to
        // 60px, each cell is (1080 - 60) / 3 = 340px.
        imageWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 20)) / 3;
    }

    /**
     * Replaces the whole list rather than appending to it; the current selection is left as it is.
     */
    public void addAll(List<LocalMedia> images) {
        this.images.clear();
        this.images.addAll(images);
        notifyDataSetChanged();
    }

    public void clear() {
        images.clear();
        notifyDataSetChanged();
    }

    public void clearSelected(){
        selectImages.clear();
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the selection from paths alone, which is enough because cells are matched by path.
     */
    public void changeSelectImages(ArrayList<String> images){
        selectImages.clear();
        for(String path: images){
            selectImages.add(new LocalMedia(path));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the camera header, so every content position is shifted by one.
        if (position == 0)
            return HEADE_CAMREA;
        else {
            return CONTENT_PHOTO;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADE_CAMREA) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_camrea, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_localimage, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) != HEADE_CAMREA) {
            final ViewHolder holder = (ViewHolder) viewHolder;
            if (!showCheckbox) {
                holder.albumCheckbox.setVisibility(View.GONE);
            }

            // Subtract one to skip the header; position 1 maps to images[0].
            final LocalMedia image = images.get(position - 1);
            // A zero duration hides the badge. Any other value is shown as the raw number, without
            // formatting.
            if (image.getDuration() == 0) {
                holder.duration_layout.setVisibility(View.GONE);
            } else {
                holder.duration_layout.setVisibility(View.VISIBLE);
                holder.duration_text.setText(image.getDuration() + "");
            }
            // Reset first, because a recycled holder may still show the checked state of its
            // previous item.
            holder.albumCheckbox.setChecked(false);
            for (LocalMedia media : selectImages) {
                if (media.getPath().equals(image.getPath())) {
                    holder.albumCheckbox.setChecked(true);
                    break;
                }
            }
            holder.albumImage.setLayoutParams(new FrameLayout.LayoutParams(imageWidth, imageWidth));
            Glide.with(context)
                    .load(new File(image.getPath()))
                    .centerCrop()
                    .thumbnail(.5f)
                    .placeholder(R.color.divider_color)
                    .crossFade()
                    .into(holder.albumImage);

            // Re-set on every bind so the handler captures this bind's image and holder, not those
            // of a recycled row.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checkbox state stands in as this cell's selection state.
                    boolean isChecked = holder.albumCheckbox.isChecked();
                    // A full selection blocks only new picks; unchecking still works. With max 9
                    // and 9 selected, an unchecked cell shows the toast and a checked one is
                    // removed.
                    if (selectImages.size() >= maxSelectNum && !isChecked) {
                        Toast.makeText(context, context.getString(R.string.selected_max_num, maxSelectNum), Toast.LENGTH_LONG).show();
                    } else {
                        if (isChecked) {
                            // Break right after remove, because continuing the for-each over a
                            // modified list would throw ConcurrentModificationException.
                            for (LocalMedia media : selectImages) {
                                if (media.getPath().equals(image.getPath())) {
                                    selectImages.remove(media);
                                    break;
                                }
                            }
                        } else {
                            selectImages.add(image);
                            AnimateUtils.clickScale(holder.albumCheckbox, 1.2f);
                        }
                        holder.albumCheckbox.setChecked(!isChecked);
                        if (imageSelectChangedListener != null) {
                            // Passes the live internal list, not a copy.
                            imageSelectChangedListener.onChange(selectImages);
                        }
                    }
                }
            });
        } else {
            HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
            holder.headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageSelectChangedListener != null) {
                        imageSelectChangedListener.onTakePhoto();
                    }
                }
            });
            // The header is as tall as a content cell is wide, so it lines up with the grid rows.
            holder.headerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, imageWidth));
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private View convertView;
        private Context context;
        ImageView albumImage;
        CheckBox albumCheckbox;
        LinearLayout duration_layout;
        TextView duration_text;

        public ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            convertView = itemView;
            albumImage = (ImageView) itemView.findViewById(R.id.album_image);
            albumCheckbox = (CheckBox) itemView.findViewById(R.id.album_checkbox);
            duration_layout = (LinearLayout) itemView.findViewById(R.id.duration_layout);
            duration_text = (TextView) itemView.findViewById(R.id.duration_text);
        }

        public View getConvertView() {
            return convertView;
        }

        public Context getContext() {
            return context;
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        View headerView;

        public HeaderViewHolder(View headerView) {
            super(headerView);
            this.headerView = headerView;
        }
    }

    @Override
    public int getItemCount() {
        // Always one more than the image count, for the header; an empty list still yields 1, the
        // camera cell alone.
        return images.size() == 0 ? 1 : images.size() + 1;
    }

    /**
     * Returns the live list, so changes made by the caller change the adapter's selection.
     */
    public List<LocalMedia> getChooseImages() {
        return selectImages;
    }

    public void setOnImageSelectChangedListener(OnImageSelectChangedListener imageSelectChangedListener) {
        this.imageSelectChangedListener = imageSelectChangedListener;
    }

    private OnImageSelectChangedListener imageSelectChangedListener;

    public interface OnImageSelectChangedListener {
        void onChange(List<LocalMedia> selectImages);

        void onTakePhoto();
    }
}
