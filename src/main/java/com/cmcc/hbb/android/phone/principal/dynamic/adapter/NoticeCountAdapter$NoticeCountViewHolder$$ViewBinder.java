/*
 * Wires the three views of one notice-count row into a NoticeCountViewHolder: bind finds each
 * required id in the source view and casts it to the field's type, and unbind sets the same three
 * fields back to null so the holder stops referencing its views.
 */
package com.cmcc.hbb.android.phone.principal.dynamic.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cmcc.hbb.android.phone.principal.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class NoticeCountAdapter$NoticeCountViewHolder$$ViewBinder<T extends NoticeCountAdapter.NoticeCountViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Lookup and cast use the same id; the quoted field name only labels the error raised if
        // the layout lacks that id.
        view = finder.findRequiredView(source, R.id.sdv_user, "field 'advUser'");
        target.advUser = finder.castView(view, R.id.sdv_user, "field 'advUser'");
        view = finder.findRequiredView(source, R.id.text_user, "field 'textUser'");
        target.textUser = finder.castView(view, R.id.text_user, "field 'textUser'");
        view = finder.findRequiredView(source, R.id.text_time, "field 'textTime'");
        target.textTime = finder.castView(view, R.id.text_time, "field 'textTime'");
    }

    @Override
    public void unbind(T target) {
        target.advUser = null;
        target.textUser = null;
        target.textTime = null;
    }
}
