/*
 * Abstract binding for the Wi-Fi list fragment layout. It holds seven views, including the
 * networks RecyclerView, the toolbar and the title, empty, hint and footer texts, plus three
 * @Bindable view-model fields. Each view model has an abstract setter left to a subclass and a
 * getter that returns the field as stored. Static inflate and bind methods tie the binding to
 * network_config_fragment_wifi_list, and the overloads without a component use DataBindingUtil's
 * default component.
 */
package app.netconfig.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdatec.pet.network.config.R;
import com.galdatec.pet.network.config.viewmodel.NetworkConfigMainViewModel;
import com.galdatec.pet.network.config.viewmodel.NetworkConfigUIViewModel;
import com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel;
import com.melranix.widget.ToolBar;

public abstract class WifiListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvNetworks;

  @NonNull
  public final ToolBar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final AppCompatTextView tvFooter;

  /**
   * The view-model fields are public. Writing them directly bypasses the abstract setters, so no
   * binding update is requested through them.
   */
  @Bindable
  public NetworkConfigUIViewModel viewModel;

  @Bindable
  public BaseConfigViewModel baseViewModel;

  /**
   * A third variable that WifiConfiguringFragmentBinding does not declare, holding the main
   * configuration view model.
   */
  @Bindable
  public NetworkConfigMainViewModel mainViewModel;

  /**
   * Only stores the located views. All three view-model fields stay null until a setter runs.
   */
  public WifiListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, RecyclerView rvNetworks, ToolBar toolbar, TextView tvTitle,
      TextView tvEmpty, TextView tvHint, AppCompatTextView tvFooter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.rvNetworks = rvNetworks;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.tvEmpty = tvEmpty;
    this.tvHint = tvHint;
    this.tvFooter = tvFooter;
  }

  public abstract void setViewModel(@Nullable NetworkConfigUIViewModel viewModel);

  @Nullable
  public NetworkConfigUIViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setBaseViewModel(@Nullable BaseConfigViewModel baseViewModel);

  @Nullable
  public BaseConfigViewModel getBaseViewModel() {
    return baseViewModel;
  }

  /**
   * Getters return null until the matching setter has stored a value.
   */
  public abstract void setMainViewModel(@Nullable NetworkConfigMainViewModel mainViewModel);

  @Nullable
  public NetworkConfigMainViewModel getMainViewModel() {
    return mainViewModel;
  }

  @NonNull
  public static WifiListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WifiListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component in place of an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WifiListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation is delegated to ViewDataBinding with this layout id. With attachToRoot false, the
    // root only supplies layout parameters.
    return ViewDataBinding.<WifiListFragmentBinding>inflateInternal(inflater, R.layout.network_config_fragment_wifi_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WifiListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation with no parent, so the returned root view is detached.
    return ViewDataBinding.<WifiListFragmentBinding>inflateInternal(inflater, R.layout.network_config_fragment_wifi_list, null, false, component);
  }

  public static WifiListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WifiListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout. The cast assumes the binding registered for
    // the layout id is a WifiListFragmentBinding.
    return (WifiListFragmentBinding)bind(component, view, R.layout.network_config_fragment_wifi_list);
  }
}
