/*
 * Connects the login layout to a LogInViewModel in both directions. executeBindings pushes email
 * and password text, the login button's enabled state and the visibility of the two clear icons
 * into the views. emailInverseListener and passwordInverseListener write typed text back into the
 * email and password fields. Five observables are watched under local field ids 0 to 4. Their
 * changes, setViewModel and invalidateAll set bits in mDirtyFlags, and each pass takes and clears
 * those bits, derives more bits in a local copy, and updates only the views whose masks match.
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
import com.galdatec.pet.account.ui.viewmodel.LogInViewModel;

public class LoginActivityBindingImpl extends LoginActivityBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 6 to 11 come from these IDs. Slots 0 to 5 are found through binding tags, which the
     * constructor clears: root, email edit, clean-email icon, password edit, clean-password icon
     * and login button, going by the casts.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.tv_headline, 7);
        sViewsWithIds.put(R.id.tv_log_in_email_error_hint, 8);
        sViewsWithIds.put(R.id.cb_show_password, 9);
        sViewsWithIds.put(R.id.tv_log_in_password_error_hint, 10);
        sViewsWithIds.put(R.id.tv_forget_password, 11);
    }
    // Writes the edited email text back into the view model
    public InverseBindingListener emailInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each email text change once the 0x40 pass has added the watcher, and drops
            // the text if there is no view model or email field. The write sets bit 0x1, and on
            // the rebind setText finds equal text and leaves the EditText alone.
            String callbackArg = TextViewBindingAdapter.getTextString(emailEdit);
            LogInViewModel viewModel = LoginActivityBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelEmail = viewModel.getEmail();
                if (viewModelEmail != null) {
                    viewModelEmail.set(callbackArg);
                }
            }
        }
    };
    // Writes the edited password text back into the view model
    public InverseBindingListener passwordInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same path for the password. The write sets bit 0x8, which also recomputes the
            // clean-password icon's visibility on the next pass.
            String callbackArg = TextViewBindingAdapter.getTextString(passwordEdit);
            LogInViewModel viewModel = LoginActivityBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelPassword = viewModel.getPassword();
                if (viewModelPassword != null) {
                    viewModelPassword.set(callbackArg);
                }
            }
        }
    };
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LoginActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots, indexes 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public LoginActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 5 covers ids 0 to 4. These must match both the updateRegistration
        // calls and the onFieldChange cases.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.galdatec.pet.account.ui.view.LogoToolBar) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        this.loginButton.setTag(null);
        this.emailEdit.setTag(null);
        this.passwordEdit.setTag(null);
        this.cleanEmailIcon.setTag(null);
        this.cleanPasswordIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves bit 0x40 pending, and every mask in executeBindings includes it, so the first
        // pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR. Nothing pending is lost, because 0x40
                // passes the 0x7f, 0x65, 0x62, 0x78, 0x61, 0x68 and 0x40 checks.
                mDirtyFlags = 0x40L;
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
        // Only BR.viewModel is accepted. Other ids return false, and a value of the wrong type
        // fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.galdatec.pet.account.ui.viewmodel.LogInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galdatec.pet.account.ui.viewmodel.LogInViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x20 is part of 0x65, 0x62, 0x78, 0x61 and 0x68. A new or null view model
            // therefore re-reads and re-registers all five observables and rewrites every bound
            // view.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers mirror the ids given to updateRegistration: 0 is getEmail, 1
        // getLoginEnabled, 2 getShowCleanEmail, 3 getPassword and 4 getShowEmailError. The casts
        // assume those types.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelShowPassword((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelPasswordVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelEmail(androidx.databinding.ObservableField<java.lang.String> ViewModelEmail, int fieldId) {
        // Each handler reacts only to BR._all, ORs in its own bit (0x1, 0x2, 0x4, 0x8, 0x10 in
        // case order) and returns true. Any other field id returns false and sets nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelShowPassword(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPassword(androidx.databinding.ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPasswordVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelPasswordVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear in one locked step. A change arriving mid-pass sets bits for the
            // next pass, and the bits derived below only ever touch this local copy.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelEmailAndroidDatabindingViewBindingViewVISIBLEViewGONE = 0;
        int viewModelPasswordAndroidDatabindingViewBindingViewVISIBLEViewGONE = 0;
        java.lang.String viewModelEmailGet = null;
        boolean viewModelLoadingGet = false;
        java.lang.Boolean viewModelShowPasswordGet = null;
        java.lang.Boolean viewModelPasswordVisibleGet = null;
        boolean viewModelEmailLengthGt0ViewModelShowPassword = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowPasswordGet = false;
        boolean viewModelPasswordLengthGt0 = false;
        java.lang.String viewModelPasswordGet = null;
        boolean viewModelPasswordLengthGt0ViewModelPasswordVisible = false;
        boolean viewModelEmailLengthGt0 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelPasswordVisibleGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
        com.galdatec.pet.account.ui.viewmodel.LogInViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowPassword = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelPasswordVisible = null;

        // 0x7f matches any of the seven bits that mDirtyFlags can hold.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x65 combines email 0x1, showCleanEmail 0x4, view model 0x20 and full rebind 0x40. A
            // change to getShowCleanEmail alone lands here too, because its visibility rule also
            // needs the email length.
            if ((dirtyFlags & 0x65L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getEmail()
                        viewModelEmail = viewModel.getEmail();
                    }
                    updateRegistration(0, viewModelEmail);


                    if (viewModelEmail != null) {
                        // read viewModel.getEmail().get()
                        viewModelEmailGet = viewModelEmail.get();
                    }


                    // A null string leaves the length flag false, so a null email is handled like
                    // an empty one.
                    if (viewModelEmailGet != null) {
                        // read viewModel.getEmail().get().length()
                        viewModelEmailLengthGt0 = viewModelEmailGet.length() > 0;
                    }
                // Records the outcome as 0x400 or 0x200, and the 0x400 check below depends on this
                // running first. For example, "ab" has length 2, giving 0x400 and leading to a
                // read of getShowCleanEmail; "" gives 0x200 and that read is skipped.
                if((dirtyFlags & 0x65L) != 0) {
                    if(viewModelEmailLengthGt0) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            // 0x62 combines loginEnabled 0x2, view model 0x20 and full rebind 0x40.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getLoginEnabled()
                        viewModelLoading = viewModel.getLoginEnabled();
                    }
                    // Registering a null drops the listener on the previous view model's field.
                    updateRegistration(1, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.getLoginEnabled().get()
                        viewModelLoadingGet = viewModelLoading.get();
                    }
            }
            // 0x78 combines password 0x8, showEmailError 0x10, view model 0x20 and full rebind
            // 0x40.
            if ((dirtyFlags & 0x78L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPassword()
                        viewModelPassword = viewModel.getPassword();
                    }
                    updateRegistration(3, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read viewModel.getPassword().get()
                        viewModelPasswordGet = viewModelPassword.get();
                    }


                    if (viewModelPasswordGet != null) {
                        // read viewModel.getPassword().get().length()
                        viewModelPasswordLengthGt0 = viewModelPasswordGet.length() > 0;
                    }
                // Same split for the password: a non-empty value gives 0x1000, which leads to the
                // getShowEmailError read below, and an empty or null value gives 0x800.
                if((dirtyFlags & 0x78L) != 0) {
                    if(viewModelPasswordLengthGt0) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
        }
        // the clean-email flag is only read while the email is not empty
        if ((dirtyFlags & 0x400L) != 0) {

                // Id 2 is registered only in this branch. While the email is empty, whatever
                // registration id 2 already had is left as it was.
                if (viewModel != null) {
                    // read viewModel.getShowCleanEmail()
                    viewModelShowPassword = viewModel.getShowCleanEmail();
                }
                updateRegistration(2, viewModelShowPassword);


                // The safeUnbox call below turns a null Boolean, from a missing field or an unset
                // value, into false.
                if (viewModelShowPassword != null) {
                    // read viewModel.getShowCleanEmail().get()
                    viewModelShowPasswordGet = viewModelShowPassword.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getShowCleanEmail().get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelShowPasswordGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowPasswordGet);
        }
        // the show-email-error flag is only read while the password is not empty
        if ((dirtyFlags & 0x1000L) != 0) {

                // Like the block above, this registers id 4 only while the password is non-empty,
                // and a null value unboxes to false.
                if (viewModel != null) {
                    // read viewModel.getShowEmailError()
                    viewModelPasswordVisible = viewModel.getShowEmailError();
                }
                updateRegistration(4, viewModelPasswordVisible);


                if (viewModelPasswordVisible != null) {
                    // read viewModel.getShowEmailError().get()
                    viewModelPasswordVisibleGet = viewModelPasswordVisible.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getShowEmailError().get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelPasswordVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPasswordVisibleGet);
        }

        // Must follow the 0x400 block, which fills the unboxed value. Example: email "ab" with
        // getShowCleanEmail() holding TRUE gives View.VISIBLE. Holding FALSE or null, or an empty
        // email, gives View.GONE.
        if ((dirtyFlags & 0x65L) != 0) {

                viewModelEmailLengthGt0ViewModelShowPassword = ((viewModelEmailLengthGt0) ? (androidxDatabindingViewDataBindingSafeUnboxViewModelShowPasswordGet) : (false));
            if((dirtyFlags & 0x65L) != 0) {
                if(viewModelEmailLengthGt0ViewModelShowPassword) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                viewModelEmailAndroidDatabindingViewBindingViewVISIBLEViewGONE = ((viewModelEmailLengthGt0ViewModelShowPassword) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x78L) != 0) {

                // The clean-password icon is VISIBLE only when the password is non-empty and
                // getShowEmailError() unboxes to true. For example, "x" with TRUE shows it, while
                // "" hides it whatever the flag holds.
                viewModelPasswordLengthGt0ViewModelPasswordVisible = ((viewModelPasswordLengthGt0) ? (androidxDatabindingViewDataBindingSafeUnboxViewModelPasswordVisibleGet) : (false));
            if((dirtyFlags & 0x78L) != 0) {
                if(viewModelPasswordLengthGt0ViewModelPasswordVisible) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                viewModelPasswordAndroidDatabindingViewBindingViewVISIBLEViewGONE = ((viewModelPasswordLengthGt0ViewModelPasswordVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // With no view model or no getLoginEnabled field, viewModelLoadingGet stays false and
            // the button is disabled.
            this.loginButton.setEnabled(viewModelLoadingGet);
        }
        // 0x61 leaves out 0x4, so a change to getShowCleanEmail alone does not rewrite the email
        // text.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailEdit, viewModelEmailGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Only a full rebind sets 0x40, so both watchers are added on the first pass and not
            // on ordinary changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordInverseListener);
        }
        // 0x68 leaves out 0x10, so a getShowEmailError change alone does not rewrite the password
        // text.
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEdit, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x65L) != 0) {

            // Uses the same 0x65 mask as the visibility computation, so the value written here was
            // always computed in this pass.
            this.cleanEmailIcon.setVisibility(viewModelEmailAndroidDatabindingViewBindingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x78L) != 0) {

            this.cleanPasswordIcon.setVisibility(viewModelPasswordAndroidDatabindingViewBindingViewVISIBLEViewGONE);
        }
    }
    /**
     * Every bit set at first, then replaced by 0x40 from the constructor's invalidateAll. Only
     * bits 0x1 to 0x40 are ever stored here.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.email
        flag 1 (0x2L): viewModel.loginEnabled
        flag 2 (0x4L): viewModel.showCleanEmail
        flag 3 (0x8L): viewModel.password
        flag 4 (0x10L): viewModel.showEmailError
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): (viewModel.email.length() > 0 ? viewModel.showCleanEmail : false) ? View.VISIBLE : View.GONE
        flag 8 (0x100L): (viewModel.email.length() > 0 ? viewModel.showCleanEmail : false) ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.email.length() > 0 ? androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getShowCleanEmail().get()) : false
        flag 10 (0x400L): viewModel.email.length() > 0 ? androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getShowCleanEmail().get()) : false
        flag 11 (0x800L): viewModel.password.length() > 0 ? androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getShowEmailError().get()) : false
        flag 12 (0x1000L): viewModel.password.length() > 0 ? androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getShowEmailError().get()) : false
        flag 13 (0x2000L): (viewModel.password.length() > 0 ? viewModel.showEmailError : false) ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): (viewModel.password.length() > 0 ? viewModel.showEmailError : false) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
