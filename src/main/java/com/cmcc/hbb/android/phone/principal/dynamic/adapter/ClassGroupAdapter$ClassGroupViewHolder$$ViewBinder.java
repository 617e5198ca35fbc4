/*
 * Connects each view in a class-group list row to its field on ClassGroupViewHolder. bind finds
 * every view by its resource id under source, casts it to the type the field declares, and stores
 * it. unbind sets the same seventeen fields back to null. A holder's fields hold views only
 * between a bind and the next unbind.
 */
package com.cmcc.hbb.android.phone.principal.dynamic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cmcc.hbb.android.phone.principal.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telvavex.hbb.android.common.widget.ExpandableTextView;
import com.telvavex.hbb.android.common.widget.FlowImagesLayout;

public class ClassGroupAdapter$ClassGroupViewHolder$$ViewBinder<T extends ClassGroupAdapter.ClassGroupViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step has two calls. findRequiredView fails, quoting the field description, when the
   * layout has no view with that id. castView fails, again naming the field, when the view is not
   * of the field's declared type. So a layout that lacks any of these ids, or uses another widget
   * class for one, fails here when the holder is created.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_creator_avatar, "field 'iv_creator_avatar'");
    target.iv_creator_avatar = finder.castView(view, R.id.iv_creator_avatar, "field 'iv_creator_avatar'");
    view = finder.findRequiredView(source, R.id.tv_creator_display_name, "field 'tv_creator_display_name'");
    target.tv_creator_display_name = finder.castView(view, R.id.tv_creator_display_name, "field 'tv_creator_display_name'");
    view = finder.findRequiredView(source, R.id.tv_created_at, "field 'tv_created_at'");
    target.tv_created_at = finder.castView(view, R.id.tv_created_at, "field 'tv_created_at'");
    view = finder.findRequiredView(source, R.id.tv_label_type, "field 'tv_label_type'");
    target.tv_label_type = finder.castView(view, R.id.tv_label_type, "field 'tv_label_type'");
    view = finder.findRequiredView(source, R.id.expand_text_view, "field 'expand_text_view'");
    target.expand_text_view = finder.castView(view, R.id.expand_text_view, "field 'expand_text_view'");
    view = finder.findRequiredView(source, R.id.expandable_text, "field 'expandable_text'");
    target.expandable_text = finder.castView(view, R.id.expandable_text, "field 'expandable_text'");
    view = finder.findRequiredView(source, R.id.expand_collapse, "field 'expand_collapse'");
    target.expand_collapse = finder.castView(view, R.id.expand_collapse, "field 'expand_collapse'");
    view = finder.findRequiredView(source, R.id.flow_image, "field 'flow_image'");
    target.flow_image = finder.castView(view, R.id.flow_image, "field 'flow_image'");
    view = finder.findRequiredView(source, R.id.tv_fromFamilyExercise, "field 'tv_fromFamilyExercise'");
    target.tv_fromFamilyExercise = finder.castView(view, R.id.tv_fromFamilyExercise, "field 'tv_fromFamilyExercise'");
    view = finder.findRequiredView(source, R.id.ll_thumbups, "field 'll_thumbups'");
    target.ll_thumbups = finder.castView(view, R.id.ll_thumbups, "field 'll_thumbups'");
    view = finder.findRequiredView(source, R.id.tv_thumbups, "field 'tv_thumbups'");
    target.tv_thumbups = finder.castView(view, R.id.tv_thumbups, "field 'tv_thumbups'");
    view = finder.findRequiredView(source, R.id.classgroup_resend, "field 'classgroup_resend'");
    target.classgroup_resend = finder.castView(view, R.id.classgroup_resend, "field 'classgroup_resend'");
    view = finder.findRequiredView(source, R.id.ll_line, "field 'll_line'");
    target.ll_line = finder.castView(view, R.id.ll_line, "field 'll_line'");
    // The last four fields are named differently from their ids, so each description string names
    // the field, not the id.
    view = finder.findRequiredView(source, R.id.notice_layout, "field 'noticeLayout'");
    target.noticeLayout = finder.castView(view, R.id.notice_layout, "field 'noticeLayout'");
    view = finder.findRequiredView(source, R.id.notice_show, "field 'noticeShow'");
    target.noticeShow = finder.castView(view, R.id.notice_show, "field 'noticeShow'");
    view = finder.findRequiredView(source, R.id.notice_read_num, "field 'noticeReadNum'");
    target.noticeReadNum = finder.castView(view, R.id.notice_read_num, "field 'noticeReadNum'");
    view = finder.findRequiredView(source, R.id.notice_unread_num, "field 'noticeUnreadNum'");
    target.noticeUnreadNum = finder.castView(view, R.id.notice_unread_num, "field 'noticeUnreadNum'");
  }

  /**
   * Clears exactly the fields that bind set. Afterwards the holder must not touch its views until
   * it is bound again.
   */
  @Override public void unbind(T target) {
    target.iv_creator_avatar = null;
    target.tv_creator_display_name = null;
    target.tv_created_at = null;
    target.tv_label_type = null;
    target.expand_text_view = null;
    target.expandable_text = null;
    target.expand_collapse = null;
    target.flow_image = null;
    target.tv_fromFamilyExercise = null;
    target.ll_thumbups = null;
    target.tv_thumbups = null;
    target.classgroup_resend = null;
    target.ll_line = null;
    target.noticeLayout = null;
    target.noticeShow = null;
    target.noticeReadNum = null;
    target.noticeUnreadNum = null;
  }
}
