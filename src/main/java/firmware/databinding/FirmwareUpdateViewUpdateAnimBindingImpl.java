/*
 * Maps the animation layout into an eleven-slot array: the root in slot 0 and ten id views in
 * slots 1 to 10. It passes them to the base constructor in that constructor's parameter order. The
 * root becomes pathDrawBox. There are no variables or observables, so a single dirty bit is set by
 * invalidateAll and cleared by executeBindings.
 */
package firmware.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galdatec.firmware.R;

public class FirmwareUpdateViewUpdateAnimBindingImpl extends FirmwareUpdateViewUpdateAnimBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots follow this list, not the constructor order. Example: update_firmware_iv_cloud is slot 1
   * and becomes cloudIcon, and tv_progress is slot 10 and becomes progressText.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.update_firmware_iv_cloud, 1);
    sViewsWithIds.put(R.id.device_client, 2);
    sViewsWithIds.put(R.id.update_firmware_iv_device, 3);
    sViewsWithIds.put(R.id.point1, 4);
    sViewsWithIds.put(R.id.space_center, 5);
    sViewsWithIds.put(R.id.point2, 6);
    sViewsWithIds.put(R.id.update_firmware_iv_status, 7);
    sViewsWithIds.put(R.id.point3, 8);
    sViewsWithIds.put(R.id.point4, 9);
    sViewsWithIds.put(R.id.tv_progress, 10);
  }

  public FirmwareUpdateViewUpdateAnimBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 slots: the root plus the ten ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  public FirmwareUpdateViewUpdateAnimBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0, the root, is cast to PathDrawBox, so the layout's root must be that type or this
    // cast throws ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[2]
        , (com.galdatec.firmware.view.PathDrawBox) bindings[0]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[9]
        , (android.widget.Space) bindings[5]
        , (android.widget.TextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        );
    // pathDrawBox is the root here, so this clears the layout tag that mapBindings read from the
    // root.
    this.pathDrawBox.setTag(null);
    setRootTag(root);
    // Overwrites the all-ones start value with 0x1 and schedules a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are declared, so every id gets true and nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only the dirty bit is reset, because there are no expressions to apply.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
