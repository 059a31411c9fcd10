/*
 * Builds the weight-record binding from the mapped view tree. Two static tables give the 13-slot
 * layout: which parents hold the two included rule layouts and which view ids land in which slots.
 * The constructor casts those slots into the base class fields and links the two child bindings.
 * Dirty bits are 0x1 and 0x2 for changes in the first and second child and 0x8 for a full
 * invalidation. Any nonzero value counts as pending work, and executeBindings clears it and then
 * runs both children.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.galdatec.pet.pet.R;
import com.galdatec.pet.widget.PetToolBar;
import com.galdatec.pet.BR;

public class ActivityWeightRecordBindingImpl extends ActivityWeightRecordBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot layout: 0 is the root, 1 and 2 are include parents, 3 and 4 the included bindings,
        // 5 to 12 the id'd views. For example, setIncludes(2, ..., {3}) puts the binding at slot
        // 3, weightRuleFirst, inside slot 2, the FrameLayout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"pet_include_weight_rule"},
            new int[] {4},
            new int[] {R.layout.pet_include_weight_rule});
        sIncludes.setIncludes(2, 
            new String[] {"pet_include_weight_rule"},
            new int[] {3},
            new int[] {R.layout.pet_include_weight_rule});
        // Each id maps to its slot index, and the constructor casts that index, so R.id.bt_confirm
        // at 12 becomes the Button and R.id.toolbar at 5 the PetToolBar; changing a number here
        // requires changing the matching cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.record_title, 6);
        sViewsWithIds.put(R.id.weight_current_ll, 7);
        sViewsWithIds.put(R.id.weight_current_detail, 8);
        sViewsWithIds.put(R.id.weight_current_detail_unit, 9);
        sViewsWithIds.put(R.id.record_hint, 10);
        sViewsWithIds.put(R.id.record_title_2, 11);
        sViewsWithIds.put(R.id.bt_confirm, 12);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout weightRecordLayout;

    /**
     * mapBindings walks root and fills a 13-entry array using the include and id tables above; the
     * second constructor then reads it by index.
     */
    public ActivityWeightRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ActivityWeightRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, matching the two cases, 0 and 1, that onFieldChange
        // handles for the child bindings.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (app.databinding3.IncludeWeightRuleBinding) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (app.databinding3.IncludeWeightRuleBinding) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (PetToolBar) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            );
        // The two ConstraintLayouts at slots 0 and 1 have no field in the base class, so they are
        // kept here; each tag is cleared once the view has been located.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.weightRecordLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.weightRecordLayout.setTag(null);
        // Links the child to this binding, which ties its rebinds to this one; the FrameLayout
        // between the two calls gets only its tag cleared.
        setContainedBinding(this.weightRuleFirst);
        this.weightRuleContainer.setTag(null);
        setContainedBinding(this.weightRuleSecond);
        // Stores this binding on the root view so that later bind calls on the same view can find
        // it.
        setRootTag(root);
        // Runs last, after every field and child link is set, because it touches both children and
        // requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending child bits with 0x8, a bit no change handler uses;
                // executeBindings treats every nonzero value the same.
                mDirtyFlags = 0x8L;
        }
        // The children keep their own flags, so they are invalidated separately; without this
        // their views would not be rebound.
        weightRuleFirst.invalidateAll();
        weightRuleSecond.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (weightRuleFirst.hasPendingBindings()) {
            return true;
        }
        if (weightRuleSecond.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.galdatec.pet.pet.ui.weight.WeightRecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galdatec.pet.pet.ui.weight.WeightRecordViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWeightRuleFirst((app.databinding3.IncludeWeightRuleBinding) object, fieldId);
            case 1 :
                return onChangeWeightRuleSecond((app.databinding3.IncludeWeightRuleBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeWeightRuleFirst(app.databinding3.IncludeWeightRuleBinding WeightRuleFirst, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and reports true; any other field id
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeWeightRuleSecond(app.databinding3.IncludeWeightRuleBinding WeightRuleSecond, int fieldId) {
        // Same as the first child, but sets bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        weightRuleFirst.setLifecycleOwner(lifecycleOwner);
        weightRuleSecond.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(weightRuleFirst);
        executeBindingsOn(weightRuleSecond);
    }
    // dirty flag; 0x1 tracks weightRuleFirst, 0x2 tracks weightRuleSecond
    public long mDirtyFlags = 0xffffffffffffffffL;
}
