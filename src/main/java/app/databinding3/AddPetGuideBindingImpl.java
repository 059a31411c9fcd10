/*
 * Drives a multi-step guide screen in which seven ObservableBoolean getters of
 * AddPetGuideViewModel each control the visibility of one view, with changes tracked in a nine-bit
 * dirty word. setVm and invalidateAll set a broad bit, and an observable's change callback sets
 * its own bit through onFieldChange. requestRebind leads to executeBindings, which takes the bits,
 * re-reads and re-registers only the matching observables, and updates only the matching views.
 * Slot 0 drives rvBreeds, 1 rvSpecies, 2 rvPetTypes, 3 rvDates, 4 clStepOne, 5 clContent and 6
 * llOptionsB, so slot numbers, bits and masks must change together.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.BR;
import app.databinding2.ViewBindings;
import com.galdatec.pet.pet.R;
import com.galdatec.pet.pet.ui.guide.AddPetGuideViewModel;

/**
 * Binds AddPetGuideViewModel's seven ObservableBoolean flags to the visibility of seven views.
 * Each flag has its own dirty bit, so a change re-reads only that flag and updates only its view.
 */
public class AddPetGuideBindingImpl extends AddPetGuideBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids start at 8 because indices 0 to 7 hold the root and the views tagged in the layout
        // for bindings.
        sViewsWithIds.put(R.id.cl_title, 8);
        sViewsWithIds.put(R.id.img_back, 9);
        sViewsWithIds.put(R.id.dpb_guide, 10);
        sViewsWithIds.put(R.id.tv_guide_intro, 11);
        sViewsWithIds.put(R.id.tv_guide_tips, 12);
        sViewsWithIds.put(R.id.tv_intro_1, 13);
        sViewsWithIds.put(R.id.tv_intro_2, 14);
        sViewsWithIds.put(R.id.tv_intro_3, 15);
        sViewsWithIds.put(R.id.picker_count, 16);
        sViewsWithIds.put(R.id.tv_count_unit, 17);
        sViewsWithIds.put(R.id.tv_add_device_intro_1, 18);
        sViewsWithIds.put(R.id.tv_add_device_intro_2, 19);
        sViewsWithIds.put(R.id.tv_add_device_intro_3, 20);
        sViewsWithIds.put(R.id.ll_bottom, 21);
        sViewsWithIds.put(R.id.btn_continue, 22);
        sViewsWithIds.put(R.id.btn_add_late, 23);
    }
    // bits 0x1..0x40: observables, 0x80: view model, 0x100: full rebind
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public AddPetGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 24 covers indices 0 to 23; adding a view needs a larger size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the parent constructor's parameter order, not index order. For example, the
     * first two arguments are bindings[23] and bindings[22], the two buttons from the id table.
     */
    public AddPetGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the count of local observable slots, one per ObservableBoolean registered in
        // executeBindings.
        super(bindingComponent, root, 7
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.galdatec.pet.pet.widget.DottedProgressBar) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[21]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (com.melranix.widget.WheelPicker) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // Only views with binding expressions have their tags cleared; id-only views keep theirs.
        this.clStepOne.setTag(null);
        this.clContent.setTag(null);
        this.llOptionsB.setTag(null);
        // The root is not a superclass argument, so it is cast and stored here.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvBreeds.setTag(null);
        this.rvSpecies.setTag(null);
        this.rvPetTypes.setTag(null);
        this.rvDates.setTag(null);
        // setRootTag attaches this binding to the root. invalidateAll then sets 0x100, so the
        // first pass reads every flag and registers all seven observables.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full-rebind bit; every mask in executeBindings includes it, so all
                // views refresh.
                mDirtyFlags = 0x100L;
        }
        // requestRebind only schedules the pass; the views change when executeBindings runs, not
        // inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any of the nine bits counts, whether it came from a flag change, a new model or a
            // full invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is handled; any other id returns false so the caller can report
        // it.
        if (BR.viewModel == variableId) {
            // Under the viewModel id, a value of another type fails this cast with a
            // ClassCastException, while null passes through.
            setVm((com.galdatec.pet.pet.ui.guide.AddPetGuideViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.galdatec.pet.pet.ui.guide.AddPetGuideViewModel vm) {
        // The field is written before the dirty bit is set so the next executeBindings sees the
        // new model.
        this.vm = vm;
        // The lock guards the flag word against the change callbacks, which OR in their own bits
        // under the same lock.
        synchronized(this) {
            // 0x80 is in every per-flag mask, so a new view model re-reads and re-registers all
            // seven observables.
            mDirtyFlags |= 0x80L;
        }
        // notifyPropertyChanged tells anything observing this binding's viewModel property that it
        // changed, and requestRebind then schedules the pass. Passing null takes the same path:
        // the pass registers null in all seven slots, dropping the old listeners, and every view
        // receives a false flag.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the first argument of each updateRegistration call; slot 3 is the
        // dates flag.
        switch (localFieldId) {
            case 0 :
                // The cast holds because executeBindings registers an ObservableBoolean, or null,
                // in every slot from 0 to 6.
                return onObservable0Changed((ObservableBoolean) object, fieldId);
            case 1 :
                return onObservable1Changed((ObservableBoolean) object, fieldId);
            case 2 :
                return onObservable2Changed((ObservableBoolean) object, fieldId);
            case 3 :
                return onObservable3Changed((ObservableBoolean) object, fieldId);
            case 4 :
                return onObservable4Changed((ObservableBoolean) object, fieldId);
            case 5 :
                return onObservable5Changed((ObservableBoolean) object, fieldId);
            case 6 :
                return onObservable6Changed((ObservableBoolean) object, fieldId);
        }
        // An unknown slot is ignored and, by returning false, triggers no rebind.
        return false;
    }
    public final boolean onObservable0Changed(ObservableBoolean Observable, int fieldId) {
        // Only BR._all marks the flag dirty; returning false for other ids tells the caller no
        // rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 pairs with slot 0, the breeds flag; bits go up by powers of two to
                    // 0x40 for slot 6.
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the framework that the change needs a rebind, which it then
            // requests.
            return true;
        }
        return false;
    }
    /**
     * Slot 1, the getAvatarStepVisible observable behind rvSpecies, uses bit 0x2.
     */
    public final boolean onObservable1Changed(ObservableBoolean Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, the getBirthdayStepVisible observable behind rvPetTypes, uses bit 0x4.
     */
    public final boolean onObservable2Changed(ObservableBoolean Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, the getStartStepVisible observable behind rvDates, uses bit 0x8.
     */
    public final boolean onObservable3Changed(ObservableBoolean Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, the getNameStepVisible observable behind clStepOne, uses bit 0x10.
     */
    public final boolean onObservable4Changed(ObservableBoolean Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, the getBreedStepVisible observable behind clContent, uses bit 0x20.
     */
    public final boolean onObservable5Changed(ObservableBoolean Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, the getSummaryStepVisible observable behind llOptionsB, uses bit 0x40.
     */
    public final boolean onObservable6Changed(ObservableBoolean Observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock so changes arriving mid-bind set fresh bits
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            // Example: setVm leaves 0x80, which is part of all seven masks, so all seven blocks
            // run. invalidateAll leaves 0x100, with the same effect.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so a concurrent setVm cannot swap the model partway through this
        // pass.
        AddPetGuideViewModel vm = this.vm;
        // Example: if only slot 5 changed, dirtyFlags is 0x20, so only the 0x1a0 block below runs.
        // The other six locals stay false, but the masks at the end skip their views.
        boolean vmBreedsHidden = false;
        boolean vmSpeciesHidden = false;
        boolean vmPetTypesHidden = false;
        boolean vmDatesHidden = false;
        boolean vmStepOneHidden = false;
        boolean vmContentHidden = false;
        boolean vmOptionsHidden = false;

        // 0x1ff is the union of all nine bits; with none set, no observable is read.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // 0x181 is the full-rebind bit, the view-model bit, and the breeds bit 0x1; the other
            // masks follow the same pattern.
            if ((dirtyFlags & 0x181L) != 0) {
                // Slot 0's observable comes from getGenderStepVisible.
                ObservableBoolean vmBreedsHiddenObservable = null;
                if (vm != null) {
                    vmBreedsHiddenObservable = vm.getGenderStepVisible();
                }
                // Registering null when the model is absent drops the listener on any previous
                // observable.
                updateRegistration(0, vmBreedsHiddenObservable);
                // The value is read after registering, so a change that lands after this point
                // still sets bit 0x1 and brings another pass.
                if (vmBreedsHiddenObservable != null) {
                    // A missing model or observable leaves the flag false, so the view stays
                    // visible.
                    vmBreedsHidden = vmBreedsHiddenObservable.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                ObservableBoolean vmSpeciesHiddenObservable = null;
                if (vm != null) {
                    vmSpeciesHiddenObservable = vm.getAvatarStepVisible();
                }
                // Registering the same observable again keeps its listener, while a different one
                // moves the listener to the new object. Either way, the slot always tracks the
                // current model's observable.
                updateRegistration(1, vmSpeciesHiddenObservable);
                if (vmSpeciesHiddenObservable != null) {
                    vmSpeciesHidden = vmSpeciesHiddenObservable.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                ObservableBoolean vmPetTypesHiddenObservable = null;
                if (vm != null) {
                    vmPetTypesHiddenObservable = vm.getBirthdayStepVisible();
                }
                updateRegistration(2, vmPetTypesHiddenObservable);
                if (vmPetTypesHiddenObservable != null) {
                    vmPetTypesHidden = vmPetTypesHiddenObservable.get();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                ObservableBoolean vmDatesHiddenObservable = null;
                if (vm != null) {
                    vmDatesHiddenObservable = vm.getStartStepVisible();
                }
                updateRegistration(3, vmDatesHiddenObservable);
                if (vmDatesHiddenObservable != null) {
                    vmDatesHidden = vmDatesHiddenObservable.get();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                ObservableBoolean vmStepOneHiddenObservable = null;
                if (vm != null) {
                    vmStepOneHiddenObservable = vm.getNameStepVisible();
                }
                updateRegistration(4, vmStepOneHiddenObservable);
                if (vmStepOneHiddenObservable != null) {
                    vmStepOneHidden = vmStepOneHiddenObservable.get();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                ObservableBoolean vmContentHiddenObservable = null;
                if (vm != null) {
                    vmContentHiddenObservable = vm.getBreedStepVisible();
                }
                updateRegistration(5, vmContentHiddenObservable);
                if (vmContentHiddenObservable != null) {
                    vmContentHidden = vmContentHiddenObservable.get();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                ObservableBoolean vmOptionsHiddenObservable = null;
                if (vm != null) {
                    vmOptionsHiddenObservable = vm.getSummaryStepVisible();
                }
                updateRegistration(6, vmOptionsHiddenObservable);
                if (vmOptionsHiddenObservable != null) {
                    vmOptionsHidden = vmOptionsHiddenObservable.get();
                }
            }
        }
        // Each view's update uses the same mask as its observable's read, so it only runs when the
        // value was refreshed.
        if ((dirtyFlags & 0x190L) != 0) {
            // setVisibleUnless takes the hidden flag; true hides the view.
            ViewBindings.setVisibleUnless(this.clStepOne, vmStepOneHidden);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            ViewBindings.setVisibleUnless(this.clContent, vmContentHidden);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            ViewBindings.setVisibleUnless(this.llOptionsB, vmOptionsHidden);
        }
        // The four recycler views take slots 0 to 3 in order, each under its own mask, so a single
        // flag change rewrites only one list's visibility.
        if ((dirtyFlags & 0x181L) != 0) {
            ViewBindings.setVisibleUnless(this.rvBreeds, vmBreedsHidden);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            ViewBindings.setVisibleUnless(this.rvSpecies, vmSpeciesHidden);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            ViewBindings.setVisibleUnless(this.rvPetTypes, vmPetTypesHidden);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            ViewBindings.setVisibleUnless(this.rvDates, vmDatesHidden);
        }
    }
}
