/*
 * Gives typed access to the title, content, status text and arrow icon of the
 * settings_item_setting_system_permission layout. It has no bindable variable. All static inflate
 * and bind overloads pass that layout id to ViewDataBinding, and the subclass supplies the four
 * views through the constructor.
 */
package settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.settings.R;

public abstract class SettingItemSystemPermissionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The four views arrive already cast by the subclass and stay fixed for the life of the binding.
   */
  public SettingItemSystemPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivArrow, AppCompatTextView tvContent,
      AppCompatTextView tvStatus, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.tvContent = tvContent;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  /**
   * Equivalent to inflating with a null root and attachToRoot false, using the default component.
   */
  @NonNull
  public static SettingItemSystemPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters; with true, the new tree is also
   * added to root.
   */
  @NonNull
  public static SettingItemSystemPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingItemSystemPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated overloads reach inflateInternal with the same layout id, so every inflate
    // path builds the same tree.
    return ViewDataBinding.<SettingItemSystemPermissionBinding>inflateInternal(inflater, R.layout.settings_item_setting_system_permission, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SettingItemSystemPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingItemSystemPermissionBinding>inflateInternal(inflater, R.layout.settings_item_setting_system_permission, null, false, component);
  }

  /**
   * Attaches to a tree already inflated from this layout instead of inflating a new one.
   */
  public static SettingItemSystemPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingItemSystemPermissionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SettingItemSystemPermissionBinding)bind(component, view, R.layout.settings_item_setting_system_permission);
  }
}
