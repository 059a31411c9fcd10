/*
 * Binds the tag search panel with no variables. One tree walk resolves the root and the five
 * id-tagged views, which go to `PetViewAddTagBinding`, while the root `ConstraintLayout` stays
 * here. `invalidateAll` sets `dirtyFlags` to `0x1` and schedules a rebind, and `executeBindings`
 * only resets the flags.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.galdatec.pet.pet.R;

public class TagSearchBinding extends PetViewAddTagBinding {
  @Nullable
  public static final IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1 to 5 for the id-tagged views plus slot 0 for the root give the array size of 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_search_content, 1);
    sViewsWithIds.put(R.id.im_search, 2);
    sViewsWithIds.put(R.id.tv_search, 3);
    sViewsWithIds.put(R.id.rl_common_tag, 4);
    sViewsWithIds.put(R.id.rl_resident_tag, 5);
  }

  public long dirtyFlags = -1;

  @NonNull
  public final ConstraintLayout rootLayout;

  public TagSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public TagSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow `PetViewAddTagBinding`'s parameter order. For example, `im_search` from
    // slot 2 becomes `imSearch`, and `ll_search_content` from slot 1 becomes `llSearchContent`.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the mapping tag, and `setRootTag` stores this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags with `0x1` and asks for a rebind.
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
    // Accepts every id without keeping the value.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
