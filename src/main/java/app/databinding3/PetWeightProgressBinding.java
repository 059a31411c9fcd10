/*
 * Binds a weight-progress layout with no variables. A single tree walk resolves the root and
 * thirteen id-tagged views. The thirteen go to the `WeightNoGoalBinding` constructor, and the root
 * `ConstraintLayout` is kept as `rootLayout4`. Its only state is `dirtyFlags`: `invalidateAll` in
 * the constructor sets `0x1` and schedules a rebind, and `executeBindings` resets it to 0 without
 * updating any view.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.galdatec.pet.pet.R;

public class PetWeightProgressBinding extends WeightNoGoalBinding {
  @Nullable
  public static final IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Gives each id-tagged view a slot from 1 to 13. Slot 0 holds the root, so the array requested
    // below has 14 entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pet_weight_progess_data, 1);
    sViewsWithIds.put(R.id.pet_weight_change_title, 2);
    sViewsWithIds.put(R.id.pet_weight_setgoal, 3);
    sViewsWithIds.put(R.id.pet_weight_change, 4);
    sViewsWithIds.put(R.id.pet_weight_progess_parent, 5);
    sViewsWithIds.put(R.id.pet_weight_progess_left, 6);
    sViewsWithIds.put(R.id.pet_weight_progess_dotted, 7);
    sViewsWithIds.put(R.id.pet_weight_progess, 8);
    sViewsWithIds.put(R.id.pet_weight_progress_start, 9);
    sViewsWithIds.put(R.id.pet_weight_progess_end, 10);
    sViewsWithIds.put(R.id.pet_weight_progress_current, 11);
    sViewsWithIds.put(R.id.pet_weight_complete, 12);
    sViewsWithIds.put(R.id.pet_weight_hint_text, 13);
  }

  /**
   * Begins at -1 and is overwritten with `0x1` by the constructor's `invalidateAll` call. Access
   * holds this object's monitor.
   */
  public long dirtyFlags = -1;

  @NonNull
  public final ConstraintLayout rootLayout4;

  public PetWeightProgressBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  public PetWeightProgressBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Observed local field count is 0. The views are passed in the superclass parameter order:
    // slot 4 (`pet_weight_change`) comes first and slot 3 (`pet_weight_setgoal`) last.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.SeekBar) bindings[8]
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[10]
        , (android.widget.LinearLayout) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[3]
        );
    this.rootLayout4 = (ConstraintLayout) bindings[0];
    // Clears the tag used during mapping, and `setRootTag` then stores this binding on the root
    // view for later lookup.
    this.rootLayout4.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment drops any other pending bits. `requestRebind` then schedules
        // `executeBindings`.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id without storing the value.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields are registered, so every call returns false.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
