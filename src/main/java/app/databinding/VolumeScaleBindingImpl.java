/*
 * Binds the grain and volume scale layout. Five views found by id fill slots 1 to 5: a recycler
 * view, a scale image, a volume text, a vertical seek bar and a finger image. The root fills slot
 * 0. The base class receives these views as fields, and the binding then starts dirty. mDirtyFlags
 * is the only state: invalidateAll sets bit 0x1, and executeBindings clears it without touching
 * the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;

public class VolumeScaleBindingImpl extends ViewSelectGrainBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Six slots are needed, five for the ids plus the root at slot 0.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rv_grain, 1);
        sViewsWithIds.put(R.id.img_scale, 2);
        sViewsWithIds.put(R.id.tv_volume, 3);
        sViewsWithIds.put(R.id.seekbar, 4);
        sViewsWithIds.put(R.id.img_finger, 5);
    }

    public long mDirtyFlags = -1L;

    public VolumeScaleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public VolumeScaleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor, so slot 5 (the finger image) comes
        // before slot 2 (the scale image).
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.galdatec.pet.device.view.VerticalSeekBar) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // clRoot is the root view from slot 0, and its layout tag is cleared once the root is
        // mapped.
        this.clRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single bit; hasPendingBindings stays true until executeBindings sets the
                // flags to zero.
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
        // No fields are observed, so this method never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
