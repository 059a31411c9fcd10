/*
 * Holds typed references to the views of the home "go" popup layout, device_popwindow_home_go: an
 * icon and three LinearLayout rows. It is obtained from the static inflate overloads or from bind
 * on an existing tree. No variables are declared, so there is no view model slot. Callers attach
 * click listeners and other state to the rows themselves.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;

public abstract class HomeGoPopupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  /**
   * Each row is a plain LinearLayout, so a click handler must be set on the container itself
   * rather than on a child.
   */
  @NonNull
  public final LinearLayout goTag;

  @NonNull
  public final LinearLayout goVet;

  @NonNull
  public final LinearLayout goWeight;

  /**
   * Only stores the views resolved by ViewDataBinding; no listeners are wired here.
   */
  public HomeGoPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, LinearLayout goTag, LinearLayout goVet, LinearLayout goWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.goTag = goTag;
    this.goVet = goVet;
    this.goWeight = goWeight;
  }

  @NonNull
  public static HomeGoPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeGoPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is returned without a parent, which fits a popup window that takes the root view as
    // its content.
    return ViewDataBinding.<HomeGoPopupBinding>inflateInternal(inflater, R.layout.device_popwindow_home_go, null, false, component);
  }

  @NonNull
  public static HomeGoPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; with attachToRoot true, the tree goes into root
    // straight away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeGoPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeGoPopupBinding>inflateInternal(inflater, R.layout.device_popwindow_home_go, root, attachToRoot, component);
  }

  /**
   * Wraps an already inflated popup view using the default component.
   */
  public static HomeGoPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeGoPopupBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeGoPopupBinding)bind(component, view, R.layout.device_popwindow_home_go);
  }
}
