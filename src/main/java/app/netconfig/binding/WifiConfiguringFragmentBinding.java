/*
 * Abstract binding for the Wi-Fi configuring fragment layout. It holds the twelve views that other
 * code reaches and two @Bindable view-model fields, and it provides static factories to inflate or
 * bind that layout. View models are set through abstract setters, which
 * WifiConfiguraingFragmentBinding implements so that they also mark dirty bits and schedule the
 * view update. The getters only return the stored field. Overloads without a component pass
 * DataBindingUtil's default component to the component-taking versions.
 */
package app.netconfig.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdatec.pet.network.config.R;
import com.galdatec.pet.network.config.ui.view.ConfigStepView;
import com.galdatec.pet.network.config.viewmodel.NetworkConfigUIViewModel;
import com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel;
import com.melranix.widget.ToolBar;

public abstract class WifiConfiguringFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final ConfigStepView stepView;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutFooter;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final AppCompatImageView ivDevice;

  @NonNull
  public final RecyclerView rvFaq;

  @NonNull
  public final ToolBar toolbar;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final TextView tvDescription;

  /**
   * Public, but the setter in the concrete class is what sets the dirty bit and requests a rebind.
   * Assigning the field directly leaves the views showing the old values.
   */
  @Bindable
  public NetworkConfigUIViewModel viewModel;

  @Bindable
  public BaseConfigViewModel baseViewModel;

  /**
   * The views arrive already located; the subclass decides which array index fills each parameter.
   */
  public WifiConfiguringFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnNext, AppCompatButton btnBack, ConfigStepView stepView,
      ConstraintLayout layoutContent, ConstraintLayout layoutFooter, ConstraintLayout layoutHeader,
      FrameLayout flContainer, AppCompatImageView ivDevice, RecyclerView rvFaq, ToolBar toolbar,
      AppCompatTextView tvHeader, TextView tvDescription) {
    // The local field count becomes the number of observable slots the subclass can register.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnBack = btnBack;
    this.stepView = stepView;
    this.layoutContent = layoutContent;
    this.layoutFooter = layoutFooter;
    this.layoutHeader = layoutHeader;
    this.flContainer = flContainer;
    this.ivDevice = ivDevice;
    this.rvFaq = rvFaq;
    this.toolbar = toolbar;
    this.tvHeader = tvHeader;
    this.tvDescription = tvDescription;
  }

  /**
   * In WifiConfiguraingFragmentBinding this stores the value and schedules a rebind. Passing null
   * makes the next pass clear the six bound texts and stop observing their LiveData.
   */
  public abstract void setViewModel(@Nullable NetworkConfigUIViewModel viewModel);

  @Nullable
  public NetworkConfigUIViewModel getViewModel() {
    return viewModel;
  }

  /**
   * In the concrete class this triggers the rereads of the step and the two visibilities. A null
   * value sets the step to 0 and leaves both layouts visible.
   */
  public abstract void setBaseViewModel(@Nullable BaseConfigViewModel baseViewModel);

  @Nullable
  public BaseConfigViewModel getBaseViewModel() {
    return baseViewModel;
  }

  @NonNull
  public static WifiConfiguringFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WifiConfiguringFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WifiConfiguringFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates network_config_fragment_wifi_configuraing and returns the binding registered for
    // it. Unless attachToRoot is true, the root only supplies layout parameters.
    return ViewDataBinding.<WifiConfiguringFragmentBinding>inflateInternal(inflater, R.layout.network_config_fragment_wifi_configuraing, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WifiConfiguringFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view is detached.
    return ViewDataBinding.<WifiConfiguringFragmentBinding>inflateInternal(inflater, R.layout.network_config_fragment_wifi_configuraing, null, false, component);
  }

  public static WifiConfiguringFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WifiConfiguringFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout. The cast assumes the binding registered for
    // the layout id is of this type.
    return (WifiConfiguringFragmentBinding)bind(component, view, R.layout.network_config_fragment_wifi_configuraing);
  }
}
