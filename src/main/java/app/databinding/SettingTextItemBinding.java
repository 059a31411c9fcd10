/*
 * Exposes the root container and title of device_setting_item_text and builds bindings either by
 * inflating that layout or by wrapping a view that is already inflated. There is no view-model
 * variable, so callers fill tvTitle and react through clRoot themselves.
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

public abstract class SettingTextItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * clRoot and tvTitle are stored once in final fields, so the subclass must pass them in this
   * order.
   */
  public SettingTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static SettingTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent and attach false, the row root comes back detached, and the caller must add
    // it to a container.
    return ViewDataBinding.<SettingTextItemBinding>inflateInternal(inflater, R.layout.device_setting_item_text, null, false, bindingComponent);
  }

  @NonNull
  public static SettingTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // If root is given and attachToRoot is true, the row is also added to root; with false, root
    // only supplies layout parameters.
    return ViewDataBinding.<SettingTextItemBinding>inflateInternal(inflater, R.layout.device_setting_item_text, root, attachToRoot, bindingComponent);
  }

  public static SettingTextItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingTextItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast succeeds only for a view whose layout is device_setting_item_text.
    return (SettingTextItemBinding)bind(bindingComponent, view, R.layout.device_setting_item_text);
  }
}
