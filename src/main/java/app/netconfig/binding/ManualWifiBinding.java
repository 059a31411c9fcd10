/*
 * Exposes the views of the manual Wi-Fi entry screen together with three view-model variables. The
 * views are the name and password inputs with their icons and clear buttons, the show-password and
 * no-password check boxes, the next button, the toolbar and the two texts. The views are final
 * once the constructor runs. The view models are mutable and are stored through the abstract
 * setters that a concrete subclass implements, then read back by plain getters. The static inflate
 * and bindView overloads all resolve to the same layout resource, and the short forms add the
 * default binding component.
 */
package app.netconfig.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.network.config.R;
import com.galdatec.pet.network.config.viewmodel.NetworkConfigMainViewModel;
import com.galdatec.pet.network.config.viewmodel.NetworkConfigUIViewModel;
import com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel;
import com.melranix.widget.ToolBar;

public abstract class ManualWifiBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatCheckBox cbNoPwd;

  @NonNull
  public final CheckBox cbShowPassword;

  @NonNull
  public final LinearLayout clCb;

  @NonNull
  public final ConstraintLayout clWifiNameInput;

  @NonNull
  public final ConstraintLayout clWifiPwdInput;

  @NonNull
  public final AppCompatEditText etWifiName;

  @NonNull
  public final AppCompatEditText etWifiPassword;

  @NonNull
  public final AppCompatImageView ivCleanPassword;

  @NonNull
  public final AppCompatImageView ivCleanWifi;

  @NonNull
  public final AppCompatImageView ivPassword;

  @NonNull
  public final AppCompatImageView ivWifi;

  @Bindable
  public BaseConfigViewModel mBaseViewModel;

  @Bindable
  public NetworkConfigMainViewModel mMainViewModel;

  @Bindable
  public NetworkConfigUIViewModel mUiViewModel;

  @NonNull
  public final ToolBar toolbar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter order must match what a subclass passes. Two check boxes, two edit texts, two
   * constraint layouts and four image views share types, so swapping neighbours would compile but
   * bind the wrong view.
   */
  public ManualWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnNext, AppCompatCheckBox cbNoPwd, CheckBox cbShowPassword, LinearLayout clCb,
      ConstraintLayout clWifiNameInput, ConstraintLayout clWifiPwdInput,
      AppCompatEditText etWifiName, AppCompatEditText etWifiPassword,
      AppCompatImageView ivCleanPassword, AppCompatImageView ivCleanWifi,
      AppCompatImageView ivPassword, AppCompatImageView ivWifi, ToolBar toolbar, TextView tvContent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.cbNoPwd = cbNoPwd;
    this.cbShowPassword = cbShowPassword;
    this.clCb = clCb;
    this.clWifiNameInput = clWifiNameInput;
    this.clWifiPwdInput = clWifiPwdInput;
    this.etWifiName = etWifiName;
    this.etWifiPassword = etWifiPassword;
    this.ivCleanPassword = ivCleanPassword;
    this.ivCleanWifi = ivCleanWifi;
    this.ivPassword = ivPassword;
    this.ivWifi = ivWifi;
    this.toolbar = toolbar;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  /**
   * Each implementation decides whether storing a new model also marks the binding dirty or
   * schedules a rebind.
   */
  public abstract void setBaseViewModel(@Nullable BaseConfigViewModel baseViewModel);

  public abstract void setMainViewModel(@Nullable NetworkConfigMainViewModel mainViewModel);

  public abstract void setUiViewModel(@Nullable NetworkConfigUIViewModel uiViewModel);

  @Nullable
  public BaseConfigViewModel getBaseViewModel() {
    // Returns the field directly, so it is null before any setter call or after null was set.
    return mBaseViewModel;
  }

  @Nullable
  public NetworkConfigMainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  @Nullable
  public NetworkConfigUIViewModel getUiViewModel() {
    return mUiViewModel;
  }

  @NonNull
  public static ManualWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the two-argument deprecated overload, which inflates with no parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ManualWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component to the caller's parent and attach flag; when attachToRoot is
    // false, the caller adds the root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ManualWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // All overloads end here or in the two-argument form, so the layout resource is fixed for
    // every path.
    return ViewDataBinding.<ManualWifiBinding>inflateInternal(inflater, R.layout.network_config_fragment_manually_set_wifi, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ManualWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ManualWifiBinding>inflateInternal(inflater, R.layout.network_config_fragment_manually_set_wifi, null, false, component);
  }

  public static ManualWifiBinding bindView(@NonNull View view) {
    // Wraps a view that is already inflated rather than creating a new one.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ManualWifiBinding bindView(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from the manual Wi-Fi layout.
    return (ManualWifiBinding)bind(component, view, R.layout.network_config_fragment_manually_set_wifi);
  }
}
