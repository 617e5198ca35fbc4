// Stands in for the fork's LoadMoreRecylerViewAdapter: a RecyclerView adapter whose last row is the load-more footer.
package in.srain.cube.ultra.loadmore.recylerview;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Adds one footer row, a grey centred TextView, after the subclass's getCount rows. setFooter
 * keeps the footer's text and click listener and applies them at once if the footer is already
 * bound, or else when it is bound; null text hides the row.
 */
public abstract class LoadMoreRecylerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** View type of the footer; the subclass's own types must differ. */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;
    private String footerText;
    private View.OnClickListener footerClick;
    private TextView footer;

    public abstract RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType);

    public abstract void onBindHolder(RecyclerView.ViewHolder holder, int position);

    /** Rows without the footer. */
    public abstract int getCount();

    public abstract int getItemType(int position);

    @Override
    public final int getItemCount() {
        return getCount() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        return position == getCount() ? TYPE_FOOTER : getItemType(position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            return onCreateHolder(parent, viewType);
        }
        TextView view = new TextView(parent.getContext());
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() != TYPE_FOOTER) {
            onBindHolder(holder, position);
            return;
        }
        footer = (TextView) holder.itemView;
        showFooter();
    }

    /** Sets what the footer shows (null hides it) and what a tap on it does; set by LoadMoreRecylerContainer. */
    void setFooter(String text, View.OnClickListener click) {
        footerText = text;
        footerClick = click;
        if (footer != null) {
            showFooter();
        }
    }

    private void showFooter() {
        footer.setText(footerText);
        footer.setVisibility(footerText == null ? View.GONE : View.VISIBLE);
        footer.setOnClickListener(footerClick);
        footer.setClickable(footerClick != null);
    }
}
