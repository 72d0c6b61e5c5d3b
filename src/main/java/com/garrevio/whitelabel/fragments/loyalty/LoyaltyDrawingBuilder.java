/*
 * Lays out a ten-stamp loyalty card inside a given rectangle. The constructor takes the injected
 * profile data, builds the paints, places ten circles at fixed fractions of the rectangle, turns
 * each into a filled and labelled circle drawing, and adds two curved arrows. All of this is
 * computed once in the constructor, so a new builder is needed whenever the bounds or the stamp
 * count change. Callers read the finished lists through the two getters. Each circle's colour
 * depends on where its stamp number sits relative to the current stamp, and circles 5 and 10 carry
 * reward labels from the business profile or the selected store.
 */
package com.garrevio.whitelabel.fragments.loyalty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.core.content.ContextCompat;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.util.PriceFormatter;
import com.garrevio.whitelabel.models.basket.LoyaltySystem;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.loyalty.BeziersDrawing;
import com.garrevio.whitelabel.models.loyalty.LoyaltyCircleDrawing;
import com.garrevio.whitelabel.models.user.StoreCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import uk.co.hungrrr.bigmannysburgers.R;

public class LoyaltyDrawingBuilder {

    /**
     * Filled by buildCircles in stamp order, so index 0 holds stamp 1.
     */
    private List<LoyaltyCircleDrawing> circleDrawings;
    /**
     * Drawn in list order, so an arrowhead added after its curve is painted on top of that curve.
     */
    private List<BeziersDrawing> bezierDrawings;
    /**
     * Keyed by stamp number 1 to 10; buildCircles looks up each number, so all ten keys must exist
     * before it runs.
     */
    private Map<Integer, RectF> circleBounds;

    @Inject BusinessProfile businessProfile;
    @Inject StoreCache storeCache;

    public List<LoyaltyCircleDrawing> getCircleDrawings() {
        return circleDrawings;
    }

    public List<BeziersDrawing> getBezierDrawings() {
        return bezierDrawings;
    }

    private Typeface typeface;

    /**
     * Shared by every circle and curve, and created once here rather than once per drawing.
     */
    private Paint greenPaint, pinkPaint, grayPaint, arrowPaint, linePaint;



