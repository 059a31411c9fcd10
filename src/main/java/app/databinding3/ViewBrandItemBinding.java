/*
 * Gives typed access to the single text view of the brand list item layout. Static helpers either
 * inflate pet_view_brand_item or bind a view that is already inflated. Overloads without a
 * component argument use DataBindingUtil's default component. No bindable variable is declared.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;

public abstract class ViewBrandItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvBrand;

  /**
   * _localFieldCount is zero in the subclass, and tvBrand is stored as passed.
   */
  public ViewBrandItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvBrand) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBrand = tvBrand;
  }

  @NonNull
  public static ViewBrandItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewBrandItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached; the caller adds getRoot() where needed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBrandItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates pet_view_brand_item into root when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.pet_view_brand_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewBrandItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false, with an explicit component.
    return ViewDataBinding.inflateInternal(inflater, R.layout.pet_view_brand_item, null, false, component);
  }

  public static ViewBrandItemBinding bind(@NonNull View view) {
    // Uses the default component for a view from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBrandItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding belongs to pet_view_brand_item.
    return (ViewBrandItemBinding)bind(component, view, R.layout.pet_view_brand_item);
  }
}
