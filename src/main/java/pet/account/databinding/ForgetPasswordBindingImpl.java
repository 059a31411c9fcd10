/*
 * Keeps the forgot-password screen in step with a ForgetPasswordViewModel in both directions.
 * executeBindings pushes the view model's email text into the EditText and its enabled flag into
 * the Button, and emailInverseListener writes typed text back into the email field. Changes arrive
 * as bits in mDirtyFlags, set by invalidateAll, by setViewModel, or by the handlers that
 * onFieldChange dispatches to. Each executeBindings pass takes and clears those bits and redoes
 * only the work whose masks match. Outside its initializer, mDirtyFlags is only touched inside
 * synchronized(this).
 */
package pet.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galdatec.pet.BR;
import com.galdatec.pet.account.R;
import com.galdatec.pet.account.ui.viewmodel.ForgetPasswordViewModel;

public class ForgetPasswordBindingImpl extends ForgetPasswordBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view IDs to slots 3 to 7 of the array that mapBindings fills. Slots 0 to 2 are not
     * listed here, so mapBindings finds those views by their binding tags, and the constructor
     * then clears those tags.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.forget_password_toolbar, 3);
        sViewsWithIds.put(R.id.tv_headline, 4);
        sViewsWithIds.put(R.id.tv_notice, 5);
        sViewsWithIds.put(R.id.iv_clean_email, 6);
        sViewsWithIds.put(R.id.tv_log_in_email_error_hint, 7);
    }
    // Writes the edited text back into the view model's email field
    public InverseBindingListener emailInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each text change once the 0x8 pass has installed the watcher. With no view
            // model or no email field, the typed text is dropped. The write sets bit 0x1, and on
            // the rebind the setText adapter sees equal text and skips it, so the round trip stops
            // there.
            String callbackArg = TextViewBindingAdapter.getTextString(etTypedEmail);
            ForgetPasswordViewModel viewModel = ForgetPasswordBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelEmail = viewModel.getEmail();
                if (viewModelEmail != null) {
                    viewModelEmail.set(callbackArg);
                }
            }
        }
    };
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ForgetPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indexes 0 to 7, which covers the highest index 7 in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ForgetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of watched observables, local field ids 0 (email) and 1 (enabled).
        // onFieldChange and the updateRegistration calls must keep using these same ids.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (com.galdatec.pet.widget.PetToolBar) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.btnForgotPassword.setTag(null);
        this.etTypedEmail.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x8 pending. Every mask in executeBindings includes 0x8, so the first
        // pass binds everything and installs the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so older bits are replaced. Nothing is lost,
                // because 0x8 alone passes the 0xd, 0xe and 0x8 checks.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts, so this stays true until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false and changes nothing, and a
        // value of the wrong type throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.galdatec.pet.account.ui.viewmodel.ForgetPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galdatec.pet.account.ui.viewmodel.ForgetPasswordViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 is part of both the 0xd and 0xe masks. Setting or clearing the view model
            // therefore re-reads and re-registers both the email and the enabled observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids come from the updateRegistration calls in executeBindings: 0 is the email
        // ObservableField and 1 is the enabled ObservableBoolean. An unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelEmail(androidx.databinding.ObservableField<java.lang.String> ViewModelEmail, int fieldId) {
        // Only a BR._all notification sets bit 0x1 and returns true. Any other field id returns
        // false and leaves the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelEnabled(androidx.databinding.ObservableBoolean ViewModelEnabled, int fieldId) {
        // Same rule as the email handler, but it sets bit 0x2. That bit only passes the 0xe masks,
        // so only the button is refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen in one locked step. A change signalled while the views are
        // being written sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelEnabledGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
        java.lang.String viewModelEmailGet = null;
        com.galdatec.pet.account.ui.viewmodel.ForgetPasswordViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableBoolean viewModelEnabled = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd combines email 0x1, view model 0x4 and full rebind 0x8. For example, a bare 0x2
            // from the enabled field skips this block and leaves the EditText alone.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getEmail()
                        viewModelEmail = viewModel.getEmail();
                    }
                    // Called even when viewModelEmail is null. Switching to a null view model, or
                    // to one without an email field, therefore drops the listener on the old
                    // field.
                    updateRegistration(0, viewModelEmail);


                    if (viewModelEmail != null) {
                        // read viewModel.getEmail().get()
                        viewModelEmailGet = viewModelEmail.get();
                    }
            }
            // 0xe combines enabled 0x2, view model 0x4 and full rebind 0x8.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getEnabled()
                        viewModelEnabled = viewModel.getEnabled();
                    }
                    updateRegistration(1, viewModelEnabled);


                    if (viewModelEnabled != null) {
                        // read viewModel.getEnabled().get()
                        viewModelEnabledGet = viewModelEnabled.get();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // With no view model or no enabled field, viewModelEnabledGet stays false and the
            // button is disabled.
            this.btnForgotPassword.setEnabled(viewModelEnabledGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null view model, field or value passes null here, which empties the EditText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTypedEmail, viewModelEmailGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only invalidateAll sets 0x8. The watcher that calls emailInverseListener is
            // therefore added on the first pass and not again on ordinary changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTypedEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailInverseListener);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before
     * any pass runs.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.email
        flag 1 (0x2L): viewModel.enabled
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
