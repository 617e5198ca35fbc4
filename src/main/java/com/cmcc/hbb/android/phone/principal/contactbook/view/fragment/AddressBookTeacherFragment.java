/*
 * Shows teacher contacts as a letter-sorted list with pull-to-refresh, an alphabet side bar and an
 * overlay for the loading, empty and error states. BaseFragment drives it through initViews,
 * registerListener and bindData. initViews builds the overlay, presenter and adapter that the
 * other two methods use. getData shows the loading state and asks the presenter for teachers. The
 * presenter answers through the three IAddressBookTeacherView callbacks, and each callback ends
 * any running pull before it updates the overlay or the adapter.
 */
package com.cmcc.hbb.android.phone.principal.contactbook.view.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cmcc.hbb.android.phone.principal.PrincipalApplication;
import com.cmcc.hbb.android.phone.principal.R;
import com.cmcc.hbb.android.phone.principal.base.utils.DataExceptionUtils;
import com.cmcc.hbb.android.phone.principal.contactbook.adapter.AddressBookAdapter;
import com.cmcc.hbb.android.phone.principal.contactbook.model.AddressBook;
import com.cmcc.hbb.android.phone.principal.contactbook.presenter.AddressBookTeacherPresenter;
import com.cmcc.hbb.android.phone.principal.contactbook.view.IAddressBookTeacherView;
import com.telvavex.hbb.android.common.fragments.BaseFragment;
import com.telvavex.hbb.android.common.utils.ScreenUtils;
import com.telvavex.hbb.android.common.widget.EmptyLayout;
import com.telvavex.hbb.android.common.widget.sortlist.SideBar;

import in.srain.cube.ultra.pulltorefresh.PtrFrameLayout;
import in.srain.cube.ultra.pulltorefresh.RecylerViewRefreshLayout;
import in.srain.cube.ultra.pulltorefresh.util.DefaultRecylerViewHandler;

import java.util.List;

public class AddressBookTeacherFragment extends BaseFragment implements IAddressBookTeacherView {
    public static final String TAG = "AddressBookTeacherFragment";

    /**
     * Container wrapped by the EmptyLayout overlay, so the loading, empty and error states are
     * laid over it.
     */
    @Bind(R.id.content)
    FrameLayout content;
    /**
     * Handed to the side bar in initView as the label it updates while letters are touched.
     */
    @Bind(R.id.touch_alert)
    TextView touchAlert;
    @Bind(R.id.side_bar)
    SideBar sideBar;
    @Bind(R.id.sort_list)
    RecyclerView sortList;
    @Bind(R.id.refresh_layout)
    RecylerViewRefreshLayout refreshLayout;

    /**
     * Created in initView, so it is null until initViews has run.
     */
    private EmptyLayout elayout;

    AddressBookTeacherPresenter presenter;

    AddressBookAdapter adapter;
    /**
     * Read from the arguments in initViews, so this default holds only until then.
     */
    boolean isStudent = true;

    /**
     * Stores the flag under the key "isStudent", which initViews reads back. Instances should
     * therefore come from here rather than the bare constructor, because without arguments
     * getArguments() returns null.
     */
    public static AddressBookTeacherFragment getInstence(boolean isStudent) {
        AddressBookTeacherFragment fragment = new AddressBookTeacherFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isStudent", isStudent);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Throws a NullPointerException if the fragment was built without arguments.
        isStudent = getArguments().getBoolean("isStudent");
        initView();
    }

    public void initView() {
        // The overlay must exist before registerListener, which attaches its button listeners.
        elayout = new EmptyLayout(getActivity(), content);
        elayout.setShowEmptyButton(true);
        elayout.setShowErrorButton(true);
        elayout.setEmptyMessage(getString(R.string.msg_no_contatcts));

        sideBar.setTextView(touchAlert);
        presenter = new AddressBookTeacherPresenter(this);
        // The adapter receives the application context rather than the activity.
        adapter = new AddressBookAdapter(PrincipalApplication.getInstance());
        sortList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adds a divider under every row, drawn by ItemDivider.
        sortList.addItemDecoration(new ItemDivider(getContext()));
        sortList.setAdapter(adapter);
    }

