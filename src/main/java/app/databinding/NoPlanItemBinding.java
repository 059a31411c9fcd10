/*
 * Wraps the device_item_no_plan layout so callers can reach its ConstraintLayout and message text
 * view as typed fields. The static overloads either inflate that layout or bind an existing view.
 * Those without a component pass the library's default, and all of them end in bind or
 * inflateInternal with the same layout id, so the library supplies the concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;

public abstract class NoPlanItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView messageText;

  public NoPlanItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatTextView messageText) {
    // The superclass receives the component, root and local field count before the two views are
    // stored exactly as passed.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.messageText = messageText;
  }

  public static NoPlanItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoPlanItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds only when the view was inflated from device_item_no_plan.
    return (NoPlanItemBinding)bind(bindingComponent, view, R.layout.device_item_no_plan);
  }

  @NonNull
  public static NoPlanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NoPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the new view to root immediately; otherwise the caller must
    // add it later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoPlanItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    return (NoPlanItemBinding)inflateInternal(inflater, R.layout.device_item_no_plan, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static NoPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Shorthand for inflating with a null parent and attachToRoot false, so the view comes back
    // detached.
    return (NoPlanItemBinding)inflateInternal(inflater, R.layout.device_item_no_plan, null, false, bindingComponent);
  }
}
