/*
 * Exposes the single title view of device_item_flex_list and builds bindings for it, either by
 * inflating the layout or by wrapping a view that is already inflated. It declares no view-model
 * variable, so callers set the title directly through tvTitle.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;

public abstract class FlexListItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvTitle;

  public FlexListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    // Final and set once here, so the reference cannot point to another view later.
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FlexListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlexListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attach false returns a detached root, which the caller must add to a
    // container itself.
    return ViewDataBinding.<FlexListItemBinding>inflateInternal(inflater, R.layout.device_item_flex_list, null, false, bindingComponent);
  }

  @NonNull
  public static FlexListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlexListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When root is given and attachToRoot is false, the parent only supplies layout parameters;
    // true also adds the item to it.
    return ViewDataBinding.<FlexListItemBinding>inflateInternal(inflater, R.layout.device_item_flex_list, root, attachToRoot, bindingComponent);
  }

  public static FlexListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlexListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Fails the cast if the view came from a different layout than device_item_flex_list.
    return (FlexListItemBinding)bind(bindingComponent, view, R.layout.device_item_flex_list);
  }
}