    @Override
    public void registerListener() {
        // A pull calls getTeachersInfoFromNet directly without showing the loading overlay.
        // Whichever callback the presenter fires then ends the pull through refreshComplete.
        refreshLayout.setPtrHandler(new DefaultRecylerViewHandler(sortList) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.getTeachersInfoFromNet();
            }
        });

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // A value of -1 means no contact starts with that letter, so the list stays where
                // it is. Otherwise offset 0 puts the first matching row at the top: touching a
                // letter whose first row is 12 scrolls row 12 to the top.
                if (position != -1) {
                    ((LinearLayoutManager) sortList.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                }
            }
        });

        // 加载数据失败的重试
        elayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both overlay buttons rerun getData, so the loading state is shown again before
                // the request.
                getData();
            }
        });
        elayout.setEmptyButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
    }

    @Override
    public void bindData() {
        getData();
    }

    public void getData() {
        elayout.showLoading();
        presenter.getTeachersInfo();
    }


    @Override
    public void onGetTeachersInfoSuccess(List<AddressBook> datas) {
        // Hides the overlay and stops any pull, then hands the whole list to the adapter.
        elayout.showContent();
        refreshLayout.refreshComplete();
        adapter.bindData(datas);
    }

    @Override
    public void onGetTeachersFail(Throwable error) {
        refreshLayout.refreshComplete();

        // The error overlay appears only when the adapter holds no rows. If rows are already
        // shown, a failed refresh just ends the pull and leaves them in place. While the fragment
        // is visible, DataExceptionUtils.showException decides from the error whether the
        // weak-network text is used. While it is hidden, the weak-network text is assumed. For
        // example, a hidden fragment with an empty list gets msg_weak_net on the error overlay.
        boolean isShowNetError = false;
        if (adapter.getDataSize() == 0) {
            if (isViewVisible) {
                isShowNetError = DataExceptionUtils.showException(error);
            } else if (isViewVisible == false) {
                isShowNetError = true;
            }
        }
        // This repeats the first emptiness check, and isShowNetError only matters inside it.
        if (adapter.getDataSize() == 0) {
            if (isShowNetError) {
                elayout.setErrorMessage(getString(R.string.msg_weak_net));
            } else {
                elayout.setErrorMessage(getString(R.string.msg_load_data_error));
            }
            elayout.showError();
        }
    }

    @Override
    public void onGetTeachersEmpty() {
        refreshLayout.refreshComplete();
        // Shows the empty overlay without clearing any rows the adapter already holds.
        elayout.showEmpty();
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        // The null check covers calls that arrive before initView has created the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int onLayoutInflater() {
        return R.layout.fragment_addressbook;
    }

    /**
     * Draws the contact-book divider drawable below every visible row and reserves that height
     * beneath each item, so the divider does not overlap the next row.
     */
    public class ItemDivider extends RecyclerView.ItemDecoration {
        private Drawable mDrawable;

        public ItemDivider(Context context) {
            // Loaded once per decoration. Its intrinsic height sets both the drawn height and the
            // reserved gap.
            mDrawable = context.getResources().getDrawable(R.drawable.item_divider_contactbook);
        }


        @Override
        public void onDrawOver(Canvas c, RecyclerView parent) {
            int childCount = parent.getChildCount();
            ScreenUtils.dip2px(parent.getContext(), 10.0F);
            for (int i = 0; i < childCount; i++) {
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The divider starts just below the child's bottom margin and spans the parent's
                // width minus its padding. For example, a child ending at y=200 with a
                // bottomMargin of 0 and a 1-pixel drawable gets bounds with top 200 and bottom
                // 201.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + mDrawable.getIntrinsicHeight();
                mDrawable.setBounds(left, top, right, bottom);
                mDrawable.draw(c);
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
            // Only a bottom inset is set, matching where onDrawOver paints.
            outRect.set(0, 0, 0, mDrawable.getIntrinsicHeight());
        }
    }
}
