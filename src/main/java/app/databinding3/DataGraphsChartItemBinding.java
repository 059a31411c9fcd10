/*
 * Base binding for the chart item layout. It exposes the single ChartLayeredView as a final field
 * set in the constructor and declares no bindable variables. All its static inflate and bind
 * overloads use R.layout.pet_item_data_graphs_chart, and those without a component argument supply
 * DataBindingUtil's default component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;
import com.galdatec.pet.pet.ui.chart.view.ChartLayeredView;

public abstract class DataGraphsChartItemBinding extends ViewDataBinding {
  @NonNull
  public final ChartLayeredView chartView;

  public DataGraphsChartItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChartLayeredView chartView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chartView = chartView;
  }

  @NonNull
  public static DataGraphsChartItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DataGraphsChartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable  ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false lets layout params come from that parent while the
    // caller still decides when to add the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DataGraphsChartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<DataGraphsChartItemBinding>inflateInternal(inflater, R.layout.pet_item_data_graphs_chart, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static DataGraphsChartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable  ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<DataGraphsChartItemBinding>inflateInternal(inflater, R.layout.pet_item_data_graphs_chart, root, attachToRoot, bindingComponent);
  }

  public static DataGraphsChartItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DataGraphsChartItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps an already inflated chart item view and casts the returned binding to this type.
    return (DataGraphsChartItemBinding)bind(bindingComponent, view, R.layout.pet_item_data_graphs_chart);
  }
}
