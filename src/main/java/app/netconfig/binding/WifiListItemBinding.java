/*
 * Holds typed references to the views of one Wi-Fi list row, with static factories that either
 * bind an inflated row view or inflate network_config_adapter_wifi_list_item. Short overloads
 * supply DataBindingUtil's default component and delegate to deprecated overloads. These pass the
 * component and layout id to ViewDataBinding and cast the returned binding to this type.
 */
package app.netconfig.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.network.config.R;

public abstract class WifiListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final ImageView itemIv;

  @NonNull
  public final TextView itemTv;

  @NonNull
  public final ImageView pwdIv;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Views are taken by position, and the parameter order puts rootLayout before pwdIv, unlike the
   * field order. Three parameters are ImageViews, so a caller that swaps two of them still
   * compiles but binds the wrong views.
   */
  public WifiListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowIv, ImageView itemIv, TextView itemTv, ConstraintLayout rootLayout,
      ImageView pwdIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIv = arrowIv;
    this.itemIv = itemIv;
    this.itemTv = itemTv;
    this.rootLayout = rootLayout;
    this.pwdIv = pwdIv;
  }

  public static WifiListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WifiListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the row layout named here.
    return (WifiListItemBinding)bind(component, view, R.layout.network_config_adapter_wifi_list_item);
  }

  @NonNull
  public static WifiListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the row is added to root; with false, root, usually the list's parent,
   * only supplies layout parameters.
   */
  @NonNull
  public static WifiListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WifiListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (WifiListItemBinding)inflateInternal(inflater, R.layout.network_config_adapter_wifi_list_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WifiListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row gets no layout parameters until it is added somewhere.
    return (WifiListItemBinding)inflateInternal(inflater, R.layout.network_config_adapter_wifi_list_item, null, false, component);
  }
}
