/*
 * Exposes the plug-in guide screen's views plus three view-model variables. The views are an
 * action button, a check box, the device image, an animation view, the toolbar and two text views.
 * The views are final fields assigned once by the constructor. The view models are public mutable
 * fields, set through the abstract setters of a subclass and read back by plain getters. The
 * static inflate and bindView overloads all target the plug-in guide layout, and the short forms
 * add the default binding component before delegating.
 */
package app.netconfig.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galdatec.pet.network.config.R;
import com.galdatec.pet.network.config.viewmodel.NetworkConfigMainViewModel;
import com.galdatec.pet.network.config.viewmodel.NetworkConfigUIViewModel;
import com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel;
import com.melranix.widget.ToolBar;

public abstract class PlugInGuideBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatImageView ivDevice;

  @NonNull
  public final LottieAnimationView placeAnimation;

  @Bindable
  public BaseConfigViewModel mBaseViewModel;

  @Bindable
  public NetworkConfigMainViewModel mMainViewModel;

  @Bindable
  public NetworkConfigUIViewModel mUiViewModel;

  @NonNull
  public final ToolBar toolbar;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView noteText;

  /**
   * Arguments are assigned in the order listed, and a subclass passes its mapped views in this
   * order. summaryText and noteText are both TextView, so swapping them would compile but put each
   * text in the other view.
   */
  public PlugInGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton actionButton, AppCompatCheckBox checkBox, AppCompatImageView ivDevice,
      LottieAnimationView placeAnimation, ToolBar toolbar, TextView summaryText, TextView noteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.checkBox = checkBox;
    this.ivDevice = ivDevice;
    this.placeAnimation = placeAnimation;
    this.toolbar = toolbar;
    this.summaryText = summaryText;
    this.noteText = noteText;
  }

  public abstract void setBaseViewModel(@Nullable BaseConfigViewModel baseViewModel);

  public abstract void setMainViewModel(@Nullable NetworkConfigMainViewModel mainViewModel);

  /**
   * In PlugInGuideBindingImpl, this setter, unlike the other two, marks the binding dirty and
   * requests a rebind, because the texts read from this model.
   */
  public abstract void setUiViewModel(@Nullable NetworkConfigUIViewModel uiViewModel);

  @Nullable
  public BaseConfigViewModel getBaseViewModel() {
    return mBaseViewModel;
  }

  @Nullable
  public NetworkConfigMainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  @Nullable
  public NetworkConfigUIViewModel getUiViewModel() {
    // Null until a setter stores a model, or after null is set.
    return mUiViewModel;
  }

  @NonNull
  public static PlugInGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlugInGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; when attachToRoot is false, the parent only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlugInGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passes the parent, attach flag and component through unchanged to the shared inflate helper.
    return ViewDataBinding.<PlugInGuideBinding>inflateInternal(inflater, R.layout.network_config_fragment_plug_in_guide, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PlugInGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root later.
    return ViewDataBinding.<PlugInGuideBinding>inflateInternal(inflater, R.layout.network_config_fragment_plug_in_guide, null, false, component);
  }

  public static PlugInGuideBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlugInGuideBinding bindView(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the plug-in guide layout.
    return (PlugInGuideBinding)bind(component, view, R.layout.network_config_fragment_plug_in_guide);
  }
}
