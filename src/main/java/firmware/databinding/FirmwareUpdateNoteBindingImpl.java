/*
 * Maps the note screen's ten views, the root plus nine id views, into an array by slot index. It
 * passes nine of them to the base constructor and keeps the root ConstraintLayout in its own
 * field. A single dirty bit is set by invalidateAll and cleared by executeBindings. The layout has
 * no variables or observables, so there is no binding work to do.
 */
package firmware.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galdatec.firmware.R;

public class FirmwareUpdateNoteBindingImpl extends FirmwareUpdateNoteBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps id to slot. Example: rv_note_list is slot 5 and becomes noteList, and rv_error_lsit is
   * slot 8 and becomes errorList, as the casts below show.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.ll_firmware_version, 2);
    sViewsWithIds.put(R.id.tv_latest_version, 3);
    sViewsWithIds.put(R.id.tv_current_version, 4);
    sViewsWithIds.put(R.id.rv_note_list, 5);
    sViewsWithIds.put(R.id.cl_condition, 6);
    sViewsWithIds.put(R.id.tv_condition, 7);
    sViewsWithIds.put(R.id.rv_error_lsit, 8);
    sViewsWithIds.put(R.id.btn_firmware_update, 9);
  }

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public FirmwareUpdateNoteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 10 slots: the root in slot 0 plus the nine ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  public FirmwareUpdateNoteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Each cast must match the view type in the layout. For example, cl_condition in slot 6 must
    // be a LinearLayout, or the cast throws ClassCastException.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[9]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.FrameLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (com.galdatec.pet.widget.PetToolBar) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    // Only this subclass holds the root view. Its tag is cleared next so the layout marker left by
    // mapBindings is removed.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // The field initializer's all-ones value is overwritten here with the single bit, and a rebind
    // is queued.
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
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the bit is the whole bind step; hasPendingBindings then returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
