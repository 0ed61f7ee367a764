/*
 * Draws a divider taken from the theme's listDivider attribute after each child of a RecyclerView
 * and reserves the matching space around each item. In VERTICAL_LIST mode the divider is a
 * horizontal strip under each child, and in HORIZONTAL_LIST mode it is a vertical strip to its
 * right. The constructor reads the drawable and then validates the orientation. Both onDrawOver
 * and getItemOffsets branch on the same orientation, so the space reserved and the space painted
 * stay the same size.
 */
package com.drasanix.india.style;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * A single attribute, so index 0 in the constructor reads listDivider.
     */
    private static final int[] ATTRS = {
            android.R.attr.listDivider
    };
    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;
    private Drawable mDivider;
    private int mOrientation;

    public DividerItemDecoration(Context context, int orientation) {
        TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        this.mDivider = styledAttributes.getDrawable(0);
        // The TypedArray must not be used after recycle; only the drawable taken from it is kept.
        styledAttributes.recycle();
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        // Only HORIZONTAL_LIST and VERTICAL_LIST are accepted, and any other value throws.
        if (orientation == HORIZONTAL_LIST || orientation == VERTICAL_LIST) {
            this.mOrientation = orientation;
            return;
        }
        throw new IllegalArgumentException("invalid orientation");
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        // onDrawOver runs after the children are drawn, so dividers are painted on top of item
        // content.
        if (this.mOrientation==VERTICAL_LIST) {
            drawVertical(canvas, recyclerView);
        } else {
            drawHorizontal(canvas, recyclerView);
        }
    }

    public void drawVertical(Canvas canvas, RecyclerView recyclerView) {
        int paddingLeft = recyclerView.getPaddingLeft();
        // The divider spans the content area between the horizontal paddings. For example, width
        // 1080 with 16 of padding on each side gives 16 to 1064.
        int width = recyclerView.getWidth()-recyclerView.getPaddingRight();
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childAt.getLayoutParams();
            // Adding bottomMargin starts the divider below the child's margin. For example, bottom
            // 200, margin 8 and an intrinsic height of 2 give bounds 208 to 210.
            int bottom = childAt.getBottom()+layoutParams.bottomMargin;
             this.mDivider.setBounds(paddingLeft,bottom,width,bottom+this.mDivider.getIntrinsicHeight());
             this.mDivider.draw(canvas);
        }
    }

    public void drawHorizontal(Canvas canvas, RecyclerView recyclerView) {
        int paddingTop = recyclerView.getPaddingTop();
        int height = recyclerView.getHeight()-recyclerView.getPaddingBottom();
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childAt.getLayoutParams();
            int right = childAt.getRight()+layoutParams.rightMargin;
             // The right edge adds getIntrinsicWidth, the gap that getItemOffsets reserves.
             this.mDivider.setBounds(right,paddingTop,right+this.mDivider.getIntrinsicWidth(),height);
             this.mDivider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        if (this.mOrientation==VERTICAL_LIST) {
            // The bottom inset equals the height that drawVertical paints, so the divider fills
            // the gap left under each item.
            rect.set(0, 0, 0, this.mDivider.getIntrinsicHeight());
        } else {
            rect.set(0, 0, this.mDivider.getIntrinsicWidth(), 0);
        }
    }
}
