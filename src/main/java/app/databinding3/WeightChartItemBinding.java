/*
 * Gives access to the single weight line view in a chart list item, with no bindable variable. Its
 * static inflate and bind factories all target the same layout resource and cast the result to
 * this type. Overloads without a component argument pass the default component from
 * DataBindingUtil.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.ui.chart.view.WeightLineView;

public abstract class WeightChartItemBinding extends ViewDataBinding {
  @NonNull
  public final WeightLineView weightChart;

  /**
   * The only view argument is the chart, stored as given in a final field.
   */
  public WeightChartItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WeightLineView weightChart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.weightChart = weightChart;
  }

  @NonNull
  public static WeightChartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WeightChartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the chart's root gets layout params only once a container adds
    // it.
    return (WeightChartItemBinding)inflateInternal(inflater, com.galdatec.pet.pet.R.layout.pet_item_weight_data_graphs_chart, null, false, component);
  }

  @NonNull
  public static WeightChartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WeightChartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // With a parent but attachToParent false, the parent supplies layout params without the view
    // being added to it.
    return (WeightChartItemBinding)inflateInternal(inflater, com.galdatec.pet.pet.R.layout.pet_item_weight_data_graphs_chart, root, attachToParent, component);
  }

  /**
   * The view must be the root of the weight chart item layout.
   */
  public static WeightChartItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WeightChartItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (WeightChartItemBinding)bind(component, view, com.galdatec.pet.pet.R.layout.pet_item_weight_data_graphs_chart);
  }
}
