/*
 * Declares the view fields, the three bindable model fields and the inflate and bind entry points
 * for the network_config_fragment_device_reset layout, and leaves the model setters to a concrete
 * subclass. Every inflate and bind overload ends in a call that names that layout and casts the
 * result to this type.
 */
package app.netconfig.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.network.config.R;
import com.galdatec.pet.network.config.viewmodel.NetworkConfigMainViewModel;
import com.galdatec.pet.network.config.viewmodel.NetworkConfigUIViewModel;
import com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel;

/**
 * Subclasses write the model fields directly in their setters, and the getters here just return
 * them.
 */
public abstract class ResetFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final AppCompatButton secondButton;

  @NonNull
  public final AppCompatImageView deviceImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView connectingText;

  @NonNull
  public final AppCompatTextView doneText;

  @NonNull
  public final AppCompatTextView faqText;

  /**
   * These fields are public and mutable, so a direct assignment bypasses the setters' dirty bits
   * and rebind.
   */
  @Bindable
  public NetworkConfigUIViewModel uiViewModel;

  @Bindable
  public BaseConfigViewModel configViewModel;

  @Bindable
  public NetworkConfigMainViewModel mainViewModel;

  /**
   * Stores the views the subclass cast from its bindings array; _localFieldCount is passed through
   * to ViewDataBinding unchanged.
   */
  public ResetFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton firstButton, AppCompatButton secondButton,
      AppCompatImageView deviceImage, Toolbar toolbar, AppCompatTextView connectingText,
      AppCompatTextView doneText, AppCompatTextView faqText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.deviceImage = deviceImage;
    this.toolbar = toolbar;
    this.connectingText = connectingText;
    this.doneText = doneText;
    this.faqText = faqText;
  }

  public abstract void setUiViewModel(@Nullable NetworkConfigUIViewModel uiViewModel);

  @Nullable
  public NetworkConfigUIViewModel getUiViewModel() {
    return uiViewModel;
  }

  public abstract void setConfigViewModel(@Nullable BaseConfigViewModel configViewModel);

  @Nullable
  public BaseConfigViewModel getConfigViewModel() {
    return configViewModel;
  }

  public abstract void setMainViewModel(@Nullable NetworkConfigMainViewModel mainViewModel);

  @Nullable
  public NetworkConfigMainViewModel getMainViewModel() {
    return mainViewModel;
  }

  /**
   * Uses the default component set in DataBindingUtil, which is null when none was set.
   */
  @NonNull
  public static ResetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ResetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout, optionally attaching it to root, and casts the returned binding to this
   * type.
   */
  @Deprecated
  @NonNull
  public static ResetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ResetFragmentBinding)inflateInternal(inflater, R.layout.network_config_fragment_device_reset, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ResetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view itself.
    return (ResetFragmentBinding)inflateInternal(inflater, R.layout.network_config_fragment_device_reset, null, false, component);
  }

  /**
   * view must be the root of the reset layout; the binding found or created for it is cast to this
   * type.
   */
  public static ResetFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResetFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ResetFragmentBinding)bind(component, view, R.layout.network_config_fragment_device_reset);
  }
}
