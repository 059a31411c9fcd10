/*
 * Abstract binding for the supported-model list footer row layout. It exposes the row's text view
 * as tvItem and offers static factories that inflate that layout or attach to a view already
 * inflated from it. The overloads without a component fill in DataBindingUtil's default component
 * and delegate to the component-taking versions, which pass the layout id to ViewDataBinding.
 */
package app.netconfig.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.network.config.R;

public abstract class UnderlineItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvItem;

  public UnderlineItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvItem) {
    super(_bindingComponent, _root, _localFieldCount);
    // The view is already located by the subclass, which picks it from its mapped view array.
    this.tvItem = tvItem;
  }

  @NonNull
  public static UnderlineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UnderlineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnderlineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding registered for this layout id. With attachToRoot false,
    // the root only supplies layout parameters and the returned view stays detached.
    return ViewDataBinding.<UnderlineItemBinding>inflateInternal(inflater, R.layout.network_config_adapter_supported_model_list_footer_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UnderlineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, the same as passing a null root and attachToRoot false.
    return ViewDataBinding.<UnderlineItemBinding>inflateInternal(inflater, R.layout.network_config_adapter_supported_model_list_footer_item, null, false, component);
  }

  public static UnderlineItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnderlineItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding created for this layout id, so the view must have been inflated
    // from this layout.
    return (UnderlineItemBinding)bind(component, view, R.layout.network_config_adapter_supported_model_list_footer_item);
  }
}
