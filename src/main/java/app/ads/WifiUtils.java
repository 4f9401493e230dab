/*
 * Static helpers with no state of their own. They turn an RSSI reading into a 0 to 100 quality
 * figure, build a View that draws a DataSet as a line chart styled by a ChartConfig, open a jsoup
 * connection and open a package's store page. The chart view reads its data set and config on
 * every draw.
 */
package app.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

import chart.MarkerShape;
import model.DataSet;
import model.SignalHistory;
import renderer.ChartConfig;
import renderer.SeriesConfig;

public class WifiUtils {

    /** Signal quality 0..100 of an RSSI: 0 at -100 dBm or below, 100 at -50 dBm or above. */
    public static int getSignalPercent(int rssi) {
        if (rssi <= -100) return 0;
        if (rssi >= -50) return 100;
        // Linear between the two clamps, e.g. -75 dBm gives 2 * 25 = 50, and -60 gives 80.
        return 2 * (rssi + 100);
    }

    /**
     * A view drawing each series of the data set with the SeriesConfig at its index, inside the
     * config's axis ranges (scale 0), with the grid, axes, labels and titles the config asks for.
     */
    public static View createChartView(Context context, final DataSet dataSet, final ChartConfig config) {
        return new View(context) {
            final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            protected void onDraw(Canvas canvas) {
                // The text size is 10 scaled pixels, and every margin and marker size below is a
                // multiple of it.
                float text = 10 * getResources().getDisplayMetrics().scaledDensity;
                // The plot box leaves five text heights on the left for the y labels and title,
                // and three at the bottom for the x labels and title.
                float left = text * 5, top = text, right = getWidth() - text, bottom = getHeight() - text * 3;
                double xMin = config.xAxisMin[0], xMax = config.xAxisMax[0], yMin = config.yAxisMin[0], yMax = config.yAxisMax[0];
                canvas.drawColor(config.marginsColor);
                // A box or range with no size would divide by zero in the mappings below, so only
                // the background is drawn.
                if (right <= left || bottom <= top || xMax <= xMin || yMax <= yMin) return;
                paint.setTextSize(text);
                paint.setStrokeWidth(1);
                paint.setTextAlign(Paint.Align.CENTER);
                for (int i = 0; i < config.xLabelCount; i++) {
                    // Labels are spaced evenly, e.g. a range of 0 to 100 with 5 labels gives 0,
                    // 25, 50, 75 and 100. With one label, Math.max keeps the divisor at 1 and only
                    // the minimum is shown.
                    double v = xMin + (xMax - xMin) * i / Math.max(1, config.xLabelCount - 1);
                    float x = left + (float) ((v - xMin) / (xMax - xMin)) * (right - left);
                    paint.setColor(Color.LTGRAY);
                    if (config.showGridX) canvas.drawLine(x, top, x, bottom, paint);
                    paint.setColor(Color.DKGRAY);
                    if (config.showLabels) canvas.drawText(String.valueOf(Math.round(v)), x, bottom + text * 1.2f, paint);
                }
                paint.setTextAlign(Paint.Align.RIGHT);
                for (int i = 0; i < config.yLabelCount; i++) {
                    double v = yMin + (yMax - yMin) * i / Math.max(1, config.yLabelCount - 1);
                    // The y value is flipped because canvas y grows downward, so yMin lands on the
                    // bottom edge.
                    float y = bottom - (float) ((v - yMin) / (yMax - yMin)) * (bottom - top);
                    paint.setColor(Color.LTGRAY);
                    if (config.showGridY) canvas.drawLine(left, y, right, y, paint);
                    paint.setColor(Color.DKGRAY);
                    if (config.showLabels) canvas.drawText(String.valueOf(Math.round(v)), left - text / 2, y + text / 3, paint);
                }
                if (config.showAxes) {
                    canvas.drawLine(left, top, left, bottom, paint);
                    canvas.drawLine(left, bottom, right, bottom, paint);
                }
                if (config.showLabels) {
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(config.xTitle, (left + right) / 2, bottom + text * 2.6f, paint);
                    canvas.save();
                    // A -90 degree turn about the left margin point makes the y title read from
                    // bottom to top.
                    canvas.rotate(-90, text, (top + bottom) / 2);
                    canvas.drawText(config.yTitles[0], text, (top + bottom) / 2, paint);
                    canvas.restore();
                }
                canvas.save();
                // Clipping cuts off lines and points whose values fall outside the axis ranges at
                // the plot box.
                canvas.clipRect(left, top, right, bottom);
                // Series and styles are paired by index, and a series without a style is not
                // drawn.
                for (int s = 0; s < dataSet.series.size() && s < config.seriesRenderers.size(); s++) {
                    SignalHistory series = dataSet.series.get(s);
                    SeriesConfig style = config.seriesRenderers.get(s);
                    paint.setColor(style.color);
                    float lastX = 0, lastY = 0;
                    for (int i = 0; i < series.xValues.size(); i++) {
                        float x = left + (float) ((series.xValues.get(i) - xMin) / (xMax - xMin)) * (right - left);
                        float y = bottom - (float) ((series.yValues.get(i) - yMin) / (yMax - yMin)) * (bottom - top);
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(style.lineWidth);
                        // The first point has no predecessor, so it only gets its marker.
                        if (i > 0) canvas.drawLine(lastX, lastY, x, y, paint);
                        if (style.pointStyle == MarkerShape.CIRCLE) {
                            paint.setStyle(style.fillPoints ? Paint.Style.FILL : Paint.Style.STROKE);
                            paint.setStrokeWidth(style.pointStrokeWidth);
                            // The marker radius is a quarter of the text size.
                            canvas.drawCircle(x, y, text / 4, paint);
                        }
                        lastX = x;
                        lastY = y;
                    }
                }
                canvas.restore();
                // Text is drawn with this same paint on the next draw, and a STROKE style left
                // over from the last marker would outline it.
                paint.setStyle(Paint.Style.FILL);
            }
        };
    }

    /** A jsoup connection to the given url (IpInformation's second public IP echo). */
    public static Connection connect(String url) {
        // The request is only sent when the caller runs it on the returned connection.
        return Jsoup.connect(url);
    }

    /** Opens the store page of the given package; a toast when no store app handles it. */
    public static void rateApp(Activity activity, String pkg) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException e) {
            // The store URI scheme needs an app that handles it; without one, startActivity throws
            // and the toast is shown instead.
            Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
}
