/*
 * Wires the feeder setup layout to its base binding class. A static table gives each view with an
 * id a numbered slot, and the short constructor has mapBindings fill a 17-slot array from the
 * root. The long constructor casts each slot to its view type and passes it to the superclass. It
 * then tags the root and calls invalidateAll, which sets a dirty bit and requests a rebind.
 * executeBindings only clears the bits, because no view here takes a value from the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.BR;

public class FeederSetupBindingImpl extends FeederSetupBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts =
            null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is kept for the root ConstraintLayout, so ids are numbered 1 to 16. Each number
        // must match the index the long constructor casts; for example, toolbar is slot 1 and is
        // passed on as PetToolBar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.galdatec.pet.device.R.id.toolbar, 1);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.cl_introduction, 2);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.tv_introduction_title, 3);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.tv_record, 4);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.tv_calibrate, 5);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.tv_schedule, 6);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.bt_continue, 7);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.cl_setup, 8);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.tv_setup_title, 9);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.tv_setup_tip, 10);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.view_grain_select, 11);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.animation_setup, 12);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.bt_setup, 13);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.bt_skip, 14);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.cl_measure, 15);
        sViewsWithIds.put(com.galdatec.pet.device.R.id.animation_measure, 16);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FeederSetupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the root slot plus the sixteen mapped ids. With a smaller count, animation_measure
        // would have no slot at index 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludedLayouts, sViewsWithIds));
    }
    public FeederSetupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, which is why index 16
        // comes first. The 0 means no observable fields are tracked, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[16]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.galdatec.pet.widget.PetToolBar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (com.galdatec.pet.device.view.GrainSelectView) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so that a later bind on the same root can find it.
        setRootTag(root);
        // Field initializers run after super returns, so this call replaces the all-ones starting
        // value of mDirtyFlags with the single bit 0x2.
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
        // Only the feederSetupViewModel id is accepted. Any other id changes nothing and returns
        // false, and a value of the wrong class fails the cast.
        if (BR.feederSetupViewModel == variableId) {
            setViewModel((com.galdatec.pet.device.ui.device.feeder.setup.FeederSetupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galdatec.pet.device.ui.device.feeder.setup.FeederSetupViewModel ViewModel) {
        // Only stores the reference. executeBindings reads nothing from it, so no view changes
        // when it is set.
        this.viewModel = ViewModel;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing to 0 makes hasPendingBindings return false until invalidateAll sets a bit
            // again.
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
