/*
 * Connects a ChildViewHolder to its row layout for ButterKnife. bind looks up the avatar, name and
 * phone views by id, casts each one to the holder field's type and stores it. unbind clears those
 * three fields so the holder no longer references the views.
 */
package com.cmcc.hbb.android.phone.principal.contactbook.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.hbb.android.phone.principal.R;

public class ContactBookStudentAdapter$ChildViewHolder$$ViewBinder<T extends ContactBookStudentAdapter.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the source view has no
        // child with this id.
        view = finder.findRequiredView(source, R.id.user_image, "field 'userImage'");
        target.userImage = finder.castView(view, R.id.user_image, "field 'userImage'");
        view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
        target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
        view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
        target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    }

    @Override public void unbind(T target) {
        target.userImage = null;
        target.userName = null;
        target.phone = null;
    }
}
