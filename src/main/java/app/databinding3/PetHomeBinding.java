/*
 * Builds the home-screen binding, which nests six include bindings inside the main layout. The
 * static block tells mapBindings where the includes sit and which layout ids map to which slots.
 * The constructors pass the resulting 28-slot array to the superclass, register the includes as
 * contained bindings and start dirty. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each handle this binding first and then the six includes. onFieldChange turns a
 * whole-object change on local field 0 to 5 into one bit of mDirtyFlags.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.BR;

import com.galdatec.pet.pet.R;

public class PetHomeBinding extends PetHomeFragmentBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // Sized to 28, the same slot count given to mapBindings. Slot 0 is the root, slots 1 to 4
        // are views that hold includes, slots 5 to 10 are the includes themselves and slots 11 to
        // 27 are the id-mapped views.
        includedLayouts = new ViewDataBinding.IncludedLayouts(28);
        // The view in slot 1 contains one include of the no-pet layout, whose binding goes into
        // slot 5.
        includedLayouts.setIncludes(1,
                new String[]{"pet_include_no_pet_view"},
                new int[]{5},
                new int[]{R.layout.pet_include_no_pet_view});
        includedLayouts.setIncludes(2,
                new String[]{"pet_item_pet_bade_info"},
                new int[]{6},
                new int[]{R.layout.pet_item_pet_bade_info});
        includedLayouts.setIncludes(3,
                new String[]{"pet_item_habit_info"},
                new int[]{7},
                new int[]{R.layout.pet_item_habit_info});
        // Slot 4 holds three includes of the same vet layout, bound into slots 8, 9 and 10. The
        // three arrays must stay the same length and in matching order.
        includedLayouts.setIncludes(4,
                new String[]{"pet_include_home_vet", "pet_include_home_vet", "pet_include_home_vet"},
                new int[]{8, 9, 10},
                new int[]{R.layout.pet_include_home_vet, R.layout.pet_include_home_vet, R.layout.pet_include_home_vet});
        // Id-mapped views start at slot 11, after the include slots. Adding an id means raising
        // the 28 both here in IncludedLayouts and in mapBindings.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.status_bar, 11);
        viewIdMap.put(R.id.tv_title_mypet, 12);
        viewIdMap.put(R.id.cl_top_view, 13);
        viewIdMap.put(R.id.rv_pet_avatar, 14);
        viewIdMap.put(R.id.rv_pet_add, 15);
        viewIdMap.put(R.id.home_refresh, 16);
        viewIdMap.put(R.id.pet_nestedscrollview, 17);
        viewIdMap.put(R.id.rv_alert, 18);
        viewIdMap.put(R.id.cl_pet_info, 19);
        viewIdMap.put(R.id.ll_habit_button, 20);
        viewIdMap.put(R.id.img_drawer, 21);
        viewIdMap.put(R.id.cl_report, 22);
        viewIdMap.put(R.id.home_report_logo, 23);
        viewIdMap.put(R.id.home_report_title, 24);
        viewIdMap.put(R.id.home_report_date, 25);
        viewIdMap.put(R.id.cl_goal, 26);
        viewIdMap.put(R.id.rv_data, 27);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout secondLayout;

    public PetHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, includedLayouts, viewIdMap));
    }

    public PetHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed local fields and matches localFieldId 0 to 5 handled in
        // onFieldChange. The view arguments follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 6
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
                , (android.widget.LinearLayout) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[21]
                , (ItemHabitInfoBinding) bindings[7]
                , (PetBadgeInfoItemBinding) bindings[6]
                , (android.widget.LinearLayout) bindings[20]
                , (PetIncludeHomeVetBinding) bindings[10]
                , (PetIncludeHomeVetBinding) bindings[8]
                , (PetIncludeHomeVetBinding) bindings[9]
                , (androidx.core.widget.NestedScrollView) bindings[17]
                , (NoPetViewBinding) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[18]
                , (androidx.recyclerview.widget.RecyclerView) bindings[27]
                , (android.widget.ImageView) bindings[15]
                , (androidx.recyclerview.widget.RecyclerView) bindings[14]
                , (android.view.View) bindings[11]
                , (android.widget.TextView) bindings[12]
        );
        this.tabLayout.setTag(null);
        this.visitLayout.setTag(null);
        this.recordLayout.setTag(null);
        // Registers each include as contained in this binding, so the include's rebind requests go
        // through this binding.
        setContainedBinding(this.headerInclude);
        setContainedBinding(this.statusInclude);
        // The root and the second layout come from slots 0 and 1. These are the two views this
        // class keeps itself instead of handing them to the superclass.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.secondLayout.setTag(null);
        setContainedBinding(this.firstActionInclude);
        setContainedBinding(this.secondActionInclude);
        setContainedBinding(this.thirdActionInclude);
        setContainedBinding(this.infoInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 lies outside the bits 0x1 to 0x20 that onFieldChange sets. Any nonzero value
            // counts as pending.
            mDirtyFlags = 0x80L;
        }
        // Every include is invalidated before this binding requests its rebind, so the next pass
        // reaches dirty includes as well.
        infoInclude.invalidateAll();
        statusInclude.invalidateAll();
        headerInclude.invalidateAll();
        secondActionInclude.invalidateAll();
        thirdActionInclude.invalidateAll();
        firstActionInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags are read under the lock. The includes are queried
        // afterwards, outside it, and the first include with pending work ends the check.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (infoInclude.hasPendingBindings()) {
            return true;
        }
        if (statusInclude.hasPendingBindings()) {
            return true;
        }
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        if (secondActionInclude.hasPendingBindings()) {
            return true;
        }
        if (thirdActionInclude.hasPendingBindings()) {
            return true;
        }
        if (firstActionInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.galdatec.pet.pet.ui.home.PetHomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galdatec.pet.pet.ui.home.PetHomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks which observed include changed, from 0 to 5. Any other id returns
        // false and leaves the flags untouched.
        switch (localFieldId) {
            case 0:
                return onHabitInfoChanged((PetBadgeInfoItemBinding) object, fieldId);
            case 1:
                return onVetItemTwoChanged((PetIncludeHomeVetBinding) object, fieldId);
            case 2:
                return onBadgeInfoChanged((ItemHabitInfoBinding) object, fieldId);
            case 3:
                return onVetItemOneChanged((PetIncludeHomeVetBinding) object, fieldId);
            case 4:
                return onVetItemThreeChanged((PetIncludeHomeVetBinding) object, fieldId);
            case 5:
                return onNoPetViewChanged((NoPetViewBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onHabitInfoChanged(PetBadgeInfoItemBinding HabitInfo, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit and returns true to ask for a rebind.
        // Any other field id returns false. For example, BR._all on local field 0 turns flags 0x0
        // into 0x1, so hasPendingBindings becomes true.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onVetItemTwoChanged(PetIncludeHomeVetBinding VetItemTwo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onBadgeInfoChanged(ItemHabitInfoBinding BadgeInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onVetItemOneChanged(PetIncludeHomeVetBinding VetItemOne, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Local field 3 sets 0x8. If fields 0 and 3 both changed since the last execution,
                // the flags read 0x9.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onVetItemThreeChanged(PetIncludeHomeVetBinding VetItemThree, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onNoPetViewChanged(NoPetViewBinding NoPetView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x20 for local field 5 is the highest include bit; all six include bits
                // together make 0x3F.
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The superclass gets the owner first, then each include receives the same owner, so the
        // includes observe under the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        infoInclude.setLifecycleOwner(lifecycleOwner);
        statusInclude.setLifecycleOwner(lifecycleOwner);
        headerInclude.setLifecycleOwner(lifecycleOwner);
        secondActionInclude.setLifecycleOwner(lifecycleOwner);
        thirdActionInclude.setLifecycleOwner(lifecycleOwner);
        firstActionInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the includes run. A change flagged while they execute
            // therefore leaves a fresh nonzero value instead of being wiped.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each include's pending bindings in a fixed order: info, status,
        // header, second action, third action, first action.
        executeBindingsOn(infoInclude);
        executeBindingsOn(statusInclude);
        executeBindingsOn(headerInclude);
        executeBindingsOn(secondActionInclude);
        executeBindingsOn(thirdActionInclude);
        executeBindingsOn(firstActionInclude);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
