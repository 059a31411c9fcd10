/*
 * Concrete verify-email binding that keeps titleText and tipText in step with three observables of
 * VerifyEmailViewModel: the nick-name string, the error-message string and the show-error boolean.
 * Changes are recorded as bits in mDirtyFlags by setViewModel, invalidateAll and the three
 * on*Changed callbacks, each under the object lock. A later executeBindings snapshots and clears
 * those bits, re-reads only the affected observables, re-registers their listeners and writes the
 * results to the views. The observables sit in local slots 0, 1 and 2, matching updateRegistration
 * and the switch in onFieldChange.
 */
package pet.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdatec.pet.account.R;

import com.galdatec.pet.BR;

public class VerifyEmailActivityBindingImpl extends VerifyEmailActivityBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to array slots 3–10; slots 1 and 2 are views without ids that mapBindings finds
        // by their binding tags, and they become titleText and tipText.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.fl_content, 4);
        sViewsWithIds.put(R.id.ll_content, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_content, 7);
        sViewsWithIds.put(R.id.tv_tip, 8);
        sViewsWithIds.put(R.id.verification_code, 9);
        sViewsWithIds.put(R.id.bt_resend, 10);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public VerifyEmailActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public VerifyEmailActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are reserved for the observables registered in executeBindings; the
        // casts pick slots by index, so slot 6 (tv_title) becomes subtitleText while slot 1
        // becomes titleText.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.galdatec.pet.widget.PetToolBar) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (com.galdatec.pet.account.ui.view.VerificationCodeView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tags of the two bound text views after mapping, as is done for the
        // root.
        this.titleText.setTag(null);
        this.tipText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 overlaps all three masks used in executeBindings (0x19, 0x1a and 0x1c), so
                // the first pass reads every observable and sets both views.
                mDirtyFlags = 0x10L;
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
        if (BR.vm == variableId) {
            setViewModel((com.galdatec.pet.account.ui.viewmodel.VerifyEmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galdatec.pet.account.ui.viewmodel.VerifyEmailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 (vm) is in each of the three masks, so a new view model, or null, re-reads all
            // three observables and moves the listeners to them.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 is the nick name, 1 the error
        // message and 2 show error.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onTipChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelNickName, int fieldId) {
        // Only whole-object change notifications count; a change reported under any other property
        // id returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTipChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelErrorMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onVisibleChanged(androidx.databinding.ObservableBoolean ViewModelShowError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshots and resets the flags under the lock, so a change that arrives while views are
        // being set marks fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelErrorMessageGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNickName = null;
        int viewModelShowErrorViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelErrorMessage = null;
        java.lang.String viewModelNickNameGet = null;
        com.galdatec.pet.account.ui.viewmodel.VerifyEmailViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelShowError = null;
        boolean viewModelShowErrorGet = false;

        if ((dirtyFlags & 0x1fL) != 0) {


            // For example, after only onTitleChanged the flags are 0x1; 0x1 & 0x19 is nonzero
            // while 0x1 & 0x1a and 0x1 & 0x1c are zero, so only the title is re-read and set.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read vm.nickName
                        viewModelNickName = viewModel.getNickName();
                    }
                    // Moves the slot 0 listener to the current nickName observable; with a null
                    // view model this passes null, and the slot is left without a listener.
                    updateRegistration(0, viewModelNickName);


                    if (viewModelNickName != null) {
                        // read vm.nickName.get()
                        viewModelNickNameGet = viewModelNickName.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read vm.errorMessage
                        viewModelErrorMessage = viewModel.getErrorMessage();
                    }
                    updateRegistration(1, viewModelErrorMessage);


                    if (viewModelErrorMessage != null) {
                        // read vm.errorMessage.get()
                        viewModelErrorMessageGet = viewModelErrorMessage.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read vm.showError
                        viewModelShowError = viewModel.getShowError();
                    }
                    updateRegistration(2, viewModelShowError);


                    // When the view model or showError is null, viewModelShowErrorGet stays false
                    // and tipText ends up GONE.
                    if (viewModelShowError != null) {
                        // read vm.showError.get()
                        viewModelShowErrorGet = viewModelShowError.get();
                    }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelShowErrorGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read vm.showError.get() ? VISIBLE : GONE
                    viewModelShowErrorViewVISIBLEViewGONE = ((viewModelShowErrorGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Null text from a missing view model or observable is passed to
            // TextViewBindingAdapter.setText as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelNickNameGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipText, viewModelErrorMessageGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Visibility has its own bit (0x4, inside mask 0x1c), so toggling showError does not
            // rewrite tipText's text.
            this.tipText.setVisibility(viewModelShowErrorViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.nickName
        flag 1 (0x2L): vm.errorMessage
        flag 2 (0x4L): vm.showError
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
        flag 5 (0x20L): vm.showError.get() ? VISIBLE : GONE
        flag 6 (0x40L): vm.showError.get() ? VISIBLE : GONE
    flag mapping end*/
}
