package model;

import java.util.ArrayList;
import java.util.List;

/**
 * One chart series: the (time, signal) points of a network, under its title.
 */
public class SignalHistory {
    public final String title;
    public final List<Double> xValues = new ArrayList<Double>();
    public final List<Double> yValues = new ArrayList<Double>();

    public SignalHistory(String title) {
        this.title = title;
    }

    public void add(double x, double y) {
        xValues.add(x);
        yValues.add(y);
    }
}
