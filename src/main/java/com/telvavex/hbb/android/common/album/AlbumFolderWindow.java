/*
 * A full-screen popup that lists media folders vertically over a dimmed background and closes with
 * an exit animation. The constructor inflates the layout and sets the popup options, then builds
 * the list and the tap-to-close handler. setFolderInfo fills the list, and
 * setOnFolderItemClickListener passes row taps on to the caller. showAsDropDown plays an entry
 * animation on the list. dismiss plays an exit animation and only then performs the real
 * dismissal, using a flag the two share so that repeated calls during the animation do nothing.
 */
package com.telvavex.hbb.android.common.album;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.telvavex.hbb.android.common.R;
import com.telvavex.hbb.android.common.utils.ScreenUtils;
import com.telvavex.hbb.android.common.viewhelper.LinearSpacingItemDecoration;

import java.util.List;

public class AlbumFolderWindow extends PopupWindow {

    private Context context;
    private View window;
    private LinearLayout black_layout;
    private LinearLayoutManager mLayoutManager;
    private LocalMediaFolderAdapter mAdapter;
    private RecyclerView recyclerView;
    /**
     * True while the exit animation runs. dismiss sets it and the animation's end clears it, so a
     * second dismiss in that window is ignored.
     */
    private boolean isDismiss = false;

    public AlbumFolderWindow(Context context) {
        this.context = context;
        window = LayoutInflater.from(context).inflate(R.layout.window_album, null);
        setContentView(window);
        setWindowLayoutMode(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.WindowFadeStyle);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // Semi-transparent black, with alpha 0x99 out of 0xFF, dims whatever lies behind the
        // popup.
        setBackgroundDrawable(new ColorDrawable(Color.argb(0x99, 0x00, 0x00, 0x00)));
        ButterKnife.bind(this, window);
        // initView must run before registerListener, because registerListener reads black_layout,
        // which is found in initView.
        initView();
        registerListener();
    }

    public void initView() {
        black_layout = (LinearLayout) window.findViewById(R.id.black_layout);
        mLayoutManager = new LinearLayoutManager(context);
        mAdapter = new LocalMediaFolderAdapter();
        recyclerView = (RecyclerView) window.findViewById(R.id.folder_list);
        recyclerView.setHasFixedSize(true);
        LinearSpacingItemDecoration divider = new LinearSpacingItemDecoration(context, R.drawable.item_divider);
        // Insets the divider by 10dp on each side, converted to pixels for this screen's density.
        divider.setPaddingLeft(ScreenUtils.dip2px(context, 10));
        divider.setPaddingRight(ScreenUtils.dip2px(context, 10));
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }

    public void setFolderInfo(List<LocalMediaFolder> infos) {
        // Clearing first makes each call replace the folder list rather than add to it.
        mAdapter.clear();
        mAdapter.addAll(infos);
    }

    public void setOnFolderItemClickListener(LocalMediaFolderAdapter.OnItemClickListener onItemClickListener) {
        mAdapter.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.down_in);
        recyclerView.startAnimation(animation);
    }

    @Override
    public void dismiss() {
        if (!isDismiss) {
            isDismiss = true;
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.up_out);
            recyclerView.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isDismiss = false;
                    // Calls PopupWindow's own dismiss, because calling this class's dismiss would
                    // start the exit animation again.
                    AlbumFolderWindow.super.dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    public void registerListener() {
        black_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the dimmed area goes through the animated dismiss.
                dismiss();
            }
        });
    }

}
