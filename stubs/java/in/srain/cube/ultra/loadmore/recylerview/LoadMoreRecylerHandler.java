// Stands in for the fork's LoadMoreRecylerHandler: asked to load the next page.
package in.srain.cube.ultra.loadmore.recylerview;

public interface LoadMoreRecylerHandler {
    void onLoadMore(LoadMoreContainerRecyler container);
}
