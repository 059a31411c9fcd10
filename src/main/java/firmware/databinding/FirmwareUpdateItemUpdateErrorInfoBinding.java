/*
 * Exposes the three views of the error-tip row layout (a ConstraintLayout, an image and a text) as
 * final fields. Its static factories either inflate that layout or bind a view that was already
 * inflated from it. Every inflate overload ends in ViewDataBinding.inflateInternal and both bind
 * overloads end in ViewDataBinding.bind, all with the same layout id, so that id must be changed
 * in all three places together. The constructor only stores views that the Impl subclass has
 * already looked up and cast.
 */
package firmware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.firmware.R;

public abstract class FirmwareUpdateItemUpdateErrorInfoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView ivTip;

  @NonNull
  public final TextView tvTip;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks, and the error-tip Impl
   * passes 0. The three views arrive already cast, so no lookups happen here.
   */
  public FirmwareUpdateItemUpdateErrorInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, AppCompatImageView ivTip, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.ivTip = ivTip;
    this.tvTip = tvTip;
  }

  @NonNull
  public static FirmwareUpdateItemUpdateErrorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and goes through the two-argument form, which inflates with no
    // parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FirmwareUpdateItemUpdateErrorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null parent supplies layout params for the inflated root. With attachToRoot true the
    // root is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FirmwareUpdateItemUpdateErrorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FirmwareUpdateItemUpdateErrorInfoBinding>inflateInternal(inflater, R.layout.firmware_update_item_update_error_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FirmwareUpdateItemUpdateErrorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FirmwareUpdateItemUpdateErrorInfoBinding>inflateInternal(inflater, R.layout.firmware_update_item_update_error_info, null, false, component);
  }

  /**
   * Returns the binding for a view inflated from this layout, using the default component, by way
   * of the two-argument bind.
   */
  public static FirmwareUpdateItemUpdateErrorInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FirmwareUpdateItemUpdateErrorInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FirmwareUpdateItemUpdateErrorInfoBinding)bind(component, view, R.layout.firmware_update_item_update_error_info);
  }
}
