/*
 * Holds the views of one weight entry row: a shaped image, the weight value, its unit and its date
 * text. The inflate and bind overloads all lead to ViewDataBinding with the pet_view_weight_item
 * layout id, and the short forms add DataBindingUtil's default component. No bindable variable is
 * declared.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.galdatec.pet.pet.R;

public abstract class ViewWeightItemBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView itemImage;

  @NonNull
  public final TextView weightText;

  @NonNull
  public final TextView weightUnitText;

  @NonNull
  public final TextView weightDateText;

  /**
   * Stores views that arrive already located and passes the first three arguments to
   * ViewDataBinding unchanged.
   */
  public ViewWeightItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView itemImage, TextView weightText, TextView weightUnitText,
      TextView weightDateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemImage = itemImage;
    this.weightText = weightText;
    this.weightUnitText = weightUnitText;
    this.weightDateText = weightDateText;
  }

  @NonNull
  public static ViewWeightItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWeightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the row is added to root; with a null root the XML root's layout params
   * are not applied.
   */
  @Deprecated
  @NonNull
  public static ViewWeightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewWeightItemBinding>inflateInternal(inflater, R.layout.pet_view_weight_item, root, attachToRoot, component);
  }

  /**
   * Inflates detached, equivalent to a null root with attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ViewWeightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewWeightItemBinding>inflateInternal(inflater, R.layout.pet_view_weight_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from pet_view_weight_item; the result is cast to this type.
   */
  public static ViewWeightItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWeightItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewWeightItemBinding)bind(component, view, R.layout.pet_view_weight_item);
  }
}