    public LoyaltyDrawingBuilder ( Context context, RectF drawBounds, int currentStamp ) {

        // Must come before buildCircles, which reads businessProfile and storeCache.
        WhitelabelComponentHolder.getInstance().inject(this);

        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");

        circleBounds = new HashMap<>();

        bezierDrawings = new ArrayList<>();

        grayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        grayPaint.setStyle(Paint.Style.FILL);
        grayPaint.setColor( ContextCompat.getColor(context, R.color.colorCircleGray) );

        greenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        greenPaint.setStyle(Paint.Style.FILL);
        greenPaint.setColor( ContextCompat.getColor(context, R.color.colorCircleGreen) );

        pinkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pinkPaint.setStyle(Paint.Style.FILL);
        pinkPaint.setColor( ContextCompat.getColor(context, R.color.colorCirclePink) );

        arrowPaint = new Paint();
        arrowPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        arrowPaint.setStyle(Paint.Style.FILL);
        arrowPaint.setColor( ContextCompat.getColor(context, R.color.colorBezierArrow) );

        linePaint = new Paint();
        linePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(3.0f);
        linePaint.setStrokeMiter(10);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor( ContextCompat.getColor(context, R.color.colorBezierLine) );

        // Each edge is drawBounds' origin plus a fixed fraction of its width or height, rounded to
        // whole pixels with floor(x + 0.5). For a 448-wide area, circle 1 runs from 181 (448 ×
        // 0.40402 = 181.0) to 271 (448 × 0.60491 = 271.0), so it is 90 pixels wide, and its top is
        // the area's top.
        circleBounds.put( 1, new RectF(drawBounds.left + (float)Math.floor( drawBounds.width()*0.40402f + 0.5f), drawBounds.top, drawBounds.left + (float)Math.floor( drawBounds.width()*0.60491f + 0.5f), drawBounds.top + (float)Math.floor( drawBounds.height()*0.20018f + 0.5f) ));
        circleBounds.put( 2, new RectF(drawBounds.left + (float)Math.floor( drawBounds.width()*0.61161f + 0.5f), drawBounds.top + (float)Math.floor( drawBounds.height()*0.06005f + 0.5f),drawBounds.left + (float) Math.floor( drawBounds.width()*0.8125f + 0.5f), drawBounds.top + (float) Math.floor( drawBounds.height()*0.26023f + 0.5f)  ));
        circleBounds.put( 3, new RectF(drawBounds.left + (float)Math.floor( drawBounds.width()*0.7567f + 0.5f ), drawBounds.top + (float) Math.floor( drawBounds.height()*0.22242f + 0.5f), drawBounds.left + (float) Math.floor( drawBounds.width()*0.95759f + 0.5f), drawBounds.top + (float) Math.floor( drawBounds.height()*0.4226f + 0.5f)  ));
        circleBounds.put( 4, new RectF(drawBounds.left + (float)Math.floor( drawBounds.width()*0.79911f + 0.5f ), drawBounds.top + (float) Math.floor( drawBounds.height()*0.43594f + 0.5f), drawBounds.left + (float) Math.floor( drawBounds.width() + 0.5f), drawBounds.top + (float) Math.floor( drawBounds.height()*0.63612f + 0.5f)  ));
        circleBounds.put( 5, new RectF(drawBounds.left + (float)Math.floor( drawBounds.width()*0.64955f + 0.5f ), drawBounds.top + (float) Math.floor( drawBounds.height()*0.62945f + 0.5f), drawBounds.left + (float) Math.floor( drawBounds.width()*0.93973f + 0.5f), drawBounds.top + (float) Math.floor( drawBounds.height()*0.91859f + 0.5f)  ));
        // Unlike the others, circle 6 floors the scaled value first and then adds 0.5
        // horizontally, or subtracts 0.1 before flooring and adds 0.6 vertically, so its edges
        // land on fractional offsets rather than being rounded; its bottom edge reaches the full
        // height.
        circleBounds.put( 6, new RectF(drawBounds.left + (float) Math.floor(drawBounds.width()*0.40290f ) + 0.5f, drawBounds.top + (float) Math.floor(drawBounds.height()*0.79982f - 0.1f) + 0.6f, drawBounds.left + (float) Math.floor(drawBounds.width()*0.60379f ) + 0.5f, drawBounds.top + (float) Math.floor(drawBounds.height()  - 0.1f) + 0.6f  ));
        circleBounds.put( 7, new RectF(drawBounds.left + (float)Math.floor( drawBounds.width()*0.19643f + 0.5f ), drawBounds.top + (float) Math.floor( drawBounds.height()*0.74511f + 0.5f), drawBounds.left + (float) Math.floor( drawBounds.width()*0.39732f + 0.5f), drawBounds.top + (float) Math.floor( drawBounds.height()*0.94528f + 0.5f)  ));
        circleBounds.put( 8, new RectF(drawBounds.left + (float)Math.floor( drawBounds.width()*0.04688f + 0.5f ), drawBounds.top + (float) Math.floor( drawBounds.height()*0.58941f + 0.5f), drawBounds.left + (float) Math.floor( drawBounds.width()*0.24777f + 0.5f), drawBounds.top + (float) Math.floor( drawBounds.height()*0.78959f + 0.5f)  ));
        circleBounds.put( 9, new RectF(drawBounds.left, drawBounds.top + (float) Math.floor( drawBounds.height()*0.37811f + 0.5f), drawBounds.left + (float) Math.floor( drawBounds.width()*0.20089f + 0.5f), drawBounds.top + (float) Math.floor( drawBounds.height()*0.57829f + 0.5f) ));
        // Circle 10's top uses floor(h × 0.09342 − 0.5) + 1 in place of the usual rounding, while
        // its other edges round normally.
        circleBounds.put( 10, new RectF(drawBounds.left + (float)Math.floor( drawBounds.width()*0.05357f + 0.5f ), drawBounds.top + (float) Math.floor( drawBounds.height()*0.09342f - 0.5f) + 1, drawBounds.left + (float) Math.floor( drawBounds.width()*0.34375f + 0.5f), drawBounds.top + (float) Math.floor( drawBounds.height()*0.38256f + 0.5f) ));

        // Runs only after circleBounds is complete, because createCircleDrawing takes each
        // circle's rectangle from it.
        buildCircles(context, currentStamp);

        // In the first curve the first control point equals the start point, so the bend comes
        // only from the second control point. The curve runs from about a quarter across and just
        // under halfway down to just past the middle, about three quarters down.
        Path morphExPath = new Path();
        morphExPath.reset();
        morphExPath.moveTo(drawBounds.left + drawBounds.width() * 0.26339f, drawBounds.top + drawBounds.height() * 0.44929f);
        morphExPath.cubicTo(drawBounds.left + drawBounds.width() * 0.26339f, drawBounds.top + drawBounds.height() * 0.44929f, drawBounds.left + drawBounds.width() * 0.21600f, drawBounds.top + drawBounds.height() * 0.73773f, drawBounds.left + drawBounds.width() * 0.53113f, drawBounds.top + drawBounds.height() * 0.74055f);

        Path arrowPath = new Path();
        // Closed four-point arrowhead whose tip (0.26350, 0.44627) lies beside the first curve's
        // start point.
        arrowPath.moveTo(drawBounds.left + drawBounds.width() * 0.26116f, drawBounds.top + drawBounds.height() * 0.47820f);
        arrowPath.lineTo(drawBounds.left + drawBounds.width() * 0.27448f, drawBounds.top + drawBounds.height() * 0.48592f );
        arrowPath.lineTo(drawBounds.left + drawBounds.width() * 0.26350f ,drawBounds.top + drawBounds.height() *  0.44627f );
        arrowPath.lineTo(drawBounds.left + drawBounds.width() * 0.24389f ,drawBounds.top + drawBounds.height() *  0.47985f );
        arrowPath.lineTo(drawBounds.left + drawBounds.width() * 0.26116f ,drawBounds.top + drawBounds.height() *  0.47820f );
        arrowPath.close();

        Path wipePath = new Path();
        wipePath.reset();
        // The second curve roughly mirrors the first through the centre, starting near (0.739,
        // 0.551) and ending near (0.471, 0.260).
        wipePath.moveTo(drawBounds.left + drawBounds.width() * 0.73906f ,drawBounds.top + drawBounds.height() *  0.55091f);
        wipePath.cubicTo(drawBounds.left + drawBounds.width() * 0.73906f,drawBounds.top + drawBounds.height() *  0.55091f,drawBounds.left + drawBounds.width() * 0.78645f,drawBounds.top + drawBounds.height() * 0.26246f,drawBounds.left + drawBounds.width() * 0.47132f,drawBounds.top + drawBounds.height() * 0.25965f);

        Path smallArrowPath = new Path();
        smallArrowPath.reset();
        // Arrowhead for the second curve, with its point at (0.73895, 0.55392) beside that curve's
        // start.
        smallArrowPath.moveTo(drawBounds.left + drawBounds.width() * 0.74129f, drawBounds.top + drawBounds.height() * 0.52199f );
        smallArrowPath.lineTo(drawBounds.left + drawBounds.width() * 0.72797f, drawBounds.top + drawBounds.height() * 0.51427f );
        smallArrowPath.lineTo(drawBounds.left + drawBounds.width() * 0.73895f ,drawBounds.top + drawBounds.height() *  0.55392f );
        smallArrowPath.lineTo(drawBounds.left + drawBounds.width() * 0.75856f ,drawBounds.top + drawBounds.height() *  0.52034f );
        smallArrowPath.lineTo(drawBounds.left + drawBounds.width() * 0.74129f ,drawBounds.top + drawBounds.height() *  0.52199f );
        smallArrowPath.close();

        // Each arrowhead is added after its curve, so drawing in list order paints it over the
        // line.
        bezierDrawings.add(new BeziersDrawing(morphExPath, linePaint));
        bezierDrawings.add(new BeziersDrawing(arrowPath, arrowPaint));

        bezierDrawings.add(new BeziersDrawing(wipePath, linePaint));
        bezierDrawings.add(new BeziersDrawing(smallArrowPath, arrowPaint));
    }


