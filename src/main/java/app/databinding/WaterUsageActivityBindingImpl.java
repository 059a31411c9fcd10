/*
 * Concrete binding for the water-usage screen. It maps eight view ids to array slots, resolves
 * them with mapBindings, and casts each slot into the parent constructor's parameter order. It
 * keeps a synchronized mDirtyFlags field to report pending work. The layout has no bound
 * expressions and no observable fields: executeBindings only clears the flags, and setViewModel
 * only stores the model, so the views are never updated from it here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;
import com.galdatec.pet.BR;

public class WaterUsageActivityBindingImpl extends WaterUsageActivityBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 8 are for the id'd views; slot 0 is kept for the root ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_water_left, 2);
        sViewsWithIds.put(R.id.chart_water_left, 3);
        sViewsWithIds.put(R.id.ll_water_left, 4);
        sViewsWithIds.put(R.id.tv_water_usage, 5);
        sViewsWithIds.put(R.id.chart_water_usage, 6);
        sViewsWithIds.put(R.id.ll_water_usage, 7);
        sViewsWithIds.put(R.id.ll_water_evaporation, 8);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WaterUsageActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the root at 0 plus the eight ids up to slot 8; a smaller count would
        // leave the higher ids without a slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public WaterUsageActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: chartWaterLeft comes from slot 3,
        // chartWaterUsage from 6, llWaterEvaporation from 8, llWaterLeft from 4, llWaterUsage from
        // 7, toolbar from 1, tvWaterLeft from 2 and tvWaterUsage from 5. Each cast must match the
        // type of its parameter.
        super(bindingComponent, root, 0
            , (com.galdatec.pet.widget.chart.MultiLineChart) bindings[3]
            , (com.galdatec.pet.widget.chart.MultiLineChart) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (com.galdatec.pet.widget.PetToolBar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the lookup tag on the root, then setRootTag records this binding on the root view
        // so later lookups on the same view return this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks a rebind as pending before requestRebind schedules executeBindings; the
                // synchronized block keeps the write consistent with hasPendingBindings on other
                // threads.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending whenever any bit is set, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts only the waterUsageViewModel id; any other id returns false with nothing stored.
        boolean variableSet = true;
        if (BR.waterUsageViewModel == variableId) {
            setViewModel((com.galdatec.pet.device.ui.device.fountain.usage.WaterUsageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galdatec.pet.device.ui.device.fountain.usage.WaterUsageViewModel ViewModel) {
        // Plain assignment: no dirty bit or rebind follows, so no view changes because of this
        // call.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change callback never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the pending state, since the layout has no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
