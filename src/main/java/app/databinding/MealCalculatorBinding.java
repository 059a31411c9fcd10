/*
 * Binds the meal calculator layout to the fields of its parent type. The layout holds several
 * nested containers, images, a seek bar and text views. mapBindings fills 19 slots, with slot 0
 * for the root and 1 to 18 from the id table, and the constructor passes them up in the parent's
 * argument order. There are no variables and no observable fields, so mDirtyFlags only records
 * that a first bind is due, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;

public class MealCalculatorBinding extends PlanCalculateBinding {

    /**
     * The layout includes no other layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Every bit is set until invalidateAll in the constructor narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    static {
        // Ids map to slots 1 to 18 in layout order; slot 0 is the root, which is found without an
        // id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_stroke, 1);
        sViewsWithIds.put(R.id.img_avatar, 2);
        sViewsWithIds.put(R.id.img_tag, 3);
        sViewsWithIds.put(R.id.cl_tips, 4);
        sViewsWithIds.put(R.id.tv_tips, 5);
        sViewsWithIds.put(R.id.tv_calculate_tips, 6);
        sViewsWithIds.put(R.id.img_re_calculate, 7);
        sViewsWithIds.put(R.id.cl_have_calculate, 8);
        sViewsWithIds.put(R.id.tv_total_meal, 9);
        sViewsWithIds.put(R.id.tv_total_portion, 10);
        sViewsWithIds.put(R.id.tv_recommend_meal, 11);
        sViewsWithIds.put(R.id.tv_recommend_portion, 12);
        sViewsWithIds.put(R.id.seekbar_intake, 13);
        sViewsWithIds.put(R.id.img_target, 14);
        sViewsWithIds.put(R.id.img_shield, 15);
        sViewsWithIds.put(R.id.cl_no_calculate, 16);
        sViewsWithIds.put(R.id.img_no_calculate, 17);
        sViewsWithIds.put(R.id.tv_calculate, 18);
    }
    public MealCalculatorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 equals the root plus the 18 ids in the table, and it must grow if an id is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public MealCalculatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, for example slot 0, then 8, then 16, then
        // 4, so each slot number must match the view type the parent expects in that position.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (ImageView) bindings[2]
                , (ImageView) bindings[17]
                , (ImageView) bindings[7]
                , (ImageView) bindings[15]
                , (ImageView) bindings[3]
                , (ImageView) bindings[14]
                , (android.widget.SeekBar) bindings[13]
                , (TextView) bindings[18]
                , (TextView) bindings[6]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[5]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (android.view.View) bindings[1]
        );
        this.clAmount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough because only a first bind is ever scheduled.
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
        // No variable is recognised here, but the method still reports true for any id.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No views are updated; the flag is only reset.
            mDirtyFlags = 0;
        }
    }
}
