/*
 * Holds the two views of an added-tag item, a remove icon and the tag text. The inflate and bind
 * overloads all lead to ViewDataBinding with the pet_item_tag_add layout id, and the short forms
 * add DataBindingUtil's default component. There are no bindable variables.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;

public abstract class ItemTagAddBinding extends ViewDataBinding {
  @NonNull
  public final ImageView removeImage;

  @NonNull
  public final TextView tagText;

  /**
   * Keeps views that were already located; the Impl passes 0 local fields because nothing is
   * observed.
   */
  public ItemTagAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView removeImage, TextView tagText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.removeImage = removeImage;
    this.tagText = tagText;
  }

  @NonNull
  public static ItemTagAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTagAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the view is added to root; with a null root the XML layout params are
   * not applied.
   */
  @Deprecated
  @NonNull
  public static ItemTagAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTagAddBinding>inflateInternal(inflater, R.layout.pet_item_tag_add, root, attachToRoot, component);
  }

  /**
   * Inflates detached, equivalent to a null root with attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ItemTagAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTagAddBinding>inflateInternal(inflater, R.layout.pet_item_tag_add, null, false, component);
  }

  /**
   * Expects a view inflated from pet_item_tag_add; the result is cast to this type.
   */
  public static ItemTagAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTagAddBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTagAddBinding)bind(component, view, R.layout.pet_item_tag_add);
  }
}
