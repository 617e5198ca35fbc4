/*
 * Binds the load-more container, the pull-to-refresh layout and the list view of a
 * ClassGroupFragment, casting each found view to its field's type. unbind sets the same three
 * fields to null, so bind has to run before the fragment uses any of them. The quoted field names
 * only label the error raised when an id is missing.
 */
package com.cmcc.hbb.android.phone.principal.dynamic.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.hbb.android.phone.principal.R;

import in.srain.cube.ultra.loadmore.recylerview.LoadMoreRecylerContainer;
import in.srain.cube.ultra.pulltorefresh.RecylerViewRefreshLayout;

public class ClassGroupFragment$$ViewBinder<T extends ClassGroupFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.loadmore_layout, "field 'loadmoreLayout'");
        target.loadmoreLayout = finder.castView(view, R.id.loadmore_layout, "field 'loadmoreLayout'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.loadmoreLayout = null;
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
