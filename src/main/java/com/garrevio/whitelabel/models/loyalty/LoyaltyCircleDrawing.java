package com.garrevio.whitelabel.models.loyalty;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * One circle of the loyalty card: the filled circle and its text centred inside it. A null fill
 * paint draws the text only.
 */
public final class LoyaltyCircleDrawing {
    private final Paint paint;
    private final TextPaint textPaint;
    private final Path path;
    private final RectF bounds;
    private final StaticLayout textLayout;

    public LoyaltyCircleDrawing(final Paint paint, final TextPaint textPaint, final Path path, final RectF bounds, final StaticLayout textLayout) {
        this.paint = paint;
        this.textPaint = textPaint;
        this.path = path;
        this.bounds = bounds;
        this.textLayout = textLayout;
    }

    public void draw(final Canvas canvas) {
        if (paint != null) {
            canvas.drawPath(path, paint);
        }
        // The layout is as wide as the circle; it is moved down so the text block sits in the middle.
        canvas.save();
        canvas.translate(bounds.left, bounds.centerY() - textLayout.getHeight() / 2f);
        textLayout.draw(canvas);
        canvas.restore();
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    public RectF getBounds() {
        return bounds;
    }
}
