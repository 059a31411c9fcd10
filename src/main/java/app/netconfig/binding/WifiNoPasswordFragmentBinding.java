/*
 * Declares the views and view model slots of the Wi-Fi screen for a network without a password,
 * with static factories for that fragment layout. The factories forward to inflateInternal or
 * ViewDataBinding.bind with the layout resource. The constructor stores the six views a subclass
 * supplies. The three view models sit in @Bindable fields read by the getters, while the setters
 * are abstract so that the subclass decides which of them starts a binding pass.
 */
package app.netconfig.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.network.config.R;
import com.galdatec.pet.network.config.viewmodel.NetworkConfigMainViewModel;
import com.galdatec.pet.network.config.viewmodel.NetworkConfigUIViewModel;
import com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel;
import com.melranix.widget.ToolBar;

public abstract class WifiNoPasswordFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatImageView ivWifi;

  @NonNull
  public final ToolBar toolbar;

  @NonNull
  public final AppCompatTextView tvNoPasswordTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  /**
   * Null until setUiViewModel or setVariable stores a value; getUiViewModel returns it as is.
   */
  @Bindable
  public NetworkConfigUIViewModel mUiViewModel;

  @Bindable
  public BaseConfigViewModel mBaseViewModel;

  @Bindable
  public NetworkConfigMainViewModel mMainViewModel;

  /**
   * Views are taken in this fixed order, which differs from their slot order in the layout, where
   * the subtitle is slot 1 and btnNext slot 6.
   */
  public WifiNoPasswordFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnNext, AppCompatImageView ivWifi, ToolBar toolbar,
      AppCompatTextView tvNoPasswordTip, TextView tvTitle, AppCompatTextView tvSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.ivWifi = ivWifi;
    this.toolbar = toolbar;
    this.tvNoPasswordTip = tvNoPasswordTip;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
  }

  @NonNull
  public static WifiNoPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WifiNoPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view hierarchy.
    return ViewDataBinding.<WifiNoPasswordFragmentBinding>inflateInternal(inflater, R.layout.network_config_fragment_wifi_no_password, null, false, component);
  }

  @NonNull
  public static WifiNoPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WifiNoPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the view is added to root before the binding is returned.
    return ViewDataBinding.<WifiNoPasswordFragmentBinding>inflateInternal(inflater, R.layout.network_config_fragment_wifi_no_password, root, attachToRoot, component);
  }

  public static WifiNoPasswordFragmentBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WifiNoPasswordFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view inflated from the no-password layout casts to this type.
    return (WifiNoPasswordFragmentBinding)bind(component, view, R.layout.network_config_fragment_wifi_no_password);
  }

  /**
   * Each subclass decides whether a setter marks the binding dirty; in the implementing class only
   * setBaseViewModel does.
   */
  public abstract void setUiViewModel(@Nullable NetworkConfigUIViewModel uiViewModel);

  @Nullable
  public NetworkConfigUIViewModel getUiViewModel() {
    // Returns the stored reference without starting a binding pass.
    return mUiViewModel;
  }

  /**
   * The base view model supplies the hint LiveData that the implementing class reads for the
   * subtitle.
   */
  public abstract void setBaseViewModel(@Nullable BaseConfigViewModel baseViewModel);

  @Nullable
  public BaseConfigViewModel getBaseViewModel() {
    return mBaseViewModel;
  }

  public abstract void setMainViewModel(@Nullable NetworkConfigMainViewModel mainViewModel);

  @Nullable
  public NetworkConfigMainViewModel getMainViewModel() {
    return mMainViewModel;
  }
}
