/*
 * Exposes the container views and the nested include bindings of the device_fragment_fountain_main
 * layout, plus a bindable FountainMainViewModel. The factories inflate or bind that layout through
 * ViewDataBinding and return a concrete subclass. That subclass resolves four container layouts,
 * the scroll view and six included bindings, and passes them to the constructor. The included
 * bindings are ViewDataBinding objects of their own, so FountainMainBindingImpl forwards
 * invalidation, lifecycle and execution to them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;
import com.galdatec.pet.device.ui.device.fountain.FountainMainViewModel;

public abstract class FountainMainBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout modeLayout;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ConstraintLayout logLayout;

  /**
   * Binding of an included device_item_device_mode layout. Three fields share this type, so which
   * instance counts as first, second or third depends only on the order the subclass passes them.
   */
  @NonNull
  public final DeviceItemDeviceModeBinding firstModeBinding;

  @NonNull
  public final BannerAlertBinding bannerAlertBinding;

  @NonNull
  public final DeviceItemDeviceModeBinding secondModeBinding;

  @NonNull
  public final DeviceItemFountainBaseInfoBinding baseInfoBinding;

  @NonNull
  public final DeviceLogItemBinding deviceLogBinding;

  @NonNull
  public final DeviceItemDeviceModeBinding thirdModeBinding;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Null until setViewModel assigns it; getViewModel returns whatever was last stored.
   */
  @Bindable
  public FountainMainViewModel viewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks; the
   * view and binding arguments are stored unchanged.
   */
  public FountainMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, ConstraintLayout modeLayout, ConstraintLayout infoLayout,
      ConstraintLayout logLayout, DeviceItemDeviceModeBinding firstModeBinding,
      BannerAlertBinding bannerAlertBinding, DeviceItemDeviceModeBinding secondModeBinding,
      DeviceItemFountainBaseInfoBinding baseInfoBinding, DeviceLogItemBinding deviceLogBinding,
      DeviceItemDeviceModeBinding thirdModeBinding, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.modeLayout = modeLayout;
    this.infoLayout = infoLayout;
    this.logLayout = logLayout;
    this.firstModeBinding = firstModeBinding;
    this.bannerAlertBinding = bannerAlertBinding;
    this.secondModeBinding = secondModeBinding;
    this.baseInfoBinding = baseInfoBinding;
    this.deviceLogBinding = deviceLogBinding;
    this.thirdModeBinding = thirdModeBinding;
    this.scrollView = scrollView;
  }

  public abstract void setViewModel(@Nullable FountainMainViewModel viewModel);

  @Nullable
  public FountainMainViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FountainMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless one has been
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FountainMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Returns the binding rather than the view, so the caller takes the inflated root from
    // getRoot(). With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<FountainMainBinding>inflateInternal(inflater, R.layout.device_fragment_fountain_main, root, attachToRoot, component);
  }

  @NonNull
  public static FountainMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FountainMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false mean the fragment root comes back detached.
    return ViewDataBinding.<FountainMainBinding>inflateInternal(inflater, R.layout.device_fragment_fountain_main, null, false, component);
  }

  public static FountainMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FountainMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from device_fragment_fountain_main rather than inflating
    // again.
    return (FountainMainBinding)bind(component, view, R.layout.device_fragment_fountain_main);
  }
}
