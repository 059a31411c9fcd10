/*
 * An AxisLabels subclass whose constructor sets the label count to seven.
 */
package com.melranix.widget.chart;

public final class LineChart extends AxisLabels {

    public LineChart() {
      setLabelCount(7);
    }


}
