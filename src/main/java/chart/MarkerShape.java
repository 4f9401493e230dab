package chart;

/**
 * Shape drawn at each point of a chart series.
 */
public enum MarkerShape {
    CIRCLE
}
