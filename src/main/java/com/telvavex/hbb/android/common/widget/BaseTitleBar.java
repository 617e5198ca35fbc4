/*
 * Builds a title bar as a FrameLayout that stacks a full-width centered layer under a horizontal
 * row split into equal left and right halves, both sized to the styled bar height. The constructor
 * reads the style values before init() builds the layouts, so the add methods work only on a
 * constructed bar. Each added item or center content carries a caller id and sends its clicks to
 * this bar's onClick, which passes that id to the one OnItemClickListener. An optional divider can
 * be drawn along the bottom edge.
 */
package com.telvavex.hbb.android.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvavex.hbb.android.common.R;
import com.telvavex.hbb.android.common.model.TitleBarItem;

/**
 * 自定义Toolbar
 */
public class BaseTitleBar extends FrameLayout implements View.OnClickListener {

    /**
     * The one listener that receives item clicks; while it is null, clicks are ignored.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * id is the id of the clicked view: the id given to addLeftItem or addRightItem, or the center
     * id.
     */
    public interface OnItemClickListener {
        void onItemClick(BaseTitleBar bar, int id);
    }

    /**
     * Bar height in pixels, with a fallback of 52 px; it sets the height of both layers and the
     * minimum width of every side item.
     */
    private int BarHeight;
    private Drawable background;
    private int barDividerColor;  // 底部分割线颜色
    private int barDividerHeight; // 底部分割线高度
    /**
     * Used as both side paddings of an item, and halved as the gap between its icon and text.
     */
    private int barItemPadding;   // Item 内边距

    private LinearLayout leftLayout;
    private LinearLayout rightLayout;
    private LinearLayout centerLayout;
    /**
     * Created only by showDivider, so it stays null until then, which is why hideDivider checks
     * it.
     */
    private LinearLayout dividerView;

    public BaseTitleBar(Context context) {
        this(context, null);
    }

    public BaseTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTitleBar(Context context, AttributeSet attrs,
                        int defStyle) {
        super(context, attrs, defStyle);

        // Values come from the XML attrs, then the baseTitleBarStyle theme attribute, then the
        // toolBarStyle default; the getter fallbacks 52, 20 and 1 apply only when none of these
        // sets a value, and they are raw pixels, not dp.
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.TitleBarStyleable, R.attr.baseTitleBarStyle, R.style.toolBarStyle);

        BarHeight = array.getDimensionPixelSize(R.styleable.TitleBarStyleable_barHeight, 52);
        background = array.getDrawable(R.styleable.TitleBarStyleable_barBackground);
        barItemPadding = array.getDimensionPixelSize(R.styleable.TitleBarStyleable_barItemPadding, 20);


        barDividerColor = array.getColor(R.styleable.TitleBarStyleable_barDividerColor, getResources().getColor(android.R.color.black));

        barDividerHeight = array.getDimensionPixelSize(R.styleable.TitleBarStyleable_barDividerHeight, 1);
        // Every value must be read before this recycle call, since the TypedArray must not be used
        // afterwards.
        array.recycle();

