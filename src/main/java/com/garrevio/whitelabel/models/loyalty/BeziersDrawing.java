package com.garrevio.whitelabel.models.loyalty;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * One curve (or arrow head) of the loyalty card, stroked with its paint.
 */
public final class BeziersDrawing {
    private final Path path;
    private final Paint paint;

    public BeziersDrawing(final Path path, final Paint paint) {
        this.path = path;
        this.paint = paint;
    }

    public void draw(final Canvas canvas) {
        canvas.drawPath(path, paint);
    }
}
