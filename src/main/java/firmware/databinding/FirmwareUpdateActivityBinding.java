/*
 * The abstract data binding for the firmware update activity layout. It holds only the view model
 * variable and leaves the setter to the generated implementation.
 */
package firmware.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galdatec.firmware.ui.viewmodel.FirmwareUpdateViewModel;

/**
 * Binding for the firmware_update_activity layout: the host of the update pages' navigation. Its
 * one variable, viewModel, binds no view.
 */
public abstract class FirmwareUpdateActivityBinding extends ViewDataBinding {
  @Bindable
  public FirmwareUpdateViewModel mViewModel;

  public FirmwareUpdateActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable FirmwareUpdateViewModel viewModel);
}
