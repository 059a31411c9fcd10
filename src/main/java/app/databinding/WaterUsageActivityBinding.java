/*
 * Holds typed references to the water-usage screen's views: two MultiLineChart charts, three
 * LinearLayoutCompat sections, a toolbar and two texts, plus a slot for a WaterUsageViewModel. The
 * inflate overloads build the tree from device_activity_water_usage, and bind wraps an existing
 * one. The library resolves the views and passes them to the constructor.
 * WaterUsageActivityBindingImpl implements setViewModel, which only stores the model, so data
 * reaches the charts and texts only through calling code.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;
import com.galdatec.pet.device.ui.device.fountain.usage.WaterUsageViewModel;
import com.galdatec.pet.widget.PetToolBar;
import com.galdatec.pet.widget.chart.MultiLineChart;

public abstract class WaterUsageActivityBinding extends ViewDataBinding {
  /**
   * Both charts are of the custom MultiLineChart type, so their data and styling are set through
   * that class on these fields.
   */
  @NonNull
  public final MultiLineChart chartWaterLeft;

  @NonNull
  public final MultiLineChart chartWaterUsage;

  /**
   * Three sibling sections that callers can show or hide one by one.
   */
  @NonNull
  public final LinearLayoutCompat llWaterEvaporation;

  @NonNull
  public final LinearLayoutCompat llWaterLeft;

  @NonNull
  public final LinearLayoutCompat llWaterUsage;

  @NonNull
  public final PetToolBar toolbar;

  @NonNull
  public final AppCompatTextView tvWaterLeft;

  @NonNull
  public final AppCompatTextView tvWaterUsage;

  /**
   * Null until setViewModel stores a model.
   */
  @Bindable
  public WaterUsageViewModel mViewModel;

  public WaterUsageActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MultiLineChart chartWaterLeft, MultiLineChart chartWaterUsage,
      LinearLayoutCompat llWaterEvaporation, LinearLayoutCompat llWaterLeft,
      LinearLayoutCompat llWaterUsage, PetToolBar toolbar, AppCompatTextView tvWaterLeft,
      AppCompatTextView tvWaterUsage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chartWaterLeft = chartWaterLeft;
    this.chartWaterUsage = chartWaterUsage;
    this.llWaterEvaporation = llWaterEvaporation;
    this.llWaterLeft = llWaterLeft;
    this.llWaterUsage = llWaterUsage;
    this.toolbar = toolbar;
    this.tvWaterLeft = tvWaterLeft;
    this.tvWaterUsage = tvWaterUsage;
  }

  /**
   * Left abstract; the implementation stores the reference without scheduling a rebind.
   */
  public abstract void setViewModel(@Nullable WaterUsageViewModel viewModel);

  /**
   * Returns the stored model or null; it never creates one.
   */
  @Nullable
  public WaterUsageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WaterUsageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WaterUsageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is returned without a parent; the Activity attaches it, for example with
    // setContentView.
    return ViewDataBinding.<WaterUsageActivityBinding>inflateInternal(inflater, R.layout.device_activity_water_usage, null, false, component);
  }

  @NonNull
  public static WaterUsageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WaterUsageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WaterUsageActivityBinding>inflateInternal(inflater, R.layout.device_activity_water_usage, root, attachToRoot, component);
  }

  /**
   * Binds an existing device_activity_water_usage view tree with the default component.
   */
  public static WaterUsageActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WaterUsageActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (WaterUsageActivityBinding)bind(component, view, R.layout.device_activity_water_usage);
  }
}
