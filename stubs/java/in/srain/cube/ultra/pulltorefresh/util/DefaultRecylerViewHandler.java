// Stands in for the fork's DefaultRecylerViewHandler: refresh is allowed when the given RecyclerView is at its top.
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
        return !recyclerView.canScrollVertically(-1);
    }
}
