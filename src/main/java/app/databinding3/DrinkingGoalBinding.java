/*
 * Connects the drinking goal screen layout to its view model. Eleven views found through an
 * id-to-slot table are passed to the base class, and the root constraint layout is kept here.
 * setVariable accepts only the view model id from BR and routes it to setViewModel, which stores
 * the model without asking for a rebind. executeBindings clears the dirty flag and writes nothing
 * to the views, so this binding sets no view values itself.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;
import com.galdatec.pet.pet.ui.drink.CustomDrinkingGoalViewModel;
import com.galdatec.pet.BR;

public class DrinkingGoalBinding extends DrinkingGoalBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_title_goal, 2);
        sViewsWithIds.put(R.id.tv_hint, 3);
        sViewsWithIds.put(R.id.im_goal, 4);
        sViewsWithIds.put(R.id.ll_goal, 5);
        sViewsWithIds.put(R.id.tv_goal, 6);
        sViewsWithIds.put(R.id.tv_goal_unit, 7);
        sViewsWithIds.put(R.id.ruler, 8);
        sViewsWithIds.put(R.id.v_line, 9);
        sViewsWithIds.put(R.id.iv_arrow, 10);
        sViewsWithIds.put(R.id.btn_set_goal, 11);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DrinkingGoalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 covers slot 0 for the root plus the eleven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public DrinkingGoalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (com.galdatec.pet.pet.widget.RulerRangeView) bindings[8]
            , (com.galdatec.pet.widget.PetToolBar) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is nonzero, so hasPendingBindings reports true from construction until
                // executeBindings clears the flag.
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
        // Any other id makes the method return false, telling the caller this binding has no such
        // variable.
        if (BR.viewModel == variableId) {
            setViewModel((CustomDrinkingGoalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CustomDrinkingGoalViewModel viewModel) {
        // Only the field is updated; no dirty bit is set and requestRebind is not called.
        this.mViewModel = viewModel;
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
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
