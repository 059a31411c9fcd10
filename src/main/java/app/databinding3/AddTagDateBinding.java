/*
 * Binds the add-tag layout to views and to an add-tag view model. The constructor walks the view
 * tree once and collects the root and seven id-tagged views into an array, then hands the seven
 * views to `ActivityAddTagBinding`. It finally marks the binding dirty, which schedules a rebind.
 * The only variable id it accepts is the add-tag view model, and `executeBindings` just clears
 * `dirtyFlags`, so no view is updated here.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.galdatec.pet.BR;

import com.galdatec.pet.pet.R;
import com.galdatec.pet.pet.ui.tag.AddTagViewModel;

public class AddTagDateBinding extends ActivityAddTagBinding {
  @Nullable
  public static final IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Keys are view ids and values are the slots each view gets in the bindings array. Slot 0
    // belongs to the root, which is why the array below is sized 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.view_add_tag, 2);
    sViewsWithIds.put(R.id.tv_date, 3);
    sViewsWithIds.put(R.id.view_date, 4);
    sViewsWithIds.put(R.id.tv_pet, 5);
    sViewsWithIds.put(R.id.name_view, 6);
    sViewsWithIds.put(R.id.pet_name_wheel, 7);
  }

  public long dirtyFlags = -1;

  @NonNull
  public final ConstraintLayout rootLayout;

  public AddTagDateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // `mapBindings` fills an eight-element array: index 0 holds the root layout and indices 1 to 7
    // hold the views listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public AddTagDateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[6]
        , (com.melranix.widget.WheelPicker) bindings[7]
        , (com.galdatec.pet.widget.PetToolBar) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (com.galdatec.pet.pet.ui.tag.view.AddTagView) bindings[2]
        , (com.galdatec.pet.pet.widget.DatePicker) bindings[4]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the tag that mapping relied on. `setRootTag` then records this binding on the root
    // view so it can be looked up from that view later.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, which replaces any bits already pending. `requestRebind` then
        // schedules `executeBindings`.
        dirtyFlags = 0x2L;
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
    boolean variableSet = true;
    // Any other id returns false, telling the caller this binding did not take the variable.
    if (BR.addTagViewModel == variableId) {
      setViewModel((AddTagViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable AddTagViewModel ViewModel) {
    // Only stores the reference: no dirty bit is set and no rebind is requested.
    this.mViewModel = ViewModel;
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
