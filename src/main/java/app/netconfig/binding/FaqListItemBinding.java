/*
 * Holds the four views of an FAQ list row layout and offers static ways to get an instance, either
 * by inflating that layout or by wrapping a view that is already inflated. The non-deprecated
 * overloads add the default binding component and pass control to the deprecated ones. Those call
 * the ViewDataBinding inflate or bind helpers, always with the same layout resource. The class is
 * abstract, so what callers receive is whatever concrete binding those helpers return.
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

public abstract class FaqListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  /**
   * Stores the views in the order they are passed: root layout, icon, title, then content. A
   * subclass must hand over its mapped views in this order, and the two TextView parameters would
   * still compile if swapped.
   */
  public FaqListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView iconView, TextView titleText, TextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.titleText = titleText;
    this.contentText = contentText;
  }

  @NonNull
  public static FaqListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FaqListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, the parent only supplies layout parameters, and the caller must
    // add the returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FaqListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The parent and attach flag are passed through unchanged, along with the component, which may
    // be null.
    return ViewDataBinding.<FaqListItemBinding>inflateInternal(inflater, R.layout.network_config_adapter_faq_list_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FaqListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root gets no layout parameters from a container until it is added
    // somewhere.
    return ViewDataBinding.<FaqListItemBinding>inflateInternal(inflater, R.layout.network_config_adapter_faq_list_item, null, false, component);
  }

  public static FaqListItemBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FaqListItemBinding bindView(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this same FAQ row layout.
    return (FaqListItemBinding)bind(component, view, R.layout.network_config_adapter_faq_list_item);
  }
}
