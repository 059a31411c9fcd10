/*
 * The generated guide binding. A static table maps view ids to array slots, so mapBindings can
 * walk the layout once and drop each view into its slot. Slots 1 to 5 are then cast and handed to
 * the base constructor in the order the base class declares. With no variables and no expressions,
 * the remaining overrides report nothing pending and bind nothing.
 */
package firmware.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdatec.firmware.R;

/** The guide layout binds no expression, so binding only finds its views. */
public class FirmwareUpdateGuideBindingImpl extends FirmwareUpdateGuideBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These slot numbers must match the casts in the private constructor: slot 1 is the toolbar, 2
    // the animation view, 3 the condition layout, 4 the list and 5 the button.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.firmware_update_animation, 2);
    sViewsWithIds.put(R.id.cl_condition, 3);
    sViewsWithIds.put(R.id.rv_error_lsit, 4);
    sViewsWithIds.put(R.id.btn_firmware_update, 5);
  }

  public FirmwareUpdateGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array has 6 slots: slot 0, which this table never fills, plus the five mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private FirmwareUpdateGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.galdatec.pet.widget.PetToolBar) bindings[1]
        , (com.galdatec.firmware.view.UpdateAnimView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (androidx.appcompat.widget.AppCompatButton) bindings[5]
        );
    root.setTag(null);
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
    // The layout declares no variable, so every id is refused.
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
  }
}
