/*
 * Connects a ParentViewHolder to its group row for ButterKnife. bind finds the arrow-and-name text
 * view and the count text view by id, casts them to the holder's field types and assigns them, and
 * unbind sets both fields back to null.
 */
package com.cmcc.hbb.android.phone.principal.contactbook.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.hbb.android.phone.principal.R;

public class ContactBookStudentAdapter$ParentViewHolder$$ViewBinder<T extends ContactBookStudentAdapter.ParentViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.addressbook_student_arrow_radiobtn, "field 'addressbookStudentArrowRadiobtn'");
        target.addressbookStudentArrowRadiobtn = finder.castView(view, R.id.addressbook_student_arrow_radiobtn, "field 'addressbookStudentArrowRadiobtn'");
        view = finder.findRequiredView(source, R.id.addressbook_student_count_tv, "field 'addressbookStudentCountTv'");
        target.addressbookStudentCountTv = finder.castView(view, R.id.addressbook_student_count_tv, "field 'addressbookStudentCountTv'");
    }

    /**
     * Clears both fields so a released holder no longer keeps the row's views reachable.
     */
    @Override public void unbind(T target) {
        target.addressbookStudentArrowRadiobtn = null;
        target.addressbookStudentCountTv = null;
    }
}
