/*
 * Holds typed references to the views of the supported-model list item layout, with static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * factory ends in ViewDataBinding's inflateInternal or bind with the same layout resource. The
 * concrete subclass picked by the data binding runtime fills the four view fields through the
 * constructor.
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

public abstract class SupportedModelListItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivDevice;

  @NonNull
  public final AppCompatTextView tvDevice;

  @NonNull
  public final AppCompatTextView tvModel;

  /**
   * Stores the views handed in by the subclass, while the binding component, root and field count
   * go to ViewDataBinding unchanged. Each view field is set once here and never reassigned.
   */
  public SupportedModelListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, AppCompatImageView ivDevice, AppCompatTextView tvDevice,
      AppCompatTextView tvModel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.ivDevice = ivDevice;
    this.tvDevice = tvDevice;
    this.tvModel = tvModel;
  }

  @NonNull
  public static SupportedModelListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever component DataBindingUtil holds as its default, which is null unless one was
    // set.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SupportedModelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached row whose layout params come from
    // no parent.
    return ViewDataBinding.<SupportedModelListItemBinding>inflateInternal(inflater, R.layout.network_config_adapter_supported_model_list_item, null, false, component);
  }

  @NonNull
  public static SupportedModelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SupportedModelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot false, the row takes layout params from the parent but is not
    // added to it.
    return ViewDataBinding.<SupportedModelListItemBinding>inflateInternal(inflater, R.layout.network_config_adapter_supported_model_list_item, root, attachToRoot, component);
  }

  public static SupportedModelListItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SupportedModelListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of this layout, because the layout id is what picks
    // the matching binding class.
    return (SupportedModelListItemBinding)bind(component, view, R.layout.network_config_adapter_supported_model_list_item);
  }
}
