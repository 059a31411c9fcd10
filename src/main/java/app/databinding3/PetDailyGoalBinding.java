/*
 * Binds a goal-card layout that has no variables. One tree walk resolves the root and twenty
 * id-tagged views. Twenty of them go to the `GoalCardBinding` constructor, and the root
 * `ConstraintLayout` is kept here. Its only state is `dirtyFlags`: the constructor's
 * `invalidateAll` sets bit `0x1` and schedules a rebind, and `executeBindings` clears it without
 * touching any view. As a result `hasPendingBindings` is true only between those two steps.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.galdatec.pet.pet.R;
import com.galdatec.pet.widget.progress.CircleProgressView;

public class PetDailyGoalBinding extends GoalCardBinding {
  @Nullable
  public static final IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array, 1 through 20. Slot 0 is the root, which
    // gives the array size of 21 used below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.tv_today, 2);
    sViewsWithIds.put(R.id.progress_data, 3);
    sViewsWithIds.put(R.id.tv_today_data, 4);
    sViewsWithIds.put(R.id.tv_today_goal, 5);
    sViewsWithIds.put(R.id.img_goal, 6);
    sViewsWithIds.put(R.id.tv_set_goal, 7);
    sViewsWithIds.put(R.id.ll_value, 8);
    sViewsWithIds.put(R.id.ll_frequency, 9);
    sViewsWithIds.put(R.id.im_frequency, 10);
    sViewsWithIds.put(R.id.tv_frequency_title, 11);
    sViewsWithIds.put(R.id.tv_frequency_value, 12);
    sViewsWithIds.put(R.id.tv_frequency_unit, 13);
    sViewsWithIds.put(R.id.im_remain_value, 14);
    sViewsWithIds.put(R.id.tv_remain_title, 15);
    sViewsWithIds.put(R.id.tv_remain_value, 16);
    sViewsWithIds.put(R.id.tv_remain_unit, 17);
    sViewsWithIds.put(R.id.ll_other, 18);
    sViewsWithIds.put(R.id.tv_other_content, 19);
    sViewsWithIds.put(R.id.tv_other_button, 20);
  }

  /**
   * Starts at -1 (all bits set) and becomes `0x1` as soon as the constructor calls
   * `invalidateAll`. Reads and writes hold this object's monitor.
   */
  public long dirtyFlags = -1;

  @NonNull
  public final ConstraintLayout rootLayout;

  public PetDailyGoalBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  public PetDailyGoalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observable local fields are tracked. The views follow the superclass
    // parameter order, not slot order: slot 10 (`im_frequency`) is passed first and slot 1
    // (`tv_title`) seventeenth.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.LinearLayout) bindings[8]
        , (CircleProgressView) bindings[3]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the tag used while mapping, then records this binding on the root through
    // `setRootTag`.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Takes the same lock as the writers, so a flag set by `invalidateAll` on another thread is
    // seen here.
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for every id and value but keeps nothing.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0, no observed field exists to report a change, so this always
    // returns false.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
