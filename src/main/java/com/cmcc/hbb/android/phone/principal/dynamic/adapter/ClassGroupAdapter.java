/*
 * Feeds a load-more RecyclerView with one header row followed by one row per moment. Adapter
 * position 0 is always the header, and position p shows datas.get(p - 1). onCreateHolder inflates
 * a holder for each view type, and onBindHolder fills it from the moment or from the push-message
 * collection. Taps and expand changes on a row go out through OnItemOptListener with the moment
 * and its current data index. The mutators keep the list, the index-keyed expand state and the
 * RecyclerView notifications in step, adding one to each data index for the header.
 */
package com.cmcc.hbb.android.phone.principal.dynamic.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.hbb.android.phone.principal.R;
import com.cmcc.hbb.android.phone.principal.dynamic.entity.LabelTypeEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.hbb.data.classgroup.responseentity.MomentEntity;
import com.hx.hbb.data.classgroup.responseentity.RelationHomeActivity;
import com.hx.hbb.data.classgroup.responseentity.ThumbupEntity;
import com.hx.hbb.data.common.responseentity.PushMessageCollection;
import com.hx.hbb.data.common.responseentity.PushMessageEntity;
import com.telvavex.hbb.android.common.utils.DateUtils;
import com.telvavex.hbb.android.common.utils.FrescoImageUtils;
import com.telvavex.hbb.android.common.widget.ExpandableTextView;
import com.telvavex.hbb.android.common.widget.FlowImagesLayout;

