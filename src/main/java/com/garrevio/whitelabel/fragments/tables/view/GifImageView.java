/*
 * setGifImageResource decodes a resource into a Movie and clears movieStart. onMeasure asks for
 * the GIF's own size within the parent's limits. onDraw picks the frame from elapsed uptime,
 * scales and centres it, and invalidates again while the GIF has a positive duration, which keeps
 * frames coming.
 */
package com.garrevio.whitelabel.fragments.tables.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays an animated GIF resource in a loop, scaled to fit the view and centred.
 */
public class GifImageView extends View {

    /**
     * Null before any resource is set, or when decoding fails; measure and draw then fall back to
     * plain View behaviour.
     */
    private Movie movie;
    /**
     * Zero means not started; the first draw stamps it with the current uptime.
     */
    private long movieStart;

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts playing the GIF held by the raw or drawable resource.
     */
    public void setGifImageResource(int resourceId) {
        InputStream stream = getResources().openRawResource(resourceId);
        try {
            movie = Movie.decodeStream(stream);
        } finally {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
        // Clearing the start makes a new GIF begin at its first frame.
        movieStart = 0;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            return;
        }

        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        int duration = movie.duration();
        // For example, with a duration of 1000 ms and 2500 ms since the start, the frame time is
        // 500.
        movie.setTime(duration > 0 ? (int) ((now - movieStart) % duration) : 0);

        // For example, a 300x300 view and a 200x100 GIF give a scale of 1.5, a drawn size of
        // 300x150, top 75 and left 0.
        float scale = Math.min((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
        float left = (getWidth() - movie.width() * scale) / 2f;
        float top = (getHeight() - movie.height() * scale) / 2f;
        canvas.save();
        canvas.translate(left, top);
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();

        // A still image stops redrawing after one frame.
        if (duration > 0) {
            invalidate();
        }
    }
}
