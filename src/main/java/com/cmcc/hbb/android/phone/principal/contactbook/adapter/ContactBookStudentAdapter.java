/*
 * Feeds an ExpandableListView with classes as groups and their students as children. The class
 * list fixes the order and number of groups, and each group's children come from the map, keyed by
 * that class's id. Both containers must therefore agree: every class id in the list needs an entry
 * in the map. Rows are inflated once and then reused through holder objects kept in the view tag,
 * and swapData replaces both containers together and triggers a redraw.
 */
package com.cmcc.hbb.android.phone.principal.contactbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.hbb.android.phone.principal.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.hbb.data.classlist.entity.ClassEntity;
import com.hx.hbb.data.common.responseentity.StudentEntity;
import com.telvavex.hbb.android.common.utils.FrescoImageUtils;
import com.telvavex.hbb.android.common.utils.ToolPhone;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactBookStudentAdapter extends BaseExpandableListAdapter {
    private Map<String,List<StudentEntity>> studentEntityMap = new HashMap<String,List<StudentEntity>>();  //孩子容器
    private List<ClassEntity> classEntities = new ArrayList<ClassEntity>(); //一级容器

    private Context context; //上下文

    /**
     * Leaves both containers empty, so the list shows no groups until swapData supplies data.
     */
    public ContactBookStudentAdapter(Context context) {
        this.context = context;
    }

    public ContactBookStudentAdapter(Map<String,List<StudentEntity>> studentEntities, List<ClassEntity> classEntities, Context context) {
        this.studentEntityMap = studentEntities;
        this.classEntities = classEntities;
        this.context = context;
    }

    @Override
    public int getGroupCount() { //数据源中的列表项个数
        return classEntities.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) { //每个列表项中展开的列表项的个数
        // Looks up the group's class id and returns the size of that class's list; a class with no
        // map entry yields null here, and the size call then throws.
        return studentEntityMap.get(classEntities.get(groupPosition).getClassId()).size();
    }

    @Override
    public ClassEntity getGroup(int groupPosition) { //得到显示的列表项
        return classEntities.get(groupPosition);
    }

    @Override
    public StudentEntity getChild(int groupPosition, int childPosition) { //得到展开的列表项
        return studentEntityMap.get(classEntities.get(groupPosition).getClassId()).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) { //列表项的ID
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) { //展开的列表项的ID
        // Sums the two positions, so group 2, child 3 gives id 5, and so do group 3, child 2.
        return childPosition + groupPosition;
    }

    @Override
    public boolean hasStableIds() { //列表项ID和展开的列表项ID 是否固定
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) { //实例化列表项
        final ClassEntity classEntity = classEntities.get(groupPosition);
        ParentViewHolder parentViewHolder;
        // A null convertView means there is no row to recycle. The row is inflated with
        // attachToRoot false so the list can attach it itself, and the holder is stored in the tag
        // so later reuse skips the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_addressbook_student_item_parent, parent, false);
            parentViewHolder = new ParentViewHolder(convertView);
            convertView.setTag(parentViewHolder);
        } else {
            parentViewHolder = (ParentViewHolder) convertView.getTag();
        }

        //对convertview赋值
        // 设置一级条目图标
        if (isExpanded) {
            // Both branches set the left drawable because a recycled row may still show the other
            // arrow state.
            parentViewHolder.addressbookStudentArrowRadiobtn.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_arrow_expand, 0, 0, 0);
        } else {
            parentViewHolder.addressbookStudentArrowRadiobtn.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_arrow_collapse, 0, 0, 0);
        }

        // 设置一级条目名称
        parentViewHolder.addressbookStudentArrowRadiobtn.setText(classEntity.getClassName());
        // 设置一级条目计数

        String text = context.getResources().getString(R.string.contactbook_student_count, studentEntityMap.get(classEntity.getClassId()).size());
        // The count text is the contactbook_student_count resource formatted with the size of this
        // class's student list, so a class of 12 students fills its placeholder with 12.
        parentViewHolder.addressbookStudentCountTv.setText(text);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {//实例化展开的列表项
        // Resolves the student the same way getChild does, so the row shows exactly what that
        // lookup returns.
        final StudentEntity studentEntity = studentEntityMap.get(classEntities.get(groupPosition).getClassId()).get(childPosition);
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_addressbook_student_chiild_item, parent, false);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        //对convertview赋值
        FrescoImageUtils.loadCircleImage(childViewHolder.userImage, studentEntity.getUser_display_name(), studentEntity.getUser_avatar());
        childViewHolder.userName.setText(studentEntity.getUser_display_name());

        // The listener is replaced on every bind because a recycled row keeps its old one, which
        // would otherwise dial the phone of the student last shown in this view.
        childViewHolder.phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolPhone.callPhone(context,studentEntity.getPhone());
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true; //返回true，child的点击效果才起作用
    }

    public void swapData(Map<String,List<StudentEntity>> studentEntities, List<ClassEntity> classEntities) {
        // The containers are replaced only when both arguments are non-null; if either is null the
        // old data stays, but the list is still told to redraw.
        if (null != studentEntities && null != classEntities) {
            this.studentEntityMap = studentEntities;
            this.classEntities = classEntities;
        }

        notifyDataSetChanged();
    }

    /**
     * Holds the group row's arrow/name text view and count view once ButterKnife.bind fills them
     * from the layout ids.
     */
    public static class ParentViewHolder {
        @Bind(R.id.addressbook_student_arrow_radiobtn)
        TextView addressbookStudentArrowRadiobtn;
        @Bind(R.id.addressbook_student_count_tv)
        TextView addressbookStudentCountTv;

        public ParentViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the child row's avatar, name and call button, filled by ButterKnife.bind from the
     * layout ids.
     */
    public static class ChildViewHolder {
        @Bind(R.id.user_image)
        SimpleDraweeView userImage;
        @Bind(R.id.user_name)
        TextView userName;
        @Bind(R.id.phone)
        ImageButton phone;

        public ChildViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returns the number of classes, the same value that getGroupCount gives.
     */
    public int getDataSize() {
        return classEntities.size();
    }
}
