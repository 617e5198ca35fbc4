/*
 * Shows contacts as RecyclerView rows, each with an avatar, a name and a dial button, and puts a
 * section letter over the first row of each letter group. bindData swaps in a new list and
 * refreshes the whole view. For each row, onBindViewHolder asks getPositionForSection whether that
 * row is the first of its letter. The caller's list must therefore already be grouped by
 * sortLetters, or a letter's rows are split and only its first row gets the header.
 */
package com.cmcc.hbb.android.phone.principal.contactbook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.hbb.android.phone.principal.R;
import com.cmcc.hbb.android.phone.principal.contactbook.model.AddressBook;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telvavex.hbb.android.common.utils.FrescoImageUtils;
import com.telvavex.hbb.android.common.utils.ToolPhone;

import java.util.ArrayList;
import java.util.List;

/**
 * Teachers sorted by section letter. The first row of each section shows the letter above it.
 */
public class AddressBookAdapter extends RecyclerView.Adapter<AddressBookAdapter.ViewHolder> {
    /**
     * The adapter owns this list: bindData copies the caller's items into it, so later changes to
     * the caller's list only show after another bindData call.
     */
    private List<AddressBook> datas = new ArrayList<>();

    public AddressBookAdapter(Context context) {
    }

    public void bindData(List<AddressBook> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return datas.size();
    }

    /**
     * First position whose section letter is the given one, or -1 when no contact has it.
     */
    public int getPositionForSection(char section) {
        // Scans from the top, so the first match wins. Every sortLetters must be non-empty, or
        // charAt(0) throws.
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getSortLetters().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the list's context, so the dial button starts the dialler from the screen.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_addressbook, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AddressBook entity = datas.get(position);
        String letter = entity.getSortLetters();
        // The header shows only on the first row of a letter. With letters A, A, B, rows 0 and 2
        // show it and row 1 hides it. Both branches set the visibility because holders are reused
        // across rows.
        holder.catalog.setVisibility(position == getPositionForSection(letter.charAt(0)) ? View.VISIBLE : View.GONE);
        holder.catalog.setText(letter);
        FrescoImageUtils.loadCircleImage(holder.userImage, entity.getUserName(), entity.getUserAvatar());
        holder.userName.setText(entity.getUserName());
        holder.phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolPhone.callPhone(v.getContext(), entity.getPhoneNum());
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.catalog)
        TextView catalog;
        @Bind(R.id.user_image)
        SimpleDraweeView userImage;
        @Bind(R.id.user_name)
        TextView userName;
        @Bind(R.id.phone)
        ImageButton phone;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