    /**
     * Builds one LoyaltyCircleDrawing for each stamp from 1 to 10, choosing the label and fill
     * from the stamp number and currentStamps, and replaces circleDrawings with the new list.
     */
    private void buildCircles ( Context context, int currentStamps) {

        circleDrawings = new ArrayList<>();

        // The reward amounts for circles 5 and 10 come from the profile's loyaltyOrders5 and
        // loyaltyOrders10, formatted by PriceFormatter before being placed into the discount
        // string.
        String cat3amount = PriceFormatter.format( Float.valueOf(   this.businessProfile.loyaltyOrders5   ), true);
        String cat6amount = PriceFormatter.format( Float.valueOf(  this.businessProfile.loyaltyOrders10  ) , true);

        String cat3 = context.getResources().getString(R.string.loyalty_circles_circle_discount, cat3amount);
        String cat6 = context.getResources().getString(R.string.loyalty_circles_circle_discount, cat6amount);

        // Under the ORDERS loyalty system, a selected store with a positive loyaltyCategory5 or
        // loyaltyCategory10 swaps the matching label for the gift emoji. With no selected store,
        // or under any other system, the discount text stays.
        if (businessProfile.getLoyaltySystem() != null && businessProfile.getLoyaltySystem() == LoyaltySystem.ORDERS) { // If we're using order-based loyalty
            Store currentStore = storeCache.getSelectedStore();
            if(currentStore != null) {
                if (currentStore.loyaltyCategory5 > 0) {
                    cat3 = "🎁"; // Use gift emoji as the circle text instead
                }
                if (currentStore.loyaltyCategory10 > 0) {
                    cat6 = "🎁"; // Use gift emoji as the circle text instead
                }
            }
        }

        LoyaltyCircleDrawing circleDrawing;
        for ( int i = 1; i <= 10; i++ ) {

            // Every circle shows its own number except circles 5 and 10, which show the reward
            // labels.
            String text = String.valueOf(i);
            if (i == 5) {
                text = cat3;
            } else if (i == 10) {
                text = cat6;
            }

            int paintRef;

            // Stamps before the current one get fill 0 (green), the current one gets 2 (pink), and
            // later ones get 1 (gray). With currentStamps 3, circles 1–2 are green, 3 is pink and
            // 4–10 are gray; a value of 0 leaves all gray, and anything above 10 makes all green.
            if(i < currentStamps) {
                paintRef = 0;
            } else if (i == currentStamps) {
                paintRef = 2;
            } else {
                paintRef = 1;
            }

            circleDrawing = createCircleDrawing( circleBounds.get(i), text, paintRef);
            circleDrawings.add(circleDrawing);
        }
    }


