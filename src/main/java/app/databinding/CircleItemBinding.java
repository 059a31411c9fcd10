/*
 * Gives typed access to the device_item_circle layout: callers either inflate that layout or bind
 * a view already inflated from it, then use the two ShapeableImageView fields and the background
 * view directly. Every overload ends in the library's bind or inflateInternal with the same layout
 * id. The overloads without a component argument pass the library's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.galdatec.pet.device.R;

public abstract class CircleItemBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView leftImage;

  @NonNull
  public final ShapeableImageView rightImage;

  @NonNull
  public final View background;

  /**
   * A subclass resolves the three views from the inflated hierarchy and passes them here. The
   * fields are final, so the set of views is fixed for the life of the binding.
   */
  public CircleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView leftImage, ShapeableImageView rightImage, View background) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.background = background;
  }

  public static CircleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CircleItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast relies on the library returning a CircleItemBinding for the device_item_circle
    // layout id.
    return (CircleItemBinding)bind(bindingComponent, view, R.layout.device_item_circle);
  }

  @NonNull
  public static CircleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CircleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CircleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (CircleItemBinding)inflateInternal(inflater, R.layout.device_item_circle, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static CircleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and attachToRoot false, so the new view comes back detached and its
    // layout params are not resolved against any parent.
    return (CircleItemBinding)inflateInternal(inflater, R.layout.device_item_circle, null, false, bindingComponent);
  }
}
