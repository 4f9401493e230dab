/*
 * Draws a half-circle gauge whose settings live in public fields, each set through a setter that
 * calls invalidate so the next frame repaints. onDraw sizes the dial from the view's width, height
 * and label size. It then paints the coloured ranges as arc segments, walks the tick values in
 * steps of majorTickStep/(minorTicks+1) up to maxSpeed, and last draws the needle and its hub.
 * angleOf maps a value linearly onto 180..360 degrees, which on Android's clockwise canvas sweeps
 * from the left through the top to the right.
 */
package com.belvitor.freewifianywhere;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Half-circle gauge from 0 to maxSpeed: coloured ranges along the arc, major and minor ticks,
 * labels from the LabelConverter at the major ticks, and a needle at getSpeed().
 */
public class SpeedometerGauge extends View {
    public double maxSpeed = 100;
    public double speed = 0;
    public double majorTickStep = 20;
    public int minorTicks = 1;
    public float labelTextSize;
    public LabelConverter labelConverter;
    /**
     * Each entry is {begin, end, colour}: the int colour rides in a double, which holds any int
     * exactly, and onDraw casts it back.
     */
    public List<double[]> coloredRanges = new ArrayList<double[]>();
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface LabelConverter {
        String getLabelFor(double progress, double maxProgress);
    }

    public SpeedometerGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Labels start at 12 sp, so the dial has a usable size before any caller sets one.
        setLabelTextSize(12);
    }

    public void setLabelConverter(LabelConverter labelConverter) {
        this.labelConverter = labelConverter;
        invalidate();
    }

    public void setMaxSpeed(double maxSpeed) {
        this.maxSpeed = maxSpeed;
        invalidate();
    }

    public void setMajorTickStep(double majorTickStep) {
        this.majorTickStep = majorTickStep;
        invalidate();
    }

    public void setMinorTicks(int minorTicks) {
        this.minorTicks = minorTicks;
        invalidate();
    }

    public void addColoredRange(double begin, double end, int color) {
        coloredRanges.add(new double[]{begin, end, color});
        invalidate();
    }

    /** The size is in sp. */
    public void setLabelTextSize(int size) {
        // Converts sp to pixels, e.g. 12 sp at a scaledDensity of 2.0 gives 24 px.
        labelTextSize = size * getResources().getDisplayMetrics().scaledDensity;
        invalidate();
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
        invalidate();
    }

    /** Angle in degrees of a value: 0 is on the left (180 degrees), maxSpeed on the right (360). */
    public float angleOf(double value) {
        // With maxSpeed 100, a value of 50 gives 270 degrees, the top of the dial; values above
        // maxSpeed pass 360, and onDraw caps only the needle.
        return (float) (180 + 180 * value / maxSpeed);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        // Leaves room for the labels above the arc: width 400, height 300 and labels of 24 px give
        // min(200, 276) - 48 = 152.
        float radius = Math.min(cx, getHeight() - labelTextSize) - labelTextSize * 2;
        // Stops before angleOf would divide by a zero or negative maxSpeed, and when the view is
        // too small for a dial.
        if (radius <= 0 || maxSpeed <= 0) return;
        // Places the centre so the arc's top lies two label sizes below the view's top; in the
        // example above cy = 152 + 48 = 200.
        float cy = radius + labelTextSize * 2;
        float band = radius / 10;
        // The rectangle is inset by half a band because the stroke is centred on the arc, which
        // keeps the band's outer edge at radius.
        RectF arc = new RectF(cx - radius + band / 2, cy - radius + band / 2, cx + radius - band / 2, cy + radius - band / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(band);
        for (double[] range : coloredRanges) {
            paint.setColor((int) range[2]);
            // The sweep is the difference of the two angles, so a range drawn from 0 to 50 with
            // maxSpeed 100 covers 90 degrees.
            canvas.drawArc(arc, angleOf(range[0]), angleOf(range[1]) - angleOf(range[0]), false, paint);
        }
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(labelTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // With majorTickStep 20 and minorTicks 1, minorStep is 10, and every second tick (i even)
        // is a major one.
        double minorStep = majorTickStep / (minorTicks + 1);
        // The value is computed as i * minorStep rather than summed, and the 1e-9 slack keeps a
        // last tick that lands on maxSpeed despite rounding.
        for (int i = 0; i * minorStep <= maxSpeed + 1e-9; i++) {
            double value = i * minorStep;
            boolean major = i % (minorTicks + 1) == 0;
            double a = Math.toRadians(angleOf(value));
            float cos = (float) Math.cos(a), sin = (float) Math.sin(a);
            // Major ticks reach two bands inward and minor ticks one.
            float inner = radius - (major ? band * 2 : band);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(major ? 3 : 1);
            canvas.drawLine(cx + cos * inner, cy + sin * inner, cx + cos * radius, cy + sin * radius, paint);
            if (major && labelConverter != null) {
                paint.setStyle(Paint.Style.FILL);
                // Labels sit one label size outside the arc; adding a third of the text size
                // lowers the baseline so the text is roughly centred on that point.
                float r = radius + labelTextSize;
                canvas.drawText(labelConverter.getLabelFor(value, maxSpeed), cx + cos * r, cy + sin * r + labelTextSize / 3, paint);
            }
        }
        // The needle is capped at maxSpeed, so a reading above the range rests at the right end.
        double a = Math.toRadians(angleOf(Math.min(speed, maxSpeed)));
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(band / 2);
        // The needle stops at radius minus two bands, the inner end of the major ticks.
        canvas.drawLine(cx, cy, cx + (float) Math.cos(a) * (radius - band * 2), cy + (float) Math.sin(a) * (radius - band * 2), paint);
        paint.setStyle(Paint.Style.FILL);
        // Hub of radius one band, drawn filled over the needle's root.
        canvas.drawCircle(cx, cy, band, paint);
    }
}
