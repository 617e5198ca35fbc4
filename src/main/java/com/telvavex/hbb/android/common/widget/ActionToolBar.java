/*
 * Builds a toolbar as a vertical stack of a content frame barHeight tall over a divider strip
 * barDividerHeight tall in barDividerColor. The frame holds a centered title layout and, layered
 * above it, a full-width row split evenly between a left and a right layout. Each action becomes a
 * TextView that createItem builds from an ActionBuilder. The add methods fill in a default text
 * size, place the view and attach a click listener that reports the view's current index within
 * its own layout to that side's listener.
 */
package com.telvavex.hbb.android.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvavex.hbb.android.common.R;

public class ActionToolBar extends LinearLayout {

    private Drawable background;//背景
    private int titleTextSize;//标题大小
    private int itemTextSize;//菜单项目大小
    private int barHeight;//标题栏高度
    private int barDividerHeight;//分割线高度
    private int itemPadding;// 元素间距
    private int textColor;//文本颜色
    private int barDividerColor;//分割线颜色

    private FrameLayout contentLayout;//内容布局
    private LinearLayout centerLayout;//标题集合
    private LinearLayout bottomLayout;//分割线布局,包含分割线
    private LinearLayout leftLayout;//左侧布局
    private LinearLayout rightLayout;//右侧布局

    private Context context;
    private OnLeftActionClickListener onLeftActionClickListener;
    private OnCenterActionClickListener onCenterActionClickListener;
    private OnRightActionClickListener onRightActionClickListener;

    public ActionToolBar(Context context) {
        this(context, null);
    }

    public ActionToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Values come from the layout attributes first, then the theme's ActionToolBarStyle
        // attribute, then the ActionToolBarStyle style; tp is recycled once every value is copied
        // out.
        TypedArray tp = context.obtainStyledAttributes(attrs, R.styleable.ActionToolBarStyleable, R.attr.ActionToolBarStyle, R.style.ActionToolBarStyle);
        // getDimensionPixelSize converts styled dimensions to pixels, and its fallbacks here, 52,
        // 18, 16, 12 and 1, are used as raw pixels, not dp.
        barHeight = tp.getDimensionPixelSize(R.styleable.ActionToolBarStyleable_toolbarHeight, 52);
        background = tp.getDrawable(R.styleable.ActionToolBarStyleable_toolbarBackground);
        titleTextSize = tp.getDimensionPixelSize(R.styleable.ActionToolBarStyleable_toolbarTitleTextSize, 18);
        itemTextSize = tp.getDimensionPixelSize(R.styleable.ActionToolBarStyleable_toolbarItemTextSize, 16);
        itemPadding = tp.getDimensionPixelSize(R.styleable.ActionToolBarStyleable_toolbarItemPadding, 12);

        textColor = tp.getColor(R.styleable.ActionToolBarStyleable_toolbarTextColor, getResources().getColor(android.R.color.black));
        barDividerColor = tp.getColor(R.styleable.ActionToolBarStyleable_toolbarDividerColor, getResources().getColor(android.R.color.black));
        barDividerHeight = tp.getDimensionPixelSize(R.styleable.ActionToolBarStyleable_toolbarDividerHeight, 1);
        tp.recycle();

        setOrientation(VERTICAL);

