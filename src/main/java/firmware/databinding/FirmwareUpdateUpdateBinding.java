/*
 * Exposes the firmware update progress screen's button, animation view, two texts and toolbar as
 * fields. It also holds a bindable FirmwareUpdateViewModel. setViewModel is abstract; the Impl
 * stores the model, marks it dirty and schedules a rebind that pushes the model's progress into
 * the animation view. The static factories inflate or bind the update screen layout through
 * inflateInternal or ViewDataBinding.bind with one layout id.
 */
package firmware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.firmware.R;
import com.galdatec.firmware.ui.viewmodel.FirmwareUpdateViewModel;
import com.galdatec.firmware.view.UpdateAnimView;

public abstract class FirmwareUpdateUpdateBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton doneButton;

  @NonNull
  public final UpdateAnimView updateAnim;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final AppCompatTextView tipText;

  /**
   * Written by the subclass's setViewModel and read by its executeBindings. It stays null until a
   * model is set.
   */
  @Bindable
  public FirmwareUpdateViewModel mViewModel;

  /**
   * _localFieldCount comes from the Impl as 1, which reserves the one observable slot used for the
   * model's progress.
   */
  public FirmwareUpdateUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton doneButton, UpdateAnimView updateAnim, AppCompatTextView titleText,
      View toolbar, AppCompatTextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doneButton = doneButton;
    this.updateAnim = updateAnim;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.tipText = tipText;
  }

  /**
   * The Impl stores the model, sets dirty bit 0x2, notifies the viewModel property and requests a
   * rebind.
   */
  public abstract void setViewModel(@Nullable FirmwareUpdateViewModel viewModel);

  @Nullable
  public FirmwareUpdateViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FirmwareUpdateUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, then inflates with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FirmwareUpdateUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params for the root. With attachToRoot true the root is also
    // added to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FirmwareUpdateUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FirmwareUpdateUpdateBinding>inflateInternal(inflater, R.layout.firmware_update_fragment_update, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FirmwareUpdateUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FirmwareUpdateUpdateBinding>inflateInternal(inflater, R.layout.firmware_update_fragment_update, null, false, component);
  }

  /**
   * Uses the default component. The view is expected to come from the update screen layout.
   */
  public static FirmwareUpdateUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FirmwareUpdateUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    return (FirmwareUpdateUpdateBinding)bind(component, view, R.layout.firmware_update_fragment_update);
  }
}