        // If no style supplies a drawable, background is null and the bar has no background.
        setBackgroundDrawable(background);
        // init must run after the fields are read because it sizes its layouts from BarHeight.
        init();
    }

    private void init() {
        // 居中的文字
        centerLayout = new LinearLayout(getContext());
        centerLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BarHeight));
        centerLayout.setGravity(Gravity.CENTER);
        // Added first, so the side row added next is drawn above it and gets touches first.
        addView(centerLayout);

        // 左右的文字和图标
        LinearLayout topLayout = new LinearLayout(getContext());
        topLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BarHeight));
        topLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(topLayout);

        // 左侧  LinearLayout 布局
        leftLayout = new LinearLayout(getContext());
        // Width 0 with weight 1 on both sides gives each half of the row the same width, whatever
        // items they hold.
        leftLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        leftLayout.setOrientation(LinearLayout.HORIZONTAL);
        leftLayout.setGravity(Gravity.CENTER | Gravity.LEFT);
        topLayout.addView(leftLayout);

        // 右侧  LinearLayout 布局
        rightLayout = new LinearLayout(getContext());
        rightLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        rightLayout.setOrientation(LinearLayout.HORIZONTAL);
        rightLayout.setGravity(Gravity.CENTER | Gravity.RIGHT);
        topLayout.addView(rightLayout);

    }

    // 添加左边Item
    public void addLeftItem(int id, TitleBarItem item) {
        addItem(leftLayout, id, item);
    }

    // 添加右边Item
    public void addRightItem(int id, TitleBarItem item) {
        addItem(rightLayout, id, item);
    }

    /**
     * The id goes on centerLayout itself, so a click anywhere in the full-width center layer
     * reports it; a second call replaces the id but appends another view.
     */
    public void addCenterText(int id, TitleBarItem item) {
        centerLayout.setId(id);
        centerLayout.addView(createTitle(item, 0, R.style.ToolBarTitleStyle));
        centerLayout.setOnClickListener(this);
    }

    /**
     * Same id and click rule as addCenterText, for a caller-built view.
     */
    public void addCenterView(int id, View view) {
        centerLayout.setId(id);
        centerLayout.addView(view);
        centerLayout.setOnClickListener(this);
    }

    /**
     * Each item gets its own clickable container holding the caller's id, and the click reports
     * that id.
     */
    private void addItem(ViewGroup parentLayout, int id, TitleBarItem item) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout temp = new LinearLayout(getContext());
        // 将按钮的最小宽度设置为标题栏的高度
        temp.setMinimumWidth(BarHeight);
        // Example: with a padding of 20 px the container has 20 px on each side, and the icon-text
        // gap below is 10 px.
        temp.setPadding(barItemPadding, 0, barItemPadding, 0);
        temp.setId(id);
        temp.setGravity(Gravity.CENTER);
        temp.setOrientation(LinearLayout.HORIZONTAL);
        temp.setLayoutParams(params);
        temp.setOnClickListener(this);
        parentLayout.addView(temp);

        // start 为 1 时文字在前、图标在后，否则图标在前
        if (item.getStart() == 1) {
            // Empty text or a null icon is skipped, so an item with neither still adds an empty
            // clickable container at least BarHeight wide.
            if(!TextUtils.isEmpty(item.getText())){
                temp.addView(createTitle(item, 0, R.style.ToolBarMenuTextStyle));
            }
            // When the icon follows the text, the half padding goes on the icon's left as the gap.
            if(item.getIcon()!=null)
                temp.addView(createIcon(item, barItemPadding / 2));

        } else {
            if(item.getIcon()!=null)
                temp.addView(createIcon(item, 0));
            if (!TextUtils.isEmpty(item.getText())) {
                // When the text follows the icon, the half padding goes on the text's left
                // instead.
                temp.addView(createTitle(item, barItemPadding / 2, R.style.ToolBarMenuTextStyle));
            }
        }
    }

    private ImageView createIcon(TitleBarItem item, int leftPadding) {
        ImageView imageIcon = new ImageView(getContext());
        // A zero item id leaves the inner view without an id of its own.
        if (item.getId() != 0)
            imageIcon.setId(item.getId());
        imageIcon.setImageDrawable(item.getIcon());
        imageIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageIcon.setPadding(leftPadding, 0, 0, 0);
        return imageIcon;
    }

    private TextView createTitle(TitleBarItem item, int leftPadding, int styleRes) {
        TextView text = new TextView(getContext());
        if (item.getId() != 0)
            text.setId(item.getId());
        // The text appearance is applied first so a nonzero colorRes can override its color
        // afterwards.
        text.setTextAppearance(getContext(), styleRes);
        if (item.getColorRes() != 0) {
            text.setTextColor(getResources().getColor(item.getColorRes()));
        }
        text.setText(item.getText());
        text.setGravity(Gravity.CENTER);
        text.setPadding(leftPadding, 0, 0, 0);
        return text;
    }

    // 显示分割线  底部增加一条水平线，颜色和高度由样式属性定义
    public void showDivider() {
        dividerView = new LinearLayout(getContext());
        // Full width, styled height, pinned to the bottom of the FrameLayout by its gravity.
        dividerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, barDividerHeight, Gravity.BOTTOM));
        dividerView.setBackgroundColor(barDividerColor);
        // Index 0 puts the divider beneath the other layers; each call adds a new view and the
        // field keeps only the newest one.
        addView(dividerView, 0);
    }

    public void hideDivider() {
        if (dividerView != null) {
            // Hides the divider without removing it; before any showDivider call this does
            // nothing.
            dividerView.setVisibility(GONE);
        }
    }

    public void setBackgroundTransparnet(){
        setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // v.getId() is the id of the container or of the center layer that was clicked.
            onItemClickListener.onItemClick(BaseTitleBar.this, v.getId());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