import in.srain.cube.ultra.loadmore.recylerview.LoadMoreRecylerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ClassGroupAdapter extends LoadMoreRecylerViewAdapter {
    /**
     * Codes passed as optType to OnItemOptListener.onOpt, so the listener can tell which action a
     * row reported.
     */
    public static final int OPT_TYPE_DELETE = 1;
    public static final int OPT_TYPE_THUMBUPS = 2;
    public static final int OPT_TYPE_RESEND = 3;
    public static final int OPT_TYPE_EXPAND_STATE = 4;
    public static final int OPT_TYPE_FAMILY_EXERCISE = 5;
    public static final int OPT_TYPE_NOTICE = 6;
    /**
     * Returned by getItemType: TYPE_HEADER for position 0 only, TYPE_BODY for every other
     * position.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_BODY = 2;
    private List<MomentEntity> datas = new ArrayList<>();
    /**
     * Label look-up keyed by label type id and filled by initData. onBindHolder takes each
     * moment's label text and colour from it.
     */
    private SparseArray<LabelTypeEntity> labelTypes = new SparseArray<>();
    private Context context;
    private LayoutInflater layoutInflater;
    private OnItemOptListener mOnItemOptListener;
    /**
     * Keyed by data index, so any insert or removal that shifts indices clears it.
     */
    private SparseBooleanArray collapsedStatus; // 过长文本是否扩展
    /**
     * Tied to the main looper, so the delayed re-enable of the resend button runs on the UI
     * thread.
     */
    private Handler handler;
    private PushMessageCollection collection;

    public ClassGroupAdapter(Context context) {
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
        layoutInflater = LayoutInflater.from(context);
        collapsedStatus = new SparseBooleanArray();
        setHasStableIds(true);
    }

    public ClassGroupAdapter(Context context, List<MomentEntity> datas) {
        this(context);
        // Keeps the caller's list object itself, so later adds, swaps and removals change that
        // same list.
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_HEADER) {
            View view = layoutInflater.inflate(R.layout.list_class_group_header_item, parent, false);
            holder = new HeaderViewHolder(view);
        } else {
            // Labels are reloaded each time a body holder is created. put overwrites an existing
            // id, so there is one entry per id, and labelTypes is filled before the first body row
            // binds.
            initData();
            View view = layoutInflater.inflate(R.layout.list_item_class_group, parent, false);
            holder = new ClassGroupViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder commonHolder, int position) {
        if (commonHolder instanceof ClassGroupViewHolder) {
            final ClassGroupViewHolder holder = (ClassGroupViewHolder) commonHolder;
            // Skips the header: adapter position 1 is data index 0.
            final int index = position - 1;
            final MomentEntity entity = datas.get(index);
            FrescoImageUtils.loadCircleImage(holder.iv_creator_avatar, entity.getCreator_display_name(), entity.getCreator_avatar());

            holder.tv_creator_display_name.setText(entity.getCreator_display_name());

            String createDateStr = DateUtils.getDefaultCreateTime(context, entity.getCreated_at());

            holder.tv_created_at.setText(createDateStr);

            // The moment's label type must be an id loaded by initData. Its fgColor must be a
            // string that Color.parseColor accepts, such as #RRGGBB, or parseColor throws.
            LabelTypeEntity labelTypeEntity = labelTypes.get(entity.getLabel_type());

            holder.tv_label_type.setText(labelTypeEntity.text);

            holder.tv_label_type.setTextColor(Color.parseColor(labelTypeEntity.fgColor));

            boolean isShowNotice = false;
            // The read-count box is shown only for label type 2 when already_read is present and
            // is not "-1". isShowNotice is false at this point, so the first check always passes.
            if (!isShowNotice && entity.getLabel_type() == 2 && entity.getAlready_read() != null && !"-1".equals(entity.getAlready_read())) {
                isShowNotice = true;
            }
            holder.noticeLayout.setVisibility(isShowNotice ? View.VISIBLE : View.GONE);
            // Example: 3 readers and 7 unreaders show "3" and "/10". With 0 readers, both the icon
            // and the count are marked selected.
            holder.noticeReadNum.setText(""+entity.getReaders_count());
            int countStudent = entity.getUnreaders_count() + entity.getReaders_count();
            holder.noticeUnreadNum.setText("/" + countStudent);
            if (entity.getReaders_count() > 0) {
                holder.noticeShow.setSelected(false);
                holder.noticeReadNum.setSelected(false);
            } else {
                holder.noticeShow.setSelected(true);
                holder.noticeReadNum.setSelected(true);
            }

            // Passes the shared state array and this row's data index, so the widget keeps each
            // moment's expand state under that index across recycling.
            holder.expand_text_view.setText(entity.getContent(), collapsedStatus, position - 1);

            String volupStrs = getThumbups(entity.getThumbups());

            if (TextUtils.isEmpty(volupStrs)) {
                holder.ll_thumbups.setVisibility(View.GONE);
            } else {
                holder.ll_thumbups.setVisibility(View.VISIBLE);
            }
            holder.tv_thumbups.setText(volupStrs);

            RelationHomeActivity relationHomeActivity = entity.getRelation_obj();
            // The family-exercise tag shows only for a related object whose type is the string
            // "1". A null relation hides it.
            if (relationHomeActivity != null && "1".equals(relationHomeActivity.getType())) {
                holder.tv_fromFamilyExercise.setVisibility(View.VISIBLE);
            } else {
                holder.tv_fromFamilyExercise.setVisibility(View.GONE);
            }

            // Hides the divider under the last moment. removeAt rebinds the row above a removal so
            // this check runs again.
            if (index == datas.size() - 1) {
                holder.ll_line.setVisibility(View.GONE);
            } else {
                holder.ll_line.setVisibility(View.VISIBLE);
            }
            showImages(holder.flow_image, entity);
            // Listeners are set again on every bind, so they hold this moment rather than one from
            // an earlier use of the recycled holder.
            initEvent(holder, entity);
        } else {
            HeaderViewHolder holder = (HeaderViewHolder) commonHolder;
            // The strip shows only when a collection exists and holds at least one "type_num"
            // message. The avatar comes from the latest such message when there is one.
            if (collection != null && collection.getCount("type_num") > 0) {
                holder.ll_newMsg.setVisibility(View.VISIBLE);
                holder.tv_msgCount.setText("你有" + collection.getCount("type_num") + "条新消息");
                PushMessageEntity pushMessageEntity = collection.getLastMsg("type_num");
                if (pushMessageEntity != null) {
                    FrescoImageUtils.loadCircleImage(holder.iv_newMsg, pushMessageEntity.getOperator_name(), pushMessageEntity.getOperator_avatar());
                }

                holder.ll_newMsg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemOptListener != null)
                            mOnItemOptListener.onNewMsgClick();
                    }
                });
            } else {
                holder.ll_newMsg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 要更新HeaderView
     */
    public void updateHeader() {
        notifyItemChanged(0);
    }

    public void setCollection(PushMessageCollection collection) {
        this.collection = collection;
        // Rebinds only the header. Passing null hides the new-message strip on that rebind.
        notifyItemChanged(0);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself. After an insert or removal each position keeps its id
        // while the moment under it changes.
        return position;
    }

    @Override
    public int getCount() {
        // Adds one for the header; a null list still gives the header alone.
        return datas == null ? 1 : (datas.size() + 1);
    }


    @Override
    public int getItemType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_BODY;
    }

    public void addToFirst(MomentEntity entity) {
        if (entity == null) {
            return;
        }
        // Inserting at the front shifts every data index by one, so stored expand states would
        // land on the wrong moments; they are dropped instead.
        collapsedStatus.clear();
        // 数据第一条对应列表位置1（位置0是Header）
        this.datas.add(0, entity);
        notifyItemInserted(1);
    }

    public void addAll(List<MomentEntity> entities) {
        if (null != entities && entities.size() > 0) {
            datas.addAll(entities);
            // Appending shifts no existing index, so collapsedStatus is kept.
            notifyDataSetChanged();
        }
    }

    /**
     * Empties and refills the list in place rather than replacing it, so the list from the
     * constructor or getMomentEntities stays the live one. Null or empty input leaves it empty.
     * Replacing everything invalidates all index-keyed expand states.
     */
    public synchronized void swapData(List<MomentEntity> entities) {
        collapsedStatus.clear();
        if (null != entities && entities.size() > 0) {
            datas.clear();
            datas.addAll(entities);
            notifyDataSetChanged();
        } else {
            datas.clear();
            notifyDataSetChanged();
        }

    }

    public void removeAt(int position) {
        // position is a data index. Anything outside 0 to size - 1 is ignored.
        if (position < 0 || position > (datas.size() - 1)) return;
        collapsedStatus.clear();
        this.datas.remove(position);

        // 第一个前面是Header
        notifyItemRangeRemoved(position + 1, 1);
        // The moment that moved into this slot is rebound at the same adapter position.
        notifyItemChanged(position + 1);
        // the row above may now be the last one, whose divider is hidden
        notifyItemChanged(position);
    }

    /**
     * id must not be null, because equals is called on it. The counter is raised before the test
     * so it equals the current data index. The loop breaks right after the removal, so only the
     * first match goes and the changed list is never iterated again.
     */
    public void deleteById(String id) {
        int position = -1;
        for (MomentEntity entity : datas) {
            position++;
            if (id.equals(entity.getMoment_id())) {
                removeAt(position);
                break;
            }
        }
    }

    private void showImages(FlowImagesLayout flowImagesLayout, MomentEntity entity) {
        List<String> images = entity.getImages();
        if (images == null || images.size() == 0) {
            flowImagesLayout.setVisibility(View.GONE);
        } else {
            flowImagesLayout.setVisibility(View.VISIBLE);
            flowImagesLayout.setImageUrl(images);
        }
    }

    /**
     * Returns the adapter's own list, not a copy; changing it directly sends no notification.
     */
    public List<MomentEntity> getMomentEntities() {
        return datas;
    }

    /**
     * Example: names A and B build "A,B,", and cutting the last character gives "A,B". Null or
     * empty input gives "", which hides the thumbs-up row.
     */
    private String getThumbups(List<ThumbupEntity> volupls) {
        if (volupls == null || volupls.size() == 0) return "";
        StringBuilder sb = new StringBuilder();
        for (ThumbupEntity entity : volupls) {
            sb.append(entity.getUser_display_name() + ",");
        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }

    private void initData() {
        // Each entry must be id_text_colour with an integer id. For example, "2_Notice_#FF0000"
        // gives id 2, text Notice and colour #FF0000. Fewer than three parts or a non-numeric id
        // throws, and parts past the third are ignored.
        String types[] = context.getResources().getStringArray(R.array.class_group_type_arr);
        for (String type : types) {
            String[] temp = type.split("_");
            int id = Integer.parseInt(temp[0]);
            String text = temp[1];
            String fgColor = temp[2];
            LabelTypeEntity labelTypeEntity = new LabelTypeEntity(id, text, fgColor);
            labelTypes.put(id, labelTypeEntity);
        }
    }

    public void setOnItemOptListener(OnItemOptListener onItemOptListener) {
        this.mOnItemOptListener = onItemOptListener;
    }

    /**
     * entity is the moment the row was bound to; its data index is looked up when an event fires,
     * so a row moved by an insert or removal still acts on its own moment. mOnItemOptListener is
     * dereferenced without a null check, so it must be set before these events fire.
     */
    private void initEvent(final ClassGroupViewHolder holder, final MomentEntity entity) {
        holder.expand_text_view.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
            @Override
            public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                if (isExpanded) {
                    holder.expand_collapse.setText("收起");
                    mOnItemOptListener.onOpt(entity, OPT_TYPE_EXPAND_STATE, datas.indexOf(entity));
                } else {
                    holder.expand_collapse.setText("全文");
                    mOnItemOptListener.onOpt(entity, OPT_TYPE_EXPAND_STATE, datas.indexOf(entity));
                }
            }
        });

        holder.classgroup_resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                v.setEnabled(false);
                // Disabling the button for 1000 ms blocks repeat taps for a second. The listener
                // is called at once, not after the delay.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setEnabled(true);
                    }
                }, 1000);

                mOnItemOptListener.onOpt(entity, OPT_TYPE_RESEND, datas.indexOf(entity));
            }
        });

        holder.noticeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemOptListener.onOpt(entity, OPT_TYPE_NOTICE, datas.indexOf(entity));
            }
        });
    }

    /**
     * position is the moment's index in datas, found with indexOf when the event fires. It is -1
     * if the moment is no longer in the list.
     */
    public interface OnItemOptListener {
        void onOpt(MomentEntity entity, int optType, int position);

        void onNewMsgClick();
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, so they are ready as soon as
     * the holder exists.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_newMsg)
        LinearLayout ll_newMsg;
        @Bind(R.id.iv_newMsg)
        SimpleDraweeView iv_newMsg;
        @Bind(R.id.tv_msgCount)
        TextView tv_msgCount;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the seventeen row views that onBindHolder fills and initEvent attaches listeners to.
     * All of them are bound in the constructor.
     */
    class ClassGroupViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_creator_avatar)
        SimpleDraweeView iv_creator_avatar;
        @Bind(R.id.tv_creator_display_name)
        TextView tv_creator_display_name;
        @Bind(R.id.tv_created_at)
        TextView tv_created_at;
        @Bind(R.id.tv_label_type)
        TextView tv_label_type;
        @Bind(R.id.expand_text_view)
        ExpandableTextView expand_text_view;
        @Bind(R.id.expandable_text)
        TextView expandable_text;
        @Bind(R.id.expand_collapse)
        TextView expand_collapse;
        @Bind(R.id.flow_image)
        FlowImagesLayout flow_image;
        @Bind(R.id.tv_fromFamilyExercise)
        TextView tv_fromFamilyExercise;
        @Bind(R.id.ll_thumbups)
        LinearLayout ll_thumbups;
        @Bind(R.id.tv_thumbups)
        TextView tv_thumbups;
        @Bind(R.id.classgroup_resend)
        TextView classgroup_resend;
        @Bind(R.id.ll_line)
        LinearLayout ll_line;
        @Bind(R.id.notice_layout)
        LinearLayout noticeLayout;
        @Bind(R.id.notice_show)
        ImageView noticeShow;
        @Bind(R.id.notice_read_num)
        TextView noticeReadNum;
        @Bind(R.id.notice_unread_num)
        TextView noticeUnreadNum;

        public ClassGroupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
