/*
 * Connects a layout whose root is a ConstraintLayout holding one chart view to
 * WeightChartItemBinding, with no variables or observed fields. The constructor maps the tree,
 * passes the chart view up, keeps the root, records the binding and marks it dirty.
 * executeBindings only clears that mark.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;

public class WeightChartBinding extends WeightChartItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // colorBarView is the single mapped id, in slot 1.
        sViewsWithIds.put(R.id.colorBarView, 1);
    }
    /**
     * Every bit is set until invalidateAll in the constructor replaces it with 1.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public WeightChartBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 sizes the array as the root in slot 0 plus colorBarView in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public WeightChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view in slot 1, mapped from colorBarView, is cast to WeightLineView and given to the
        // parent.
        super(bindingComponent, root, 0
            , (com.galdatec.pet.pet.ui.chart.view.WeightLineView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that the layout placed on the root once the array has been built.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
}
