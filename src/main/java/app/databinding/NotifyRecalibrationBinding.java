/*
 * Provides typed access to the recalibration notice screen's toolbar, icon, title and body text,
 * and its confirm and cancel controls, together with a bindable view model. Static inflate and
 * bind methods build instances from device_activity_notify_recalibration. Overloads without a
 * component fill in DataBindingUtil's default component and forward to their twin that takes a
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;
import com.galdatec.pet.device.ui.device.foodmanagement.NotifyRecalibrationViewModel;
import com.galdatec.pet.widget.PetToolBar;

public abstract class NotifyRecalibrationBinding extends ViewDataBinding {
  /**
   * The cancel and confirm controls are TextViews, so click handling is attached to the text views
   * directly.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView imNotify;

  @NonNull
  public final PetToolBar toolbar;

  @NonNull
  public final TextView tvNotify;

  @NonNull
  public final TextView tvNotifyTitle;

  /**
   * Bindable view-model slot that is null until setViewModel stores a value.
   */
  @Bindable
  public NotifyRecalibrationViewModel viewModel;

  /**
   * Each view is stored in the matching final field, so the argument order used by the subclass
   * must follow this parameter list.
   */
  public NotifyRecalibrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, TextView btnConfirm, ImageView imNotify, PetToolBar toolbar,
      TextView tvNotify, TextView tvNotifyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.imNotify = imNotify;
    this.toolbar = toolbar;
    this.tvNotify = tvNotify;
    this.tvNotifyTitle = tvNotifyTitle;
  }

  public abstract void setViewModel(@Nullable NotifyRecalibrationViewModel viewModel);

  @Nullable
  public NotifyRecalibrationViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static NotifyRecalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotifyRecalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent, so the root is returned detached and without parent layout
    // parameters.
    return ViewDataBinding.<NotifyRecalibrationBinding>inflateInternal(inflater, R.layout.device_activity_notify_recalibration, null, false, bindingComponent);
  }

  @NonNull
  public static NotifyRecalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotifyRecalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When root is supplied with attachToRoot false, root only provides layout parameters.
    return ViewDataBinding.<NotifyRecalibrationBinding>inflateInternal(inflater, R.layout.device_activity_notify_recalibration, root, attachToRoot, bindingComponent);
  }

  public static NotifyRecalibrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotifyRecalibrationBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only for a view inflated from device_activity_notify_recalibration.
    return (NotifyRecalibrationBinding)bind(bindingComponent, view, R.layout.device_activity_notify_recalibration);
  }
}
