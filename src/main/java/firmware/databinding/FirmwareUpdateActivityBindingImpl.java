/*
 * The generated binding for the firmware update activity layout. setVariable sends the viewModel
 * id to its setter, and every other hook does nothing, because the layout has no binding
 * expression to run.
 */
package firmware.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.BR;

/** The activity layout binds no expression: setting the view model only records it. */
public class FirmwareUpdateActivityBindingImpl extends FirmwareUpdateActivityBinding {
  public FirmwareUpdateActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Zero local fields means no observable is watched, which is why onFieldChange always returns
    // false.
    super(bindingComponent, root, 0);
    root.setTag(null);
    // Clearing the root's tag and then calling setRootTag ties the root view to this binding.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any other id returns false, so the caller knows this layout declares no such variable.
    if (BR.viewModel == variableId) {
      setViewModel((com.galdatec.firmware.ui.viewmodel.FirmwareUpdateViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable com.galdatec.firmware.ui.viewmodel.FirmwareUpdateViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
  }
}
