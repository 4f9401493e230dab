package renderer;

import chart.MarkerShape;

/**
 * How one series of a chart is drawn: line colour and width, and the marker at each point.
 */
public class SeriesConfig {
    public int color;
    public float lineWidth;
    public MarkerShape pointStyle;
    public boolean fillPoints;
    public float pointStrokeWidth;
}
