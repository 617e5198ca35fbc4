package com.cmcc.hbb.android.phone.principal.contactbook.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cmcc.hbb.android.phone.principal.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ContactBookStudentAdapter$ChildViewHolder$$ViewBinder<T extends ContactBookStudentAdapter.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.user_image, "field 'userImage'");
        target.userImage = (SimpleDraweeView) finder.castView(view, R.id.user_image, "field 'userImage'");
        view = (View) finder.findRequiredView(source, R.id.user_name, "field 'userName'");
        target.userName = (TextView) finder.castView(view, R.id.user_name, "field 'userName'");
        view = (View) finder.findRequiredView(source, R.id.phone, "field 'phone'");
        target.phone = (ImageButton) finder.castView(view, R.id.phone, "field 'phone'");
    }

    /**
     * Clears the bound views so the holder no longer refers to them.
     */
    @Override public void unbind(T target) {
        target.userImage = null;
        target.userName = null;
        target.phone = null;
    }
}
