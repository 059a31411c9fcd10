/*
 * Binds the device_setting_item_delete layout, exposing its root ConstraintLayout and a single
 * title text view. There is no bindable variable, so callers write to tvTitle or attach listeners
 * to clRoot directly. inflate builds a new view tree and bind wraps one that already exists. The
 * overloads without a component supply DataBindingUtil.getDefaultComponent() and delegate to the
 * versions that take a component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;

public abstract class SettingItemDeleteBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Both views are stored in final fields, so they must come from the same inflated tree, and
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  public SettingItemDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static SettingItemDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingItemDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added under root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<SettingItemDeleteBinding>inflateInternal(inflater, R.layout.device_setting_item_delete, root, attachToRoot, component);
  }

  @NonNull
  public static SettingItemDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingItemDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root view has no container layout parameters.
    return ViewDataBinding.<SettingItemDeleteBinding>inflateInternal(inflater, R.layout.device_setting_item_delete, null, false, component);
  }

  public static SettingItemDeleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingItemDeleteBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view passed in is expected to be this layout's root.
    return (SettingItemDeleteBinding)bind(component, view, R.layout.device_setting_item_delete);
  }
}
