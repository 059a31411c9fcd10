/*
 * Wires the system-permissions views into the parent binding. Their ids map to slots of a
 * three-slot array, the typed views go to the parent constructor, and a lock-guarded dirty-flag
 * field records pending work. setVariable accepts only the view model id, and executeBindings only
 * resets the flags.
 */
package settings.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdatec.settings.R;
import com.galdatec.settings.settings.ui.viewmodel.SystemPermissionsViewModel;

import com.galdatec.pet.BR;

public class SystemPermissionsActivityBindingImpl extends SystemPermissionsActivityBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.rv_permission, 2);
  }
  // views
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public SystemPermissionsActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public SystemPermissionsActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[2] comes first because the parent constructor takes the list before the toolbar;
    // swapping the two entries would fail the casts.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (com.galdatec.pet.widget.PetToolBar) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Overwrites the all-ones value the field initializer set right after the super call, and
    // schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Set under the lock shared with hasPendingBindings and executeBindings.
        mDirtyFlags = 0x2L;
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
    // Returns true only for the view model id; any other id changes nothing and returns false.
    if (BR.systemPermissionsViewModel == variableId) {
      setSystemPermissionsViewModel((SystemPermissionsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSystemPermissionsViewModel(
      @Nullable SystemPermissionsViewModel SystemPermissionsViewModel) {
    // Only stores the reference, which the getter returns.
    this.systemPermissionsViewModel = SystemPermissionsViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Resets to 0 under the same lock as invalidateAll, so hasPendingBindings turns false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
