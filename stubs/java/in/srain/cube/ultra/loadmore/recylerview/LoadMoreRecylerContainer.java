// Stands in for the fork's LoadMoreRecylerContainer: holds a RecyclerView and asks its handler for more when the list is scrolled to its end.
package in.srain.cube.ultra.loadmore.recylerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A load starts only while hasMore is set, no load is running and a handler is present; hasMore
 * starts false, so nothing loads until loadMoreFinish passes true or a retry footer is tapped.
 * Footer text reaches the list only through a LoadMoreRecylerViewAdapter.
 */
public class LoadMoreRecylerContainer extends FrameLayout implements LoadMoreContainerRecyler {
    private RecyclerView recyclerView;
    private LoadMoreRecylerHandler handler;
    /** Set by loadMoreFinish(..., true): reaching the end starts a load. */
    private boolean hasMore;
    private boolean loading;
    private final View.OnClickListener retry = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hasMore = true;
            loadMore();
        }
    };

    public LoadMoreRecylerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the RecyclerView among the children. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                recyclerView = (RecyclerView) getChildAt(i);
            }
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0 && !view.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    @Override
    public void setLoadMoreHandler(LoadMoreRecylerHandler handler) {
        this.handler = handler;
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        loading = false;
        this.hasMore = hasMore;
        if (hasMore) {
            setFooter("点击加载更多", retry);
        } else {
            setFooter(emptyResult ? null : "没有更多了", null);
        }
    }

    @Override
    public void loadMoreError(int errorCode, String errorMessage) {
        loading = false;
        hasMore = false;
        setFooter(TextUtils.isEmpty(errorMessage) ? "加载失败，点击重试" : errorMessage, retry);
    }

    private void loadMore() {
        if (!hasMore || loading || handler == null) {
            return;
        }
        loading = true;
        setFooter("正在加载…", null);
        handler.onLoadMore(this);
    }

    private void setFooter(String text, View.OnClickListener click) {
        if (recyclerView.getAdapter() instanceof LoadMoreRecylerViewAdapter) {
            ((LoadMoreRecylerViewAdapter) recyclerView.getAdapter()).setFooter(text, click);
        }
    }
}
