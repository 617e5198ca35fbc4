// Stands in for the fork's DefaultRecylerViewHandler: refresh is allowed when the given RecyclerView shows its first row at its top.
package in.srain.cube.ultra.pulltorefresh.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import in.srain.cube.ultra.pulltorefresh.PtrDefaultHandler;
import in.srain.cube.ultra.pulltorefresh.PtrFrameLayout;

public abstract class DefaultRecylerViewHandler extends PtrDefaultHandler {
    private final RecyclerView recyclerView;

    public DefaultRecylerViewHandler(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // By the first row, not canScrollVertically: that estimates the offset from row heights, and an empty header row
        // (height 0) makes it look scrolled.
        View first = recyclerView.getChildAt(0);
        return first == null || recyclerView.getChildAdapterPosition(first) == 0 && first.getTop() >= recyclerView.getPaddingTop();
    }
}
