/*
 * Concrete binding for the food-record screen. It maps layout ids to slots in an Object array,
 * casts each slot to the view type the parent constructor expects, and tracks pending work in
 * mDirtyFlags. Each access to mDirtyFlags is synchronized on the instance. The layout binds no
 * expressions: executeBindings only clears the flags, and setViewModel just stores the reference,
 * so the views are never written from the model by this class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;
import com.galdatec.pet.BR;

public class FoodRecordActivityBindingImpl extends FoodRecordActivityBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array built by mapBindings; slot 0 is taken by the root
        // ConstraintLayout, so ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.rv_record, 2);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FoodRecordActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are needed: root at 0, toolbar at 1 and rv_record at 2, matching the largest
        // index put in sViewsWithIds plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FoodRecordActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: slot 2 (rv_record)
        // becomes recordList, then slot 1 becomes toolbar. A zero local field count means no
        // observable fields are watched.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.galdatec.pet.widget.PetToolBar) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, then setRootTag stores this
        // binding on the root so a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks a rebind as pending; requestRebind then schedules executeBindings, which
                // resets the flags to 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the foodManagementViewModel id; any other id returns false and
        // stores nothing, so callers can tell that the layout lacks that variable.
        boolean variableSet = true;
        if (BR.foodManagementViewModel == variableId) {
            setViewModel((com.galdatec.pet.device.ui.device.feeder.foodmanagement.FoodManagementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galdatec.pet.device.ui.device.feeder.foodmanagement.FoodManagementViewModel ViewModel) {
        // Only assigns the field; no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change that needs a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing to write to the views, so a rebind only clears the pending state and
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
