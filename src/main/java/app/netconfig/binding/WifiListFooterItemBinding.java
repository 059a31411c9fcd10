/*
 * Exposes the footer row of the Wi-Fi list as typed view fields, with static factories tied to the
 * footer item layout resource. The inflate overloads without a component forward to the ones that
 * take DataBindingUtil's default component, and those call inflateInternal. bind casts the result
 * of ViewDataBinding.bind, and in each case the concrete subclass fills the four view fields
 * through the constructor.
 */
package app.netconfig.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.network.config.R;

public abstract class WifiListFooterItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView arrowIv;

  @NonNull
  public final AppCompatImageView itemIv;

  @NonNull
  public final AppCompatTextView itemTv;

  /**
   * A ConstraintLayout inside the row, not the layout root; the implementing class keeps the
   * LinearLayout root in a separate field.
   */
  @NonNull
  public final ConstraintLayout itemView;

  /**
   * Parameters run alphabetically by field name, not in layout order, so callers must pass the
   * views in exactly this order.
   */
  public WifiListFooterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView arrowIv, AppCompatImageView itemIv, AppCompatTextView itemTv,
      ConstraintLayout itemView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIv = arrowIv;
    this.itemIv = itemIv;
    this.itemTv = itemTv;
    this.itemView = itemView;
  }

  @NonNull
  public static WifiListFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WifiListFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the row detached and without layout params
    // taken from a parent.
    return ViewDataBinding.<WifiListFooterItemBinding>inflateInternal(inflater, R.layout.network_config_adapter_wifi_list_footer_item, null, false, component);
  }

  @NonNull
  public static WifiListFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WifiListFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the parent with attachToRoot false gives the row the parent's layout params without
    // adding it to the parent.
    return ViewDataBinding.<WifiListFooterItemBinding>inflateInternal(inflater, R.layout.network_config_adapter_wifi_list_footer_item, root, attachToRoot, component);
  }

  public static WifiListFooterItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WifiListFooterItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view that is the root of the footer layout.
    return (WifiListFooterItemBinding)bind(component, view, R.layout.network_config_adapter_wifi_list_footer_item);
  }
}