        // With no toolbarBackground set the drawable is null and the bar has no background.
        setBackgroundDrawable(background);
        initViews(context);
    }

    /**
     * Order matters: contentLayout is added before bottomLayout so the divider sits below the bar,
     * and centerLayout goes into the frame before the left/right row so the row is drawn above it.
     */
    private void initViews(Context context) {
        this.context = context;

        //内容布局
        contentLayout = new FrameLayout(context);
        contentLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
        //底部布局
        bottomLayout = new LinearLayout(context);
        bottomLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, barDividerHeight));
        bottomLayout.setBackgroundColor(barDividerColor);
        bottomLayout.setOrientation(HORIZONTAL);

        addView(contentLayout);
        addView(bottomLayout);

        // Wraps its items and is centered in the whole frame, so the title sits at the middle of
        // the bar rather than in the gap between left and right items.
        centerLayout = new LinearLayout(getContext());
        FrameLayout.LayoutParams centerParam = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        centerParam.gravity = Gravity.CENTER;
        centerLayout.setLayoutParams(centerParam);
        centerLayout.setGravity(Gravity.CENTER);
        centerLayout.setOrientation(HORIZONTAL);


        // This full-size row covers the title; it is not clickable itself, so a touch falls
        // through to the title unless a left or right item lies under it.
        LinearLayout wrappLayout = new LinearLayout(getContext());
        wrappLayout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        wrappLayout.setOrientation(HORIZONTAL);

        contentLayout.addView(centerLayout);
        contentLayout.addView(wrappLayout);

        leftLayout = new LinearLayout(getContext());
        // Zero width with weight 1 on both sides gives each half the row, e.g. 180 px each on a
        // 360 px bar.
        leftLayout.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        leftLayout.setOrientation(HORIZONTAL);
        leftLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        rightLayout = new LinearLayout(getContext());
        rightLayout.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        rightLayout.setOrientation(HORIZONTAL);
        rightLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        wrappLayout.addView(leftLayout);
        wrappLayout.addView(rightLayout);

    }


    public void addLeftActionIcon(@DrawableRes int iconRes) {
        ActionBuilder actionBuilder = ActionBuilder.with(context).setIcon(iconRes);
        addLeftAction(actionBuilder);
    }

    public void addLeftActionText(@StringRes int textRes) {

        ActionBuilder actionBuilder = ActionBuilder.with(context).setText(textRes);
        addLeftAction(actionBuilder);
    }

    public void addLeftAction(@DrawableRes int iconRes, @StringRes int textRes) {
        ActionBuilder actionBuilder = ActionBuilder.with(context).setIcon(iconRes).setText(textRes);
        addLeftAction(actionBuilder);
    }

    /**
     * A text size of 0 means unset and takes itemTextSize. createItem can return a view already in
     * the toolbar when the builder's id matches one, so it is detached first and then moved to the
     * end of the left layout.
     */
    public void addLeftAction(ActionBuilder actionBuilder) {
        if (actionBuilder.getTextSize() == 0) {
            actionBuilder.setTextSize(itemTextSize);
        }
        TextView item = createItem(actionBuilder);
        ViewGroup vg = (ViewGroup) item.getParent();
        if (vg != null)
            vg.removeView(item);
        // Clears the highlight createItem may have set, so left items show no pressed background;
        // right and center items keep theirs.
        item.setBackground(null);
        leftLayout.addView(item);
        // The index is found at click time among leftLayout's children, so it follows the current
        // order: with a back icon then a text item, tapping the text reports 1. Nothing is
        // reported while no listener is set.
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int index = 0; index < leftLayout.getChildCount(); index++) {
                    if (onLeftActionClickListener != null && v.equals(leftLayout.getChildAt(index)))
                        onLeftActionClickListener.onItemClick(index);
                }
            }
        });
    }

    public void addRightActionIcon(@DrawableRes int iconRes) {
        ActionBuilder actionBuilder = ActionBuilder.with(context).setIcon(iconRes);
        addRightAction(actionBuilder);
    }

    public void addRightActionText(@StringRes int textRes) {
        ActionBuilder actionBuilder = ActionBuilder.with(context).setText(textRes);
        addRightAction(actionBuilder);
    }

    public void addRightAction(@DrawableRes int iconRes, @StringRes int textRes) {
        ActionBuilder actionBuilder = ActionBuilder.with(context).setIcon(iconRes).setText(textRes);
        addRightAction(actionBuilder);
    }


    /**
     * Works like addLeftAction, except that the item keeps its createItem background and reports
     * to onRightActionClickListener.
     */
    public void addRightAction(ActionBuilder actionBuilder) {
        if (actionBuilder.getTextSize() == 0) {
            actionBuilder.setTextSize(itemTextSize);
        }
        TextView item = createItem(actionBuilder);
        ViewGroup vg = (ViewGroup) item.getParent();
        if (vg != null)
            vg.removeView(item);
        rightLayout.addView(item);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int index = 0; index < rightLayout.getChildCount(); index++) {
                    if (onRightActionClickListener != null && v.equals(rightLayout.getChildAt(index)))
                        onRightActionClickListener.onItemClick(index);
                }
            }
        });
    }

    public void setCenterText(@StringRes int resourceId) {
        setCenterText(getContext().getString(resourceId));
    }

    /**
     * The fixed id center_layout lets createItem find and reuse the same TextView on later calls,
     * so the title text is replaced rather than a second title added; any view with that id in the
     * toolbar must be a TextView for the cast. setClickable(false) only drops the highlight, and
     * the title still gets a click listener.
     */
    public void setCenterText(String text) {
        addCenterAction(ActionBuilder.with(context).
                setId(R.id.center_layout).
                setText(text).
                setClickable(false)
                .setTextSize(titleTextSize));
    }

    /**
     * Size 0 falls back to titleTextSize here, not itemTextSize.
     */
    public void addCenterAction(ActionBuilder actionBuilder) {
        if (actionBuilder.getTextSize() == 0) {
            actionBuilder.setTextSize(titleTextSize);
        }
        TextView item = createItem(actionBuilder);
        ViewGroup vg = (ViewGroup) item.getParent();
        if (vg != null)
            vg.removeView(item);
        centerLayout.addView(item);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int index = 0; index < centerLayout.getChildCount(); index++) {
                    if (onCenterActionClickListener != null && v.equals(centerLayout.getChildAt(index)))
                        onCenterActionClickListener.onItemClick(index);
                }
            }
        });
    }


    /**
     * Removes every center item, a setCenterText title included, before adding the given view,
     * which gets no click listener.
     */
    public void setCenterView(View centerView) {
        if (centerLayout.getChildCount() > 0)
            centerLayout.removeAllViews();

        centerLayout.addView(centerView);
    }

    /**
     * Reuses a TextView when the builder's id is non-zero and a view with that id is found
     * anywhere in this toolbar, otherwise makes a new one, then applies the shared layout and the
     * builder's values. In id, text color and text size, 0 means unset.
     */
    private TextView createItem(ActionBuilder actionBuilder) {
        TextView item;
        if (actionBuilder.getId() != 0 && this.findViewById(actionBuilder.getId()) != null)
            item = (TextView) this.findViewById(actionBuilder.getId());
        else
            item = new TextView(context);

        item.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        item.setClickable(true);
        item.setGravity(Gravity.CENTER);
        item.setPadding(itemPadding, 0, itemPadding, 0);

        if (actionBuilder.getId() != 0)
            item.setId(actionBuilder.getId());

        if (actionBuilder.getTextColor() != 0)
            item.setTextColor(actionBuilder.getTextColor());

        if (actionBuilder.getTextSize() != 0)
            item.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionBuilder.getTextSize());

        // isClickable only decides this highlight, since every item is made clickable above. The
        // theme's selectableItemBackground is read and the TypedArray recycled before the drawable
        // is used.
        if (actionBuilder.isClickable()) {
            int[] attrs = new int[]{android.R.attr.selectableItemBackground};
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs);
            Drawable drawableFromTheme = typedArray.getDrawable(0);
            typedArray.recycle();
            item.setBackgroundDrawable(drawableFromTheme);
        }
        // A builder color of 0 means unset and takes the toolbar textColor, so a color resource
        // that resolves to 0 cannot be chosen this way.
        if (actionBuilder.getTextColor() == 0) {
            item.setTextColor(textColor);
        } else {
            item.setTextColor(actionBuilder.getTextColor());
        }
        // With both icon and text, the icon goes on the left with half of itemPadding before the
        // text, e.g. 12 px gives 6 px. With only an icon no text is set, so a reused TextView
        // keeps its earlier text.
        if (actionBuilder.getIcon() != null && actionBuilder.getText() != null) {
            Drawable dr = actionBuilder.getIcon();
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
            // width and height first.
            dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
            item.setCompoundDrawables(dr, null, null, null);
            item.setCompoundDrawablePadding(itemPadding / 2);
            item.setText(actionBuilder.getText());
        } else if (actionBuilder.getIcon() != null) {
            Drawable dr = actionBuilder.getIcon();
            dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
            item.setCompoundDrawables(dr, null, null, null);
        } else {
            item.setText(actionBuilder.getText());
        }

        return item;
    }

    public void setOnLeftActionClickListener(OnLeftActionClickListener onItemClickListener) {
        this.onLeftActionClickListener = onItemClickListener;
    }

    public void setOnCenterActionClickListener(OnCenterActionClickListener onItemClickListener) {
        this.onCenterActionClickListener = onItemClickListener;
    }

    public void setOnRightActionClickListener(OnRightActionClickListener onItemClickListener) {
        this.onRightActionClickListener = onItemClickListener;
    }

    /**
     * Each side's listener gets the clicked item's index within that side's layout at the moment
     * of the click.
     */
    public interface OnRightActionClickListener {
        void onItemClick(int position);
    }

    public interface OnCenterActionClickListener {
        void onItemClick(int position);
    }

    public interface OnLeftActionClickListener {

        void onItemClick(int position);
    }

    /**
     * Collects one item's settings, where 0 or null means unset and leaves the toolbar defaults in
     * place. Resource setters resolve at once through the given context, so the builder keeps
     * strings, colors and drawables rather than resource ids.
     */
    public static class ActionBuilder {
        private int id;
        private String text;
        private int textColor;
        private Drawable icon;
        private int textSize;

        public boolean isClickable() {
            return isClickable;
        }

        /**
         * Defaults to true, so items get the selectable highlight unless setClickable(false) is
         * called.
         */
        private boolean isClickable = true;        //是否需要Clickable效果
        private Context context;

        public ActionBuilder(Context context) {
            this.context = context;
        }

        public static ActionBuilder with(Context context) {
            return new ActionBuilder(context);
        }

        public ActionBuilder setId(int id) {
            this.id = id;
            return this;
        }

        public ActionBuilder setText(@StringRes int textRes) {
            this.text = context.getString(textRes);
            return this;
        }

        public ActionBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public ActionBuilder setTextColor(@ColorRes int color) {
            this.textColor = context.getResources().getColor(color);
            return this;
        }

        public ActionBuilder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public ActionBuilder setIcon(@DrawableRes int icon) {
            this.icon = context.getResources().getDrawable(icon);
            return this;
        }

        public ActionBuilder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public ActionBuilder setClickable(boolean isClickable) {
            this.isClickable = isClickable;
            return this;
        }

        public String getText() {
            return text;
        }

        public Drawable getIcon() {
            return icon;
        }

        public int getTextColor() {
            return textColor;
        }

        public int getTextSize() {
            return textSize;
        }

        public int getId() {
            return id;
        }
    }

}
