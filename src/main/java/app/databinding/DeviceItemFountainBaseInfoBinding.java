/*
 * Gives typed access to the views of the device_item_fountain_base_info layout: a root and a
 * status ConstraintLayout, five image views, five LinearLayoutCompat rows, a CommonSwitchButton,
 * eight text views and a divider. The constructor stores each view argument in a final field of
 * the same name. Subclasses that map the layout therefore decide which view lands in which field.
 * No variables are declared, so reading and writing view state is left to the code that holds the
 * binding. The inflate and bind factories pass into ViewDataBinding with the
 * device_item_fountain_base_info layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;
import com.melranix.widget.CommonSwitchButton;

public abstract class DeviceItemFountainBaseInfoBinding extends ViewDataBinding {
  /**
   * The NonNull annotations on these fields state a contract that the constructor does not check;
   * a null view passed in is stored as is.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView imgDevice;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final AppCompatImageView imageView4;

  @NonNull
  public final AppCompatImageView imageView5;

  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final ConstraintLayout statusLayout;

  @NonNull
  public final LinearLayoutCompat linearLayout1;

  @NonNull
  public final LinearLayoutCompat linearLayout2;

  @NonNull
  public final LinearLayoutCompat linearLayout3;

  @NonNull
  public final LinearLayoutCompat linearLayout4;

  @NonNull
  public final LinearLayoutCompat linearLayout5;

  @NonNull
  public final CommonSwitchButton commonSwitch;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatTextView tvWaterInTank;

  @NonNull
  public final AppCompatTextView textView4;

  @NonNull
  public final AppCompatTextView tvNextSchedule;

  @NonNull
  public final AppCompatTextView textView6;

  @NonNull
  public final AppCompatTextView textView7;

  @NonNull
  public final AppCompatTextView textView8;

  @NonNull
  public final View divider;

  /**
   * Argument order must match the order that subclasses use when they build this binding from a
   * mapped view array. Swapping two arguments of the same type, such as two AppCompatTextView
   * views, still compiles but points the fields at the wrong views.
   */
  public DeviceItemFountainBaseInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, AppCompatImageView imgDevice,
      AppCompatImageView imageView2, AppCompatImageView imageView3, AppCompatImageView imageView4,
      AppCompatImageView imageView5, AppCompatTextView textView1, ConstraintLayout statusLayout,
      LinearLayoutCompat linearLayout1, LinearLayoutCompat linearLayout2,
      LinearLayoutCompat linearLayout3, LinearLayoutCompat linearLayout4,
      LinearLayoutCompat linearLayout5, CommonSwitchButton commonSwitch,
      AppCompatTextView textView2, AppCompatTextView tvWaterInTank, AppCompatTextView textView4,
      AppCompatTextView tvNextSchedule, AppCompatTextView textView6, AppCompatTextView textView7,
      AppCompatTextView textView8, View divider) {
    // ViewDataBinding keeps the component, the root and the observable field count; the view
    // fields are assigned only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imgDevice = imgDevice;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.textView1 = textView1;
    this.statusLayout = statusLayout;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.commonSwitch = commonSwitch;
    this.textView2 = textView2;
    this.tvWaterInTank = tvWaterInTank;
    this.textView4 = textView4;
    this.tvNextSchedule = tvNextSchedule;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.divider = divider;
  }

  @NonNull
  public static DeviceItemFountainBaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the overload that takes an Object component, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceItemFountainBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and only adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceItemFountainBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated views are added to root as part of inflation.
    return ViewDataBinding.<DeviceItemFountainBaseInfoBinding>inflateInternal(inflater, R.layout.device_item_fountain_base_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DeviceItemFountainBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceItemFountainBaseInfoBinding>inflateInternal(inflater, R.layout.device_item_fountain_base_info, null, false, component);
  }

  public static DeviceItemFountainBaseInfoBinding bind(@NonNull View view) {
    // Wraps an existing view tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceItemFountainBaseInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DeviceItemFountainBaseInfoBinding)bind(component, view, R.layout.device_item_fountain_base_info);
  }
}