    /**
     * Turns one rectangle into a clockwise oval path, a white bold text paint sized from the
     * rectangle, a centred StaticLayout of the text, and the fill paint chosen by fillType (0
     * green, 1 gray, 2 pink).
     */
    private LoyaltyCircleDrawing createCircleDrawing(RectF bounds, String text, int fillType) {

        Path path = new Path();
        path.addOval(bounds, Path.Direction.CW);

        TextPaint textPaint = new TextPaint();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(typeface);

        // The base text size is 60% of the circle's height. A multi-line label is halved to 30%,
        // and the gift emoji drops to 48%; for a 90-pixel circle those are 54, 27 and 43.2.
        textPaint.setTextSize(bounds.height()*0.6f);

        if (text.contains("\n")) {
            textPaint.setTextSize(textPaint.getTextSize() / 2f);
        } else if (text.equals("🎁")) {
            textPaint.setTextSize((bounds.height()*0.6f) * 0.8f);
        }

        // Wraps at the circle's width truncated to an int, centred, with line spacing multiplier
        // 1, no extra spacing and no font padding.
        StaticLayout staticLayout = new StaticLayout(text, textPaint, (int) bounds.width(), Layout.Alignment.ALIGN_CENTER, 1, 0, false);

        Paint paint = null;
        switch (fillType) {
            case 0:
                paint = greenPaint;
            break;
            case 1:
                paint = grayPaint;
            break;
            case 2:
                paint = pinkPaint;
            break;
        }

        return new LoyaltyCircleDrawing(paint, textPaint, path, bounds, staticLayout);
    }


}
