package renderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of a chart view made by WifiUtils.createChartView: the axis ranges (per scale, one
 * scale here), label counts and titles, which of grid, axes, labels and legend are shown, the
 * colour around the plot area and one SeriesConfig per series of the DataSet.
 */
public class ChartConfig {
    public double[] xAxisMin = {0};
    public double[] xAxisMax = {0};
    public double[] yAxisMin = {0};
    public double[] yAxisMax = {0};
    public int xLabelCount;
    public int yLabelCount;
    public String xTitle = "";
    public String[] yTitles = {""};
    public int marginsColor;
    public boolean panXEnabled;
    public boolean panYEnabled;
    public boolean showGridX;
    public boolean showGridY;
    public boolean showAxes;
    public boolean showLegend;
    public boolean showLabels;
    public List<SeriesConfig> seriesRenderers = new ArrayList<SeriesConfig>();

    public void setXAxisMin(double value, int scale) {
        xAxisMin[scale] = value;
    }

    public void setXAxisMax(double value, int scale) {
        xAxisMax[scale] = value;
    }

    public void setYAxisMin(double value, int scale) {
        yAxisMin[scale] = value;
    }

    public void setYAxisMax(double value, int scale) {
        yAxisMax[scale] = value;
    }
}
