/*
 * Connects the recalibration notice layout to its base binding class. A static table numbers six
 * id-bearing views, mapBindings collects them with the root into a 7-slot array, and the long
 * constructor casts each slot and passes it up. Construction ends by tagging the root and marking
 * the binding dirty. executeBindings only clears that mark, because none of the views take values
 * from the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.BR;

public class NotifyRecalibrationBindingImpl extends NotifyRecalibrationBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts =
            null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is reserved for the root, so the ids run from 1 to 6. Each number must equal the
        // index cast in the long constructor; for example, btn_cancel is 6 and goes in as the
        // first TextView argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.galdatec.pet.device.R.id.toolbar, 1);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.im_notify, 2);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.tv_notify_title, 3);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.tv_notify, 4);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.btn_confirm, 5);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.btn_cancel, 6);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public NotifyRecalibrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is one root slot plus six mapped ids. If it were lower, btn_cancel at index 6 would
        // fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludedLayouts, sViewsWithIds));
    }
    public NotifyRecalibrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. The 0 tells the base
        // class that no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (com.galdatec.pet.widget.PetToolBar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that a later bind on that root can return it.
        setRootTag(root);
        // Runs after the field initializer, so the all-ones start value of mDirtyFlags becomes
        // just 0x2 before the rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Accepts only the notifyRecalibrationViewModel id and returns false for every other id. A
        // value of the wrong class fails the cast.
        if (BR.notifyRecalibrationViewModel == variableId) {
            setViewModel((com.galdatec.pet.device.ui.device.foodmanagement.NotifyRecalibrationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galdatec.pet.device.ui.device.foodmanagement.NotifyRecalibrationViewModel ViewModel) {
        // Stores the reference only. executeBindings reads nothing from it, so no view is
        // refreshed.
        this.viewModel = ViewModel;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings returns false until invalidateAll sets a bit again.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
