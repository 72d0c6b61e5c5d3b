/*
 * Holds a context and a stamp count, builds the circle and curve drawings for a given rectangle,
 * and paints them. layoutDrawings must run before draw, because both lists stay null until then;
 * calling it again with new bounds replaces them.
 */
package com.garrevio.whitelabel.fragments.loyalty;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.garrevio.whitelabel.models.loyalty.BeziersDrawing;
import com.garrevio.whitelabel.models.loyalty.LoyaltyCircleDrawing;

import java.util.List;

public class LoyaltyDrawings {

    private List<LoyaltyCircleDrawing> circleDrawings;
    private List<BeziersDrawing> bezierDrawings;

    private Context context;

    private int currentStamp;


    public LoyaltyDrawings(Context context, int currentStamp) {

        this.context = context;
        this.currentStamp = currentStamp;
    }


    /**
     * Creates a fresh LoyaltyDrawingBuilder on every call, so each layout recomputes the paints,
     * circles and curves from scratch.
     */
    public void layoutDrawings(RectF drawBounds) {

        LoyaltyDrawingBuilder builder = new LoyaltyDrawingBuilder(context, drawBounds, currentStamp);

        circleDrawings = builder.getCircleDrawings();
        bezierDrawings = builder.getBezierDrawings();
    }


    public void draw(Canvas canvas) {

        // Circles are painted first, so the curves and arrowheads appear on top of them.
        for (LoyaltyCircleDrawing circleDrawing : circleDrawings) {
            circleDrawing.draw(canvas);
        }

        for (BeziersDrawing beziersDrawing : bezierDrawings) {
            beziersDrawing.draw(canvas);
        }

    }

}
