/*
 * Maps the inflated three-step tree into 16 slots. Slots 1 to 15 go to the parent's step fields,
 * and slot 0 is kept as the root LinearLayout. With no variables and no observed fields, the dirty
 * flag only marks a pending pass. executeBindings clears that flag without changing any view, so
 * the views keep whatever the layout or other code gave them.
 */
package app.netconfig.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class StatusProgressBindingImpl extends StatusProgressBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    /**
     * Slots run in blocks of five per step. For step n, the container is slot 5n-4, the loading
     * animation 5n-3, the icon 5n-2, the step text 5n-1 and the dummy text 5n. Step 2 thus
     * occupies slots 6 to 10.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.cl_step1, 1);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.iv_loading1, 2);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.iv_step1, 3);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.tv_step1, 4);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.tv_dummy1, 5);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.cl_step2, 6);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.iv_loading2, 7);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.iv_step2, 8);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.tv_step2, 9);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.tv_dummy2, 10);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.cl_step3, 11);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.iv_loading3, 12);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.iv_step3, 13);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.tv_step3, 14);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.tv_dummy3, 15);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public StatusProgressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 16 covers the 15 id slots plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public StatusProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices are listed in the parent's parameter order, so the slot numbers jump. Containers
        // are 1, 6, 11, animations 2, 7, 12, icons 3, 8, 13, dummy texts 5, 10, 15 and step texts
        // 4, 9, 14.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 1, recording one pending pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write ordered against the read in hasPendingBindings and the clear
        // in executeBindings.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
