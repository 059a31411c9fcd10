/*
 * Concrete verify-tip binding that shows the text of the view model's tipField observable in
 * tipText. setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind, and
 * onTextChanged sets a bit when the observable in local slot 0 reports a change. executeBindings
 * consumes all bits at once, re-registers the listener on the current tipField and writes its
 * value to the view.
 */
package pet.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdatec.pet.account.R;

import com.galdatec.pet.BR;

public class VerifyTipActivityBindingImpl extends VerifyTipActivityBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 2–5; slot 1 is the id-less view that becomes tipText and slot 0 is the
        // root ConstraintLayout, six slots in all.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_tips, 4);
        sViewsWithIds.put(R.id.bt_next, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public VerifyTipActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public VerifyTipActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, is reserved for the tipField observable.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (com.galdatec.pet.widget.PetToolBar) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tipText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the "null" flag and lies within mask 0x7, so the first pass reads
                // tipField and sets the text.
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only BR.viewModel, not BR.vm; any other id returns false without storing
        // anything.
        if (BR.viewModel == variableId) {
            setViewModel((com.galdatec.pet.account.ui.viewmodel.VerifyTipViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galdatec.pet.account.ui.viewmodel.VerifyTipViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies in mask 0x7, so a new view model makes the next pass re-read tipField and
            // move the listener to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onTextChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelTipField, int fieldId) {
        // Only BR._all notifications, which ObservableField raises from set, mark the text dirty;
        // other property ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so bits set during this pass trigger another
        // pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelTipField = null;
        com.galdatec.pet.account.ui.viewmodel.VerifyTipViewModel viewModel = mViewModel;
        java.lang.String viewModelTipFieldGet = null;

        // All three bits share mask 0x7, so any one of them, such as 0x1 from onTextChanged,
        // re-reads tipField and resets the text.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tipField
                        viewModelTipField = viewModel.getTipField();
                    }
                    // With a null view model this passes null for slot 0, leaving no listener, and
                    // tipText is then given null text.
                    updateRegistration(0, viewModelTipField);


                    if (viewModelTipField != null) {
                        // read viewModel.tipField.get()
                        viewModelTipFieldGet = viewModelTipField.get();
                    }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipText, viewModelTipFieldGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.tipField
        flag 1 (0x2L): viewModel
    flag mapping end*/
}
