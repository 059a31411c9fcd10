/*
 * Declares the views and view model slots of the Wi-Fi not-found screen, with static factories
 * bound to that fragment layout. Each inflate overload without a component forwards to one that
 * takes DataBindingUtil's default component, and that one calls inflateInternal with the layout
 * resource. bind casts the result of ViewDataBinding.bind. The constructor stores the twelve views
 * a subclass supplies. The three view models sit in @Bindable fields exposed by getters, and their
 * setters are left abstract.
 */
package app.netconfig.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.network.config.R;
import com.galdatec.pet.network.config.viewmodel.NetworkConfigMainViewModel;
import com.galdatec.pet.network.config.viewmodel.NetworkConfigUIViewModel;
import com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel;
import com.melranix.widget.ToolBar;

public abstract class WifiNotFindFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnPrimary;

  @NonNull
  public final AppCompatButton btnSecondary;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * A second ConstraintLayout, separate from clContent; both are final and set once in the
   * constructor.
   */
  @NonNull
  public final ConstraintLayout clWifiNotFind;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final ToolBar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvNotFind;

  /**
   * These view model fields stay null until a subclass setter stores a value.
   */
  @Bindable
  public NetworkConfigUIViewModel mUiViewModel;

  @Bindable
  public BaseConfigViewModel mBaseViewModel;

  @Bindable
  public NetworkConfigMainViewModel mMainViewModel;

  /**
   * Arguments follow the field order. Swapping two views of the same type, such as two of the
   * TextViews, still compiles but binds the wrong views.
   */
  public WifiNotFindFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnPrimary, AppCompatButton btnSecondary, ConstraintLayout clContent,
      ConstraintLayout clWifiNotFind, ImageView ivTop, ImageView ivWarning, ToolBar toolbar,
      TextView tvTitle, TextView tvDescription, TextView tvHint, TextView tvAction,
      TextView tvNotFind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.clContent = clContent;
    this.clWifiNotFind = clWifiNotFind;
    this.ivTop = ivTop;
    this.ivWarning = ivWarning;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
    this.tvHint = tvHint;
    this.tvAction = tvAction;
    this.tvNotFind = tvNotFind;
  }

  @NonNull
  public static WifiNotFindFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WifiNotFindFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The hierarchy is returned detached and without layout params taken from a parent.
    return ViewDataBinding.<WifiNotFindFragmentBinding>inflateInternal(inflater, R.layout.network_config_fragment_wifi_not_find, null, false, component);
  }

  @NonNull
  public static WifiNotFindFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WifiNotFindFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the container with attachToRoot false gives the parent's layout params without
    // adding the view to it.
    return ViewDataBinding.<WifiNotFindFragmentBinding>inflateInternal(inflater, R.layout.network_config_fragment_wifi_not_find, root, attachToRoot, component);
  }

  public static WifiNotFindFragmentBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WifiNotFindFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root of the not-found layout.
    return (WifiNotFindFragmentBinding)bind(component, view, R.layout.network_config_fragment_wifi_not_find);
  }

  /**
   * Each setter is left to the subclass, which chooses whether setting a view model schedules a
   * binding pass.
   */
  public abstract void setUiViewModel(@Nullable NetworkConfigUIViewModel uiViewModel);

  @Nullable
  public NetworkConfigUIViewModel getUiViewModel() {
    return mUiViewModel;
  }

  public abstract void setBaseViewModel(@Nullable BaseConfigViewModel baseViewModel);

  @Nullable
  public BaseConfigViewModel getBaseViewModel() {
    return mBaseViewModel;
  }

  public abstract void setMainViewModel(@Nullable NetworkConfigMainViewModel mainViewModel);

  @Nullable
  public NetworkConfigMainViewModel getMainViewModel() {
    // Returns the stored reference as is, or null if it was never set.
    return mMainViewModel;
  }
}
