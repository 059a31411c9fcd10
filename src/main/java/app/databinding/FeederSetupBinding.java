/*
 * Exposes the views of the device_activity_feeder_setup layout as final fields, and holds a
 * FeederSetupViewModel as a bindable field. Callers get an instance from the static inflate or
 * bind factories. These go through ViewDataBinding with that layout id and return a concrete
 * subclass. The constructor receives the sixteen views already looked up and stores each one once.
 * The view model is read through getViewModel, and a subclass supplies setViewModel to write it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galdatec.pet.device.R;
import com.galdatec.pet.device.ui.device.feeder.setup.FeederSetupViewModel;
import com.galdatec.pet.device.view.GrainSelectView;
import com.galdatec.pet.widget.PetToolBar;

public abstract class FeederSetupBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationMeasure;

  @NonNull
  public final LottieAnimationView animationSetup;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final PetToolBar toolBar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final AppCompatTextView amountText;

  @NonNull
  public final AppCompatTextView unitText;

  @NonNull
  public final AppCompatTextView feedText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final GrainSelectView grainSelectView;

  /**
   * Null until something assigns it; getViewModel returns whatever was last stored, without
   * copying or checking it.
   */
  @Bindable
  public FeederSetupViewModel viewModel;

  public FeederSetupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationMeasure, LottieAnimationView animationSetup,
      AppCompatButton confirmButton, AppCompatButton cancelButton, AppCompatButton saveButton,
      ConstraintLayout contentLayout, ConstraintLayout bottomLayout,
      ConstraintLayout footerLayout, PetToolBar toolBar, AppCompatTextView titleText,
      AppCompatTextView hintText, AppCompatTextView amountText, AppCompatTextView unitText,
      AppCompatTextView feedText, AppCompatTextView timeText, GrainSelectView grainSelectView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationMeasure = animationMeasure;
    this.animationSetup = animationSetup;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.footerLayout = footerLayout;
    this.toolBar = toolBar;
    this.titleText = titleText;
    this.hintText = hintText;
    this.amountText = amountText;
    this.unitText = unitText;
    this.feedText = feedText;
    this.timeText = timeText;
    this.grainSelectView = grainSelectView;
  }

  public abstract void setViewModel(@Nullable FeederSetupViewModel viewModel);

  @Nullable
  public FeederSetupViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FeederSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless one has been
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeederSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates device_activity_feeder_setup. With attachToRoot true the layout is added to root;
    // otherwise root only supplies layout parameters and may be null.
    return ViewDataBinding.<FeederSetupBinding>inflateInternal(inflater, R.layout.device_activity_feeder_setup, root, attachToRoot, component);
  }

  @NonNull
  public static FeederSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeederSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is detached and the
    // caller must add it to a hierarchy itself.
    return ViewDataBinding.<FeederSetupBinding>inflateInternal(inflater, R.layout.device_activity_feeder_setup, null, false, component);
  }

  public static FeederSetupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeederSetupBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated from device_activity_feeder_setup instead of
    // inflating a new one; ViewDataBinding.bind looks up the binding for that layout id.
    return (FeederSetupBinding)bind(component, view, R.layout.device_activity_feeder_setup);
  }
}
