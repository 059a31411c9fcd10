/*
 * A chart type that adds no members of its own to AxisLabels.
 */
package com.melranix.widget.chart;

public final class BarChart extends AxisLabels {
}
