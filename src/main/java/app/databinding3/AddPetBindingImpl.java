/*
 * Binds the add-or-edit pet screen's layout to its views and keeps the rebind state for it. The
 * static tables map each layout view id to a slot in a 62-entry array, with one included no-pet
 * view nested at slot 2 inside the container at slot 1. The constructor takes that array from
 * mapBindings, hands each slot to the parent's fields in the parent's parameter order, and then
 * marks everything dirty. A change in the included binding sets bit 0x1 and invalidateAll sets
 * 0x4. executeBindings clears the flags and forwards execution to the included binding. The view
 * model is stored but no view here reads it.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdatec.pet.BR;

public class AddPetBindingImpl extends PetActivityAddOrEditPetBinding  {

    /**
     * Describes the one layout included inside this one; its size of 62 is the total slot count,
     * so indexes 0 to 61 are valid.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 62 must equal the count given to mapBindings in the constructor, otherwise the array
        // and these indexes fall out of step.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(62);
        // Index 1 is the containing layout and index 2 is the slot that receives the included
        // binding object, which is why the constructor casts bindings[2] to NoPetViewBinding
        // rather than to a View.
        sIncludes.setIncludes(1, 
            new String[] {"pet_include_no_pet_view"},
            new int[] {2},
            new int[] {com.galdatec.pet.pet.R.layout.pet_include_no_pet_view});
        // Each put maps a view id to its slot number in the bindings array; slots 0, 1 and 2 are
        // absent because they are reached through the root, the include table and tags rather than
        // through an id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.toolbar, 3);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.pet_nestedscrollview, 4);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.pet_data_view, 5);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.cl_data, 6);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.pet_rv_avatar, 7);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.add_title, 8);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.cl_name, 9);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.tv_must_one, 10);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.tv_title1, 11);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.tv_name, 12);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.img_arrow1, 13);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.cl_photo, 14);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.tv_info_photo, 15);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.iv_info_photo, 16);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.img_photo_arrow, 17);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.cl_species, 18);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.tv_must, 19);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.tv_title3, 20);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.tv_species, 21);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.img_arrow3, 22);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.cl_breed, 23);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.tv_title4, 24);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.tv_breed, 25);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.img_arrow4, 26);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.cl_sex, 27);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.tv_info_sex, 28);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.tv_detail_sex, 29);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.img_sex, 30);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.cl_dob, 31);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.tv_must_dob, 32);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.tv_info_dob, 33);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.tv_detail_dob, 34);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.img_dob, 35);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.cl_weight, 36);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.tv_must_weight, 37);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.tv_info_weight, 38);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.tv_detail_weight, 39);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.img_weight, 40);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.cl_status, 41);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.tv_must_status, 42);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.tv_info_status, 43);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.tv_detail_status, 44);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.img_status, 45);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.cl_size, 46);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.tv_must_size, 47);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.tv_info_size, 48);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.tv_detail_size, 49);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.img_size, 50);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.cl_bcs, 51);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.tv_must_bcs, 52);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.tv_info_bcs, 53);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.tv_detail_bcs, 54);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.img_bcs, 55);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.cl_device_assign, 56);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.tv_device_assign, 57);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.tv_detail_device_assign, 58);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.img_device_assign, 59);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.bt_delete, 60);
        sViewsWithIds.put(com.galdatec.pet.pet.R.id.bt_continue, 61);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Container at slot 1 that holds the included no-pet view; it has no id, so it is only
     * reachable through this field.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /**
     * mapBindings walks the inflated tree once, fills a 62-slot array using the two static tables,
     * and passes it to the array constructor.
     */
    public AddPetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast picks a slot by index, and the order must match the parent constructor's
     * parameters exactly; a wrong index gives a ClassCastException or a view in the wrong field as
     * soon as the layout is inflated. The 1 reserves one observed local field, id 0, for the
     * included binding.
     */
    public AddPetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[61]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[60]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[56]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[40]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[16]
            , (app.databinding3.NoPetViewBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (com.galdatec.pet.pet.widget.PetListRecycleView) bindings[7]
            , (com.galdatec.pet.widget.PetToolBar) bindings[3]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[24]
            );
        // Registers the included binding as local field 0, so that its changes arrive in
        // onFieldChange and then in onChangeIncludeNoPetView.
        setContainedBinding(this.summaryInclude);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag removes the marker used to find this view during mapping, so app code
        // can use the tag later.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so that looking up the binding from that view later
        // returns this instance.
        setRootTag(root);
        // Runs last, after every field is assigned, because it touches summaryInclude and
        // schedules the first bind.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with the single invalidate-all bit, invalidates the included
     * binding as well, and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: bit 0x1 from an earlier include change is
                // dropped, which is harmless because 0x4 already means everything is pending.
                mDirtyFlags = 0x4L;
        }
        summaryInclude.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work exists if this binding has any dirty bit or if the included binding reports its
     * own pending work. For example, after executeBindings the flags are 0, but if the include was
     * invalidated on its own afterwards this still returns true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (summaryInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted, and it returns true even for a null value; any other id
     * leaves state untouched and returns false, so the caller can tell the variable does not
     * belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.galdatec.pet.pet.ui.pet.AddPetViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galdatec.pet.pet.ui.pet.AddPetViewModel ViewModel) {
        // Only stores the reference; no dirty bit is set and no rebind is requested, so assigning
        // a new view model changes nothing on screen.
        this.mViewModel = ViewModel;
    }

    /**
     * Local field 0 is the included binding registered in the constructor; any other id is not
     * observed here and reports no change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeNoPetView((app.databinding3.NoPetViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change, BR._all, marks bit 0x1 and returns true; any other field id
     * leaves the flags as they are and returns false, so no rebind follows.
     */
    public final boolean onChangeIncludeNoPetView(app.databinding3.NoPetViewBinding IncludeNoPetView, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Passes the same owner to the included binding so that its observers follow the same
     * lifecycle as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        summaryInclude.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The flags are reset under the lock before any work is done, so a change that arrives during
     * execution sets fresh bits and causes another pass. The only work is running the included
     * binding's own pending bindings.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(summaryInclude);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
