/*
 * Declares the abstract data-binding holder for device_item_feeder_operation, a ConstraintLayout
 * with an ImageView and a TextView. It declares no bindable variable, so callers set content
 * directly on iconView and labelText. FeederMainFragmentBinding holds four separate instances of
 * it. The inflate overloads create a new item through ViewDataBinding.inflateInternal, and the
 * bind overloads wrap an item view that is already inflated, using DataBindingUtil's default
 * component when none is passed.
 */
package app.databinding;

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

import com.galdatec.pet.device.R;

public abstract class FeederOperationItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clOperation;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelText;

  /**
   * Stores the three views a subclass found; the class declares no variable field, so these views
   * are all it keeps beyond the base state.
   */
  public FeederOperationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clOperation, ImageView iconView, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clOperation = clOperation;
    this.iconView = iconView;
    this.labelText = labelText;
  }

  @NonNull
  public static FeederOperationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeederOperationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the item is returned detached, and root only supplies layout
    // parameters.
    return ViewDataBinding.<FeederOperationItemBinding>inflateInternal(inflater, R.layout.device_item_feeder_operation, root, attachToRoot, component);
  }

  @NonNull
  public static FeederOperationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeederOperationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root to a container itself.
    return ViewDataBinding.<FeederOperationItemBinding>inflateInternal(inflater, R.layout.device_item_feeder_operation, null, false, component);
  }

  public static FeederOperationItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeederOperationItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view inflated elsewhere; the cast holds only if that view came from
    // device_item_feeder_operation.
    return (FeederOperationItemBinding)bind(component, view, R.layout.device_item_feeder_operation);
  }
}
