/*
 * Hands a LoyaltyDrawings object the view's padded rectangle to lay out in, then leaves the
 * drawing to it. Layout runs both when the drawings are set and when the size changes, because
 * either may happen first. Drawing is skipped until drawings are set.
 */
package com.garrevio.whitelabel.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.garrevio.whitelabel.fragments.loyalty.LoyaltyDrawings;

/**
 * Draws the loyalty stamp circles that its {@link LoyaltyDrawings} lays out within the view's
 * padded bounds.
 */
public class LoyaltyCirclesLayout extends View {
    private LoyaltyDrawings drawings;
    /**
     * Reused for every layout rather than allocated per call.
     */
    private final RectF bounds = new RectF();

    public LoyaltyCirclesLayout(Context context) {
        super(context);
    }

    public LoyaltyCirclesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoyaltyCirclesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoyaltyDrawingsAdapter(LoyaltyDrawings drawings) {
        this.drawings = drawings;
        layoutDrawings();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutDrawings();
    }

    private void layoutDrawings() {
        // Before the first layout pass, width and height are 0, so layout waits for onSizeChanged.
        // For example, a 200 x 100 view with 8 px padding all round gives bounds from 8,8 to
        // 192,92.
        if (drawings != null && getWidth() > 0 && getHeight() > 0) {
            bounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            drawings.layoutDrawings(bounds);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawings != null) {
            drawings.draw(canvas);
        }
    }
}
