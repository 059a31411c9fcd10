/*
 * Holds typed references to the setup result screen's views and its view model, and offers static
 * factories that inflate or bind device_activity_feeder_setup_result. Each overload without a
 * component fills in DataBindingUtil's default component and hands off to its twin that takes a
 * component. That twin calls inflateInternal or the base class bind, so every path ends at the
 * same layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galdatec.pet.device.R;
import com.galdatec.pet.device.ui.device.feeder.setup.FeederSetupResultViewModel;

public abstract class FeederSetupResultBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationSetup;

  @NonNull
  public final AppCompatButton btDone;

  @NonNull
  public final AppCompatImageView imgDevice;

  @NonNull
  public final LinearLayoutCompat llButtons;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final View viewBackground;

  /**
   * Marked bindable so it can serve as a data-binding variable. It is written only through the
   * abstract setViewModel and stays null until that is called.
   */
  @Bindable
  public FeederSetupResultViewModel viewModel;

  /**
   * The views arrive already resolved from the inflated layout and are stored unchanged.
   * _localFieldCount tells the base class how many observable fields to track.
   */
  public FeederSetupResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationSetup, AppCompatButton btDone, AppCompatImageView imgDevice,
      LinearLayoutCompat llButtons, AppCompatTextView tvTitle, AppCompatTextView tvDescription,
      View viewBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationSetup = animationSetup;
    this.btDone = btDone;
    this.imgDevice = imgDevice;
    this.llButtons = llButtons;
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
    this.viewBackground = viewBackground;
  }

  public abstract void setViewModel(@Nullable FeederSetupResultViewModel viewModel);

  @Nullable
  public FeederSetupResultViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FeederSetupResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and gets no layout parameters from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeederSetupResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FeederSetupResultBinding>inflateInternal(inflater, R.layout.device_activity_feeder_setup_result, null, false, bindingComponent);
  }

  @NonNull
  public static FeederSetupResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeederSetupResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated view
    // is also added to it.
    return ViewDataBinding.<FeederSetupResultBinding>inflateInternal(inflater, R.layout.device_activity_feeder_setup_result, root, attachToRoot, bindingComponent);
  }

  public static FeederSetupResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeederSetupResultBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from this layout. A view from another layout yields a
    // different binding type and fails here.
    return (FeederSetupResultBinding)bind(bindingComponent, view, R.layout.device_activity_feeder_setup_result);
  }
}
