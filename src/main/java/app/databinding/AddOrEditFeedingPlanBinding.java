/*
 * Wires the add-or-edit feeding plan layout to its views and to three nested layout bindings, and
 * tracks pending rebinds in a dirty-flag bitmask. The two static tables tell mapBindings which
 * array slot each include and each id'd view goes into. The constructors cast that array into the
 * parent's fields, register the three nested bindings as children, and then call invalidateAll.
 * invalidateAll, hasPendingBindings, executeBindings and setLifecycleOwner each forward to the
 * same three children, so the whole tree is refreshed together, and onFieldChange sets one bit per
 * child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.galdatec.pet.device.R;
import com.galdatec.pet.device.ui.device.feeder.feedingplan.AddOrEditFeedingPlanViewModel;

import com.galdatec.pet.BR;

public class AddOrEditFeedingPlanBinding extends AddOrEditFeedingPlanActivityBinding  {

    /**
     * Describes the included layouts for a tree of 23 binding slots, indices 0 through 22.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 marks the calculate child, 0x2 the second switch and 0x4 the first switch (see
     * onFieldChange), and 0x10 is written by invalidateAll; the starting value of -1 has every bit
     * set until the constructor's invalidateAll replaces it with 0x10.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout topLayout;
    @NonNull
    public final ConstraintLayout toolbarLayout;

    static {
        // 23 must equal the slot count passed to mapBindings, and it covers the highest slot used,
        // 22.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // The layout included inside the view at slot 1 is stored in slot 3, which the constructor
        // casts to PlanCalculateBinding.
        sIncludes.setIncludes(1
                , new String[]{"device_view_plan_calculate"}
                , new int[]{3}
                , new int[]{R.layout.device_view_plan_calculate});
        // Two includes of the same switch item layout inside slot 2 fill slots 4 and 5, and the
        // constructor hands them to the parent as slot 5 first and slot 4 later, so the array
        // order and the parent's argument order differ.
        sIncludes.setIncludes(2
                , new String[]{"device_setting_item_switch", "device_setting_item_switch"}
                , new int[]{4, 5}
                , new int[]{com.galdatec.pet.device.R.layout.device_setting_item_switch, com.galdatec.pet.device.R.layout.device_setting_item_switch});
        // Slots 0 to 5 are taken by the root, the two include containers and the three includes,
        // so plain views start at slot 6 and run to 22.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.img_avatar, 7);
        sViewsWithIds.put(R.id.tv_name_title, 8);
        sViewsWithIds.put(R.id.et_name, 9);
        sViewsWithIds.put(R.id.img_clear, 10);
        sViewsWithIds.put(R.id.tv_model_title, 11);
        sViewsWithIds.put(R.id.tv_repeat_title, 12);
        sViewsWithIds.put(R.id.tv_repeat_tip, 13);
        sViewsWithIds.put(R.id.rv_repeat, 14);
        sViewsWithIds.put(R.id.cl_meal_data, 15);
        sViewsWithIds.put(R.id.tv_food_amount, 16);
        sViewsWithIds.put(R.id.tv_food_amount_unit, 17);
        sViewsWithIds.put(R.id.tv_feeding_time, 18);
        sViewsWithIds.put(R.id.tv_meal_title, 19);
        sViewsWithIds.put(R.id.tv_meal_add, 20);
        sViewsWithIds.put(R.id.rv_meal, 21);
        sViewsWithIds.put(R.id.bt_delete, 22);
    }

    /**
     * Builds the slot array from the inflated tree using the two static tables, then finishes in
     * the three-argument constructor.
     */
    public AddOrEditFeedingPlanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 23, sIncludes, sViewsWithIds));
    }

    /**
     * The 3 given to super is the count of local observable fields, matching ids 0 to 2 in
     * onFieldChange; slots 0 and 2 are not passed up but kept here as topLayout and toolbarLayout.
     */
    public AddOrEditFeedingPlanBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 3,
                (androidx.appcompat.widget.AppCompatButton) bindings[22],
                (androidx.appcompat.widget.LinearLayoutCompat) bindings[15],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
                (androidx.appcompat.widget.AppCompatEditText) bindings[9],
                (ImageView) bindings[7],
                (androidx.appcompat.widget.AppCompatImageView) bindings[10],
                (SettingSwitchItemBinding) bindings[5],
                (PlanCalculateBinding) bindings[3],
                (SettingSwitchItemBinding) bindings[4],
                (androidx.recyclerview.widget.RecyclerView) bindings[21],
                (androidx.recyclerview.widget.RecyclerView) bindings[14],
                (com.galdatec.pet.widget.PetToolBar) bindings[6],
                (androidx.appcompat.widget.AppCompatTextView) bindings[18],
                (androidx.appcompat.widget.AppCompatTextView) bindings[16],
                (androidx.appcompat.widget.AppCompatTextView) bindings[17],
                (androidx.appcompat.widget.AppCompatTextView) bindings[20],
                (androidx.appcompat.widget.AppCompatTextView) bindings[19],
                (androidx.appcompat.widget.AppCompatTextView) bindings[11],
                (androidx.appcompat.widget.AppCompatTextView) bindings[8],
                (androidx.appcompat.widget.AppCompatTextView) bindings[13],
                (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        );
        // Clears the tag that was used to locate this view during mapping.
        this.layoutPlanEmpty.setTag(null);
        // Each include becomes a child binding, so rebinding and invalidation of this binding can
        // reach it.
        setContainedBinding(this.includeFirst);
       setContainedBinding(this.includeSecond);
       setContainedBinding(this.layoutCalculate);
        this.topLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.topLayout.setTag(null);
        this.toolbarLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.toolbarLayout.setTag(null);
        // Stores this binding on the root view so a later bind of the same view finds it.
        setRootTag(view);
        // Schedules the first bind once every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any child bits 0x1 to 0x4 already set; the
            // children are invalidated directly below instead.
            mDirtyFlags = 0x10L;
        }
        layoutCalculate.invalidateAll();
        includeSecond.invalidateAll();
        includeFirst.invalidateAll();
        // Asks for executeBindings to run on a later frame.
        requestRebind();
    }

    /**
     * Checks this binding's flags under the lock first, then each child in turn, and returns true
     * on the first one with work pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutCalculate.hasPendingBindings()) {
            return true;
        }
        if (includeSecond.hasPendingBindings()) {
            return true;
        }
        if (includeFirst.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false, and a value of the wrong
        // type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((AddOrEditFeedingPlanViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AddOrEditFeedingPlanViewModel viewModel) {
this.mViewModel = viewModel;
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            // The bits are cleared before the children run, so a change reported while they bind
            // sets a fresh bit and keeps hasPendingBindings true.
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings in the order calculate, second switch, first switch.
        executeBindingsOn(layoutCalculate);
        executeBindingsOn(includeSecond);
        executeBindingsOn(includeFirst);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects which child reported; any id outside 0 to 2 returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePlanCalculateVersion((PlanCalculateBinding) object, fieldId);
            case 1 :
                return onChangeSecondSwitch((SettingSwitchItemBinding) object, fieldId);
            case 2 :
                return onChangeFirstSwitch((SettingSwitchItemBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangePlanCalculateVersion(PlanCalculateBinding PlanCalculateBinding, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true; a change to a single
        // field id leaves the flags as they are and returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSecondSwitch(SettingSwitchItemBinding SecondSwitch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeFirstSwitch(SettingSwitchItemBinding FirstSwitch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The same owner is passed to each child so that the children observe data under one
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutCalculate.setLifecycleOwner(lifecycleOwner);
       this.includeSecond.setLifecycleOwner(lifecycleOwner);
       this.includeFirst.setLifecycleOwner(lifecycleOwner);
    }

}
