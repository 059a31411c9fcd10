/*
 * Declares the views and three view-model variables of the Wi-Fi password input screen, plus
 * static factories that create the binding from network_config_fragment_wifi_psd_input. The view
 * fields are fixed at construction. The view models are plain fields that the getters read and
 * only the abstract setters write, so a subclass decides whether a new view model triggers a
 * rebind. Short factory overloads supply DataBindingUtil's default component and delegate to
 * deprecated ones that pass the component to ViewDataBinding and cast the result.
 */
package app.netconfig.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.network.config.R;
import com.galdatec.pet.network.config.viewmodel.NetworkConfigMainViewModel;
import com.galdatec.pet.network.config.viewmodel.NetworkConfigUIViewModel;
import com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel;
import com.melranix.widget.ToolBar;

public abstract class WifiPasswordInputBinding extends ViewDataBinding {
  /**
   * The view fields are final and set only by the constructor below.
   */
  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final AppCompatCheckBox noPasswordCheckBox;

  @NonNull
  public final CheckBox showPasswordCheckBox;

  @NonNull
  public final LinearLayout checkBoxLayout;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final AppCompatImageView wifiIcon;

  @NonNull
  public final ToolBar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatTextView hintText;

  @Bindable
  public NetworkConfigMainViewModel mainViewModel;

  @Bindable
  public NetworkConfigUIViewModel uiViewModel;

  @Bindable
  public BaseConfigViewModel baseViewModel;

  /**
   * Views are matched by position: a caller must pass them in exactly this order. Several
   * parameters share a base type, so a swap can still compile yet bind the wrong views.
   */
  public WifiPasswordInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton nextButton, AppCompatCheckBox noPasswordCheckBox,
      CheckBox showPasswordCheckBox, LinearLayout checkBoxLayout, EditText passwordEdit,
      ImageView clearIcon, AppCompatImageView wifiIcon, ToolBar toolbar, TextView titleText,
      AppCompatTextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.noPasswordCheckBox = noPasswordCheckBox;
    this.showPasswordCheckBox = showPasswordCheckBox;
    this.checkBoxLayout = checkBoxLayout;
    this.passwordEdit = passwordEdit;
    this.clearIcon = clearIcon;
    this.wifiIcon = wifiIcon;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.hintText = hintText;
  }

  /**
   * Abstract, so the subclass can mark dirty state and request a rebind after storing the value;
   * the getter below only reads the field.
   */
  public abstract void setMainViewModel(@Nullable NetworkConfigMainViewModel mainViewModel);

  /**
   * Returns null until a setter has stored a view model.
   */
  @Nullable
  public NetworkConfigMainViewModel getMainViewModel() {
    return mainViewModel;
  }

  public abstract void setUiViewModel(@Nullable NetworkConfigUIViewModel uiViewModel);

  @Nullable
  public NetworkConfigUIViewModel getUiViewModel() {
    return uiViewModel;
  }

  public abstract void setBaseViewModel(@Nullable BaseConfigViewModel baseViewModel);

  @Nullable
  public BaseConfigViewModel getBaseViewModel() {
    return baseViewModel;
  }

  /**
   * Uses the default component from DataBindingUtil and binds a view already inflated from the
   * password layout.
   */
  public static WifiPasswordInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WifiPasswordInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the password input layout.
    return (WifiPasswordInputBinding)bind(component, view, R.layout.network_config_fragment_wifi_psd_input);
  }

  @NonNull
  public static WifiPasswordInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static WifiPasswordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WifiPasswordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (WifiPasswordInputBinding)inflateInternal(inflater, R.layout.network_config_fragment_wifi_psd_input, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WifiPasswordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from one.
    return (WifiPasswordInputBinding)inflateInternal(inflater, R.layout.network_config_fragment_wifi_psd_input, null, false, component);
  }
}
