/*
 * Binds a vet add-or-edit form built from four copies of the included `pet_item_input_box` layout,
 * plus a toolbar and a delete button. The constructor maps eight slots, hands the included
 * bindings and views to `VetAddOrEditBinding`, and attaches the four rows as contained bindings.
 * `invalidateAll`, `hasPendingBindings`, `setLifecycleOwner` and `executeBindings` each act on
 * this binding and then on the rows. `dirtyFlags` bits `0x1` to `0x8` record whole-row changes
 * reported through `onFieldChange`, and `invalidateAll` sets `0x20`. The only variable id accepted
 * is the vet view model.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.galdatec.pet.BR;

import com.galdatec.pet.pet.R;
import com.galdatec.pet.pet.ui.vet.VetAddOrEditViewModel;
import com.galdatec.pet.widget.PetToolBar;

public class VetAddOrEditActivityBinding extends VetAddOrEditBinding {
  @Nullable
  public static final IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Eight slots: 0 is the root, 1 is the `LinearLayoutCompat` that holds the includes, 2 to 5
    // are the four input rows, 6 is the toolbar and 7 is the delete button.
    sIncludes = new IncludedLayouts(8);
    // Declares that view slot 1 contains four includes. Each include uses `pet_item_input_box`,
    // and their bindings go into slots 2, 3, 4 and 5.
    sIncludes.setIncludes(1,
        new String[] {"pet_item_input_box", "pet_item_input_box", "pet_item_input_box", "pet_item_input_box"},
        new int[] {2, 3, 4, 5},
        new int[] {R.layout.pet_item_input_box, R.layout.pet_item_input_box,
            R.layout.pet_item_input_box, R.layout.pet_item_input_box});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 6);
    sViewsWithIds.put(R.id.bt_delete, 7);
  }

  /**
   * Bits `0x1`, `0x2`, `0x4` and `0x8` come from the four row change handlers, and `0x20` from
   * `invalidateAll`. For example, a constructor-time value of `0x20` becomes `0x21` after the
   * first handler fires and returns to 0 in `executeBindings`.
   */
  public long dirtyFlags = -1;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  public VetAddOrEditActivityBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public VetAddOrEditActivityBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 4 is the number of observed local fields, ids 0 to 3, matching the cases in
    // `onFieldChange`. The row bindings are passed as slots 5, 2, 4, 3 in the superclass parameter
    // order.
    super(bindingComponent, root, 4
        , (AppCompatButton) bindings[7]
        , (EditInputBindingBase) bindings[5]
        , (EditInputBindingBase) bindings[2]
        , (EditInputBindingBase) bindings[4]
        , (EditInputBindingBase) bindings[3]
        , (PetToolBar) bindings[6]
        );
    // Makes each row a child of this binding, so the row's rebind requests are routed through this
    // binding instead of being scheduled on their own.
    this.setContainedBinding(this.rowOne);
    this.setContainedBinding(this.rowTwo);
    this.setContainedBinding(this.rowThree);
    this.setContainedBinding(this.rowFour);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // The include container is kept as a field and its mapping tag is cleared, like the root's.
    this.linearLayout = (LinearLayoutCompat) bindings[1];
    this.linearLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns `0x20`, which also discards row bits already pending. Each row is then
        // invalidated, so a full rebind redraws the rows as well.
        dirtyFlags = 0x20L;
    }
    rowTwo.invalidateAll();
    rowFour.invalidateAll();
    rowThree.invalidateAll();
    rowOne.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // A row can have pending work even when this binding's own flags are 0, so each row is checked
    // after the local flags.
    if (rowTwo.hasPendingBindings()) {
      return true;
    }
    if (rowFour.hasPendingBindings()) {
      return true;
    }
    if (rowThree.hasPendingBindings()) {
      return true;
    }
    if (rowOne.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id leaves the model untouched and returns false.
    if (BR.viewModel == variableId) {
      setViewModel((VetAddOrEditViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable VetAddOrEditViewModel ViewModel) {
    // Stores the reference only, without setting a dirty bit or requesting a rebind.
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids 0 to 3 each go to their own handler. Any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeFirstInput((EditInputBindingBase) object, fieldId);
      case 1 :
        return onChangeSecondInput((EditInputBindingBase) object, fieldId);
      case 2 :
        return onChangeThirdInput((EditInputBindingBase) object, fieldId);
      case 3 :
        return onChangeFourthInput((EditInputBindingBase) object, fieldId);
    }
    return false;
  }

  public final boolean onChangeFirstInput(EditInputBindingBase FirstInput, int fieldId) {
    // Only a whole-object change (`BR._all`) marks bit `0x1` and returns true. Changes to specific
    // fields return false and leave the flags alone.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeSecondInput(EditInputBindingBase SecondInput, int fieldId) {
    // Same rule as the first handler, using bit `0x2`.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeThirdInput(EditInputBindingBase ThirdInput, int fieldId) {
    // Same rule, using bit `0x4`.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeFourthInput(EditInputBindingBase FourthInput, int fieldId) {
    // Same rule, using bit `0x8`.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Passes the owner to each row as well, so the included bindings observe with the same
    // lifecycle as this one.
    super.setLifecycleOwner(lifecycleOwner);
    rowTwo.setLifecycleOwner(lifecycleOwner);
    rowFour.setLifecycleOwner(lifecycleOwner);
    rowThree.setLifecycleOwner(lifecycleOwner);
    rowOne.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Flags are cleared before the rows run. Each `executeBindingsOn` call then executes a row's
      // pending bindings in the order two, four, three, one.
      this.dirtyFlags = 0;
    }
    executeBindingsOn(rowTwo);
    executeBindingsOn(rowFour);
    executeBindingsOn(rowThree);
    executeBindingsOn(rowOne);
  }
}
