package model;

import java.util.ArrayList;
import java.util.List;

/**
 * The series of a chart, drawn with the SeriesConfig at the same index of its ChartConfig.
 */
public class DataSet {
    public final List<SignalHistory> series = new ArrayList<SignalHistory>();
}
