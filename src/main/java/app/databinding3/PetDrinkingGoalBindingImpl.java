/*
 * Builds the drinking-goal screen binding from a 20-slot mapped array. Slot 0 is the root and
 * slots 1 to 19 come from the id table, so the constructor casts them into the parent's nineteen
 * view fields in constructor order. The only variable is a PetDrinkingGoalViewModel under
 * BR.goalViewModel. Dirty bit 0x2 marks a full invalidation, and executeBindings clears the flags
 * without assigning view values.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdatec.pet.pet.R;
import com.galdatec.pet.pet.widget.RulerRangeView;
import com.galdatec.pet.widget.PetToolBar;
import com.galdatec.pet.BR;

public class PetDrinkingGoalBindingImpl extends PetDrinkingGoalBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no include tags for mapBindings to resolve.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to the slot its cast below reads; for example btn_set_goal at 18 and
        // btn_skip at 19 are the two Buttons passed first, and ruler at 13 is cast to
        // RulerRangeView.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.im_goal, 2);
        sViewsWithIds.put(R.id.ll_goal, 3);
        sViewsWithIds.put(R.id.tv_goal, 4);
        sViewsWithIds.put(R.id.tv_goal_unit, 5);
        sViewsWithIds.put(R.id.tv_custom, 6);
        sViewsWithIds.put(R.id.ll_weight, 7);
        sViewsWithIds.put(R.id.tv_desc, 8);
        sViewsWithIds.put(R.id.cl_parent, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.tv_last, 11);
        sViewsWithIds.put(R.id.rule_unit, 12);
        sViewsWithIds.put(R.id.ruler, 13);
        sViewsWithIds.put(R.id.v_line, 14);
        sViewsWithIds.put(R.id.iv_arrow, 15);
        sViewsWithIds.put(R.id.tv_disclaimer, 16);
        sViewsWithIds.put(R.id.view_divider, 17);
        sViewsWithIds.put(R.id.btn_set_goal, 18);
        sViewsWithIds.put(R.id.btn_skip, 19);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PetDrinkingGoalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots, the root plus the nineteen ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public PetDrinkingGoalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts run in constructor-parameter order, not slot order, so a new or moved view
        // needs both its slot number and its argument position updated; 0 local fields means
        // nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (RulerRangeView) bindings[13]
            , (PetToolBar) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[17]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root ConstraintLayout has no field in the parent, so it is stored here; its tag is
        // cleared once it has been found.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2, a single bit; because hasPendingBindings and executeBindings look only
                // at zero versus nonzero, its position has no other effect.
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
        // Only BR.goalViewModel is handled; a value of another type fails the cast, and an unknown
        // id returns false and leaves the view model unchanged.
        if (BR.goalViewModel == variableId) {
            setViewModel((com.galdatec.pet.pet.ui.drink.PetDrinkingGoalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galdatec.pet.pet.ui.drink.PetDrinkingGoalViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing under the lock is the only effect, which ends the pending state set by
        // invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
