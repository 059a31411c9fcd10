/*
 * Holds typed references to the views of the device_item_feeder_base_info layout and provides
 * static factories that inflate that layout or attach to a view already inflated from it. Every
 * factory ends in a ViewDataBinding call given this layout's resource ID and casts the result to
 * this abstract type. The concrete object is therefore whichever implementation the data binding
 * library maps to the layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and the ones taking a component are deprecated. No
 * bindable variable is declared, so callers fill these views directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;

public abstract class DeviceFeederBaseInfoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerTop;

  @NonNull
  public final ConstraintLayout clNextMeal;

  @NonNull
  public final ConstraintLayout clTankFood;

  @NonNull
  public final AppCompatImageView imgSetting;

  @NonNull
  public final AppCompatImageView iconSecond;

  @NonNull
  public final AppCompatImageView iconThird;

  @NonNull
  public final AppCompatImageView imgDevice;

  @NonNull
  public final AppCompatImageView iconFifth;

  @NonNull
  public final ConstraintLayout layoutLeft;

  @NonNull
  public final ConstraintLayout layoutRight;

  @NonNull
  public final LinearLayout layoutRecord;

  @NonNull
  public final LinearLayoutCompat rowInfo;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final TextView textValueFirst;

  @NonNull
  public final TextView textValueSecond;

  @NonNull
  public final AppCompatTextView textUnitFirst;

  @NonNull
  public final AppCompatTextView textUnitSecond;

  @NonNull
  public final TextView textLabelFirst;

  @NonNull
  public final TextView textLabelSecond;

  @NonNull
  public final TextView textLabelThird;

  @NonNull
  public final TextView textLabelFourth;

  @NonNull
  public final TextView textLabelFifth;

  @NonNull
  public final View divider;

  /**
   * Called by the concrete binding with the views it found in the inflated tree. _localFieldCount
   * goes to the base class as the number of observable fields it tracks, and each view is kept
   * unchanged in its final field.
   */
  public DeviceFeederBaseInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containerTop, ConstraintLayout clNextMeal,
      ConstraintLayout clTankFood, AppCompatImageView imgSetting,
      AppCompatImageView iconSecond, AppCompatImageView iconThird,
      AppCompatImageView imgDevice, AppCompatImageView iconFifth,
      ConstraintLayout layoutLeft, ConstraintLayout layoutRight,
      LinearLayout layoutRecord, LinearLayoutCompat rowInfo, AppCompatTextView textTitle,
      TextView textValueFirst, TextView textValueSecond, AppCompatTextView textUnitFirst,
      AppCompatTextView textUnitSecond, TextView textLabelFirst, TextView textLabelSecond,
      TextView textLabelThird, TextView textLabelFourth, TextView textLabelFifth, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerTop = containerTop;
    this.clNextMeal = clNextMeal;
    this.clTankFood = clTankFood;
    this.imgSetting = imgSetting;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.imgDevice = imgDevice;
    this.iconFifth = iconFifth;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.layoutRecord = layoutRecord;
    this.rowInfo = rowInfo;
    this.textTitle = textTitle;
    this.textValueFirst = textValueFirst;
    this.textValueSecond = textValueSecond;
    this.textUnitFirst = textUnitFirst;
    this.textUnitSecond = textUnitSecond;
    this.textLabelFirst = textLabelFirst;
    this.textLabelSecond = textLabelSecond;
    this.textLabelThird = textLabelThird;
    this.textLabelFourth = textLabelFourth;
    this.textLabelFifth = textLabelFifth;
    this.divider = divider;
  }

  @NonNull
  public static DeviceFeederBaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the root element's layout params are not
    // resolved and the view is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceFeederBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because the parent is null and attachToRoot is false, the caller must add getRoot() to a
    // container itself.
    return (DeviceFeederBaseInfoBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.device_item_feeder_base_info, null, false, component);
  }

  @NonNull
  public static DeviceFeederBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root lets the layout's own layout params be resolved against that parent, and
    // attachToRoot decides whether the view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceFeederBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DeviceFeederBaseInfoBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.device_item_feeder_base_info, root, attachToRoot, component);
  }

  public static DeviceFeederBaseInfoBinding bind(@NonNull View view) {
    // Meant for a view already inflated from device_item_feeder_base_info, which must be the root
    // of that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceFeederBaseInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout ID lets the library pick the binding class for that layout and attach it to the
    // existing view tree without inflating again.
    return (DeviceFeederBaseInfoBinding) ViewDataBinding.bind(component, view, R.layout.device_item_feeder_base_info);
  }
}
