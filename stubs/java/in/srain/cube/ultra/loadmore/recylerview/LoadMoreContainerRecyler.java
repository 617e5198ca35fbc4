// Stands in for the fork's LoadMoreContainerRecyler: a list that loads more at its end.
package in.srain.cube.ultra.loadmore.recylerview;

public interface LoadMoreContainerRecyler {
    void setLoadMoreHandler(LoadMoreRecylerHandler handler);

    /** Ends a load; hasMore lets the next one start at the list's end. */
    void loadMoreFinish(boolean emptyResult, boolean hasMore);

    /** Ends a load that failed; the footer offers a retry. */
    void loadMoreError(int errorCode, String errorMessage);
}
