/*
 * Keeps a sign-up form and a SignUpViewModel in step in both directions. Observable fields of the
 * model are registered under local ids 0 to 7. When one changes, onFieldChange sets its dirty bit,
 * and the base class later runs executeBindings, which reads only the fields whose masks match,
 * re-registers them and writes text, enabled state and icon visibility to the views. In the other
 * direction, watchers attached on the first full pass call the three inverse listeners, which copy
 * edited email, name and password text into the model. mDirtyFlags is shared by callers and the
 * pass and is touched only under this object's lock.
 */
package pet.account.databinding;

import android.view.View;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galdatec.pet.BR;
import com.galdatec.pet.account.R;
import com.galdatec.pet.account.ui.viewmodel.SignUpViewModel;

/**
 * Most view fields are inherited and filled from fixed slots of the bindings array. mViewModel,
 * also inherited, is the one variable, and every pass reads it into a local first.
 */
public class SignUpBindingImpl extends SignUpBinding {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // These views have ids but no binding expressions. Their values, 9 to 21, are their slots
        // in the bindings array. Slots 0 to 8 are the root and the views carrying expressions, and
        // those slots are filled from their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.scrollView, 10);
        sViewsWithIds.put(R.id.tv_sign_up_title, 11);
        sViewsWithIds.put(R.id.cl_select_country, 12);
        sViewsWithIds.put(R.id.iv_location, 13);
        sViewsWithIds.put(R.id.tv_country_img, 14);
        sViewsWithIds.put(R.id.sign_up_name_error_hint, 15);
        sViewsWithIds.put(R.id.sign_up_email_error_hint, 16);
        sViewsWithIds.put(R.id.sign_up_password_error_hint, 17);
        sViewsWithIds.put(R.id.cb_show_pwd, 18);
        sViewsWithIds.put(R.id.cl_terms, 19);
        sViewsWithIds.put(R.id.cb_terms, 20);
        sViewsWithIds.put(R.id.tv_terms_policy, 21);
    }

    /**
     * The layout root, taken from slot 0. Unlike the other bound views it is declared in this
     * class and is assigned after the base constructor has run.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    // inverse binding
    public InverseBindingListener emailTextListener = new InverseBindingListener() {
        // Runs on each text change in etEmail once executeBindings has attached the watcher, and
        // copies the text into viewModel.email. With no model or no email field the edit is
        // dropped, and the box keeps whatever the user typed.
        @Override
        public void onChange() {
            // Inverse Binding Event Handlers
            String textValue = TextViewBindingAdapter.getTextString(etEmail);
            // Read once, so the null check and the set below use the same model even if
            // setViewModel replaces it in between.
            SignUpViewModel viewModelObj = mViewModel;
            if (viewModelObj != null) {
                ObservableField<String> emailObj = viewModelObj.getEmail();
                if (emailObj != null) {
                    // When this changes the stored value, the field notifies its callbacks. This
                    // binding, registered on it under id 0, then marks email dirty, and the next
                    // pass writes the same text back, which TextViewBindingAdapter.setText skips
                    // when the contents are unchanged.
                    emailObj.set(textValue);
                }
            }
        }
    };
    /**
     * Same flow as the email listener, for etName and viewModel.userName, which is registered
     * under id 7.
     */
    public InverseBindingListener nameTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse Binding Event Handlers
            String textValue = TextViewBindingAdapter.getTextString(etName);
            SignUpViewModel viewModelObj = mViewModel;
            if (viewModelObj != null) {
                ObservableField<String> userNameObj = viewModelObj.getUserName();
                if (userNameObj != null) {
                    userNameObj.set(textValue);
                }
            }
        }
    };
    /**
     * Same flow for etPassword and viewModel.password, which is registered under id 1.
     */
    public InverseBindingListener passwordTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse Binding Event Handlers
            String textValue = TextViewBindingAdapter.getTextString(etPassword);
            SignUpViewModel viewModelObj = mViewModel;
            if (viewModelObj != null) {
                ObservableField<String> passwordObj = viewModelObj.getPassword();
                if (passwordObj != null) {
                    passwordObj.set(textValue);
                }
            }
        }
    };
    // End Inverse Binding

    public SignUpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the size of the bindings array: slots 0 to 21, covering the root, the 8 bound
        // views and the 13 id-only views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    /**
     * Public so a caller holding a ready bindings array can skip mapBindings. Each slot is cast to
     * a fixed view type, so an array laid out differently fails here with ClassCastException.
     */
    public SignUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of local observable ids, 0 to 7, used with updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 8
                , (androidx.appcompat.widget.AppCompatButton) bindings[8]
                , (android.widget.CheckBox) bindings[18]
                , (android.widget.CheckBox) bindings[20]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
                , (com.galdatec.pet.account.ui.view.EmailAutoComplete) bindings[3]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[13]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (android.widget.ScrollView) bindings[10]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[17]
                , (com.galdatec.pet.account.ui.view.LogoToolBar) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[21]
                );
        // Bound views are located by their binding tags. The tags are cleared once the views have
        // been captured, so they do not linger on the views afterwards.
        this.btnSubmit.setTag(null);
        this.etEmail.setTag(null);
        this.etName.setTag(null);
        this.etPassword.setTag(null);
        this.passwordVisibleIcon.setTag(null);
        this.confirmVisibleIcon.setTag(null);
        this.backIcon.setTag(null);
        // Assigned here rather than passed to super, because rootLayout is this class's own field.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvLabel.setTag(null);
        // This tags the root with this binding, so the binding can later be recovered from the
        // view.
        setRootTag(root);
        // This schedules the first full pass, so every view shows the view model's values once one
        // has been set.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so any pending bits are dropped. Nothing is lost, because 0x200 is
     * part of every stored-bit mask in executeBindings, so the full pass covers every narrower
     * update.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is flag 9, and every mask in executeBindings includes it. A full rebind
                // therefore reads every field, re-registers every observable and installs the text
                // watchers.
                mDirtyFlags = 0x200L;
        }
        // requestRebind leaves it to the base class to decide when executeBindings actually runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a rebind is pending, including the bits a field change or setViewModel
        // has just added.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unrecognised variable id leaves the binding unchanged and reports false, so the
        // caller can tell that this layout does not use the variable.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException for a value of another type; null passes and
            // clears the model.
            setViewModel((com.galdatec.pet.account.ui.viewmodel.SignUpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null. The next pass then finds no fields, and updateRegistration with null drops the
     * registrations on the text, button and label fields. The three boxes get empty text, the
     * label is cleared, the button is disabled, and all three icons become GONE because every
     * non-empty test fails.
     */
    @Override
    public void setViewModel(@Nullable com.galdatec.pet.account.ui.viewmodel.SignUpViewModel ViewModel) {
        // The view model is stored before the flag is set, so the pass that the flag schedules
        // reads the new instance.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 is part of every read mask except the one that installs the watchers. A new
            // view model therefore re-reads all of its fields and moves the registrations to the
            // new observables, but leaves the watchers alone.
            mDirtyFlags |= 0x100L;
        }
        // Lets observers of this binding's own properties know that viewModel changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case must match the id passed to updateRegistration for that observable. Unknown
        // ids return false, and no rebind is requested.
        switch (localFieldId) {
            case 0 :
                // The casts rely on each id having been registered with that field type in
                // executeBindings.
                return onChangeViewModelEmail((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelPassword((androidx.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                // Id 2 is the field read from getMarketingAgreed. Its bit 0x4 is in the password
                // masks, so a change there re-reads password and refreshes backIcon.
                return onChangeViewModelMarketingAgreed((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                // Id 3 is the field from getTermsAgreed; its bit 0x8 is in the userName masks.
                return onChangeViewModelTermsAgreed((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelSubmitEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                // Id 5 is the field from getPrivacyAgreed; its bit 0x20 is in the email masks.
                return onChangeViewModelPrivacyAgreed((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                // Id 6 is the field from getPasswordTip, whose value is shown in tvLabel.
                return onChangeViewModelPasswordTip((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelEmail(androidx.databinding.ObservableField<String> email, int fieldId) {
        // Only BR._all is handled. A notification for any other single property id is ignored and
        // returns false, so nothing is marked dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onChangeViewModelEmail, setting bit 0x2.
     */
    public final boolean onChangeViewModelPassword(androidx.databinding.ObservableField<String> password, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles the field from getMarketingAgreed and sets bit 0x4.
     */
    public final boolean onChangeViewModelMarketingAgreed(androidx.databinding.ObservableField<java.lang.Boolean> marketingAgreed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles the field from getTermsAgreed and sets bit 0x8.
     */
    public final boolean onChangeViewModelTermsAgreed(androidx.databinding.ObservableField<java.lang.Boolean> termsAgreed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x10, which appears only in the button's mask.
     */
    public final boolean onChangeViewModelSubmitEnabled(androidx.databinding.ObservableBoolean submitEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles the field from getPrivacyAgreed and sets bit 0x20.
     */
    public final boolean onChangeViewModelPrivacyAgreed(androidx.databinding.ObservableField<java.lang.Boolean> privacyAgreed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles the field from getPasswordTip and sets bit 0x40.
     */
    public final boolean onChangeViewModelPasswordTip(androidx.databinding.ObservableField<java.lang.String> passwordTip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x80, which drives the name text and its icon.
     */
    public final boolean onChangeViewModelUserName(androidx.databinding.ObservableField<java.lang.String> userName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock before any reads. A field that changes
        // while this pass runs then sets fresh bits and schedules another pass, instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass works on one model. A setViewModel call during the pass
        // sets 0x100 and requests another pass, which picks up the new model.
        SignUpViewModel viewModel = mViewModel;
        String emailGet;
        boolean emailNotEmpty;
        String passwordGet;
        boolean passwordNotEmpty;
        boolean submitEnabled;
        String titleGet;
        String userNameGet;
        boolean userNameNotEmpty;

        // Bits 0x1 through 0x200 are the stored flags listed in the mapping at the end of the
        // class, and 0x3ff is all ten of them. Bits from 0x400 upward are never stored in
        // mDirtyFlags. They are only ORed into the local copy during this pass, to decide which
        // conditional reads and view updates run further down.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // 0x321 is 0x200 | 0x100 | 0x20 | 0x1: invalidate-all, a new view model,
            // emailIconVisible and email. Email must be read again when its icon flag changes too,
            // because the icon's visibility also depends on whether the text is empty.
            if ((dirtyFlags & 0x321L) != 0) {
                // read viewModel.email.get()
                ObservableField<String> emailField = viewModel != null ? viewModel.getEmail() : null;
                // The local field ids passed to updateRegistration must match the cases in
                // onFieldChange and the bit positions in the flag mapping. Id 0 sets bit 0x1, so a
                // change to this field marks only email as dirty.
                updateRegistration(0, emailField);
                // A null field gives a null string, which setText later shows as empty text.
                emailGet = emailField != null ? emailField.get() : null;
                // A null field and a null value both count as empty, so length 0 gives false.
                emailNotEmpty = (emailGet != null ? emailGet.length() : 0) > 0;
                // 0x200000L requests the read of viewModel.emailIconVisible
                dirtyFlags |= emailNotEmpty ? 0x200000L : 0x100000L;
            } else {
                // These defaults never reach the views, because every later use of emailGet or
                // emailNotEmpty sits under a mask contained in 0x321, which did not match. The
                // same holds for the password, button, label and user name branches below.
                emailGet = null;
                emailNotEmpty = false;
            }
            // 0x306 is 0x200 | 0x100 | 0x4 | 0x2, the same pattern for password and
            // passwordIconVisible.
            if ((dirtyFlags & 0x306L) != 0) {
                // read viewModel.password.get()
                ObservableField<String> passwordField = viewModel != null ? viewModel.getPassword() : null;
                updateRegistration(1, passwordField);
                passwordGet = passwordField != null ? passwordField.get() : null;
                passwordNotEmpty = (passwordGet != null ? passwordGet.length() : 0) > 0;
                // 0x8000L requests the read of viewModel.passwordIconVisible
                dirtyFlags |= passwordNotEmpty ? 0x8000L : 0x4000L;
            } else {
                passwordGet = null;
                passwordNotEmpty = false;
            }
            // 0x310 is invalidate-all, a new view model or submitEnabled.
            if ((dirtyFlags & 0x310L) != 0) {
                // read viewModel.submitEnabled.get()
                ObservableBoolean submitEnabledField = viewModel != null ? viewModel.getSubmitEnabled() : null;
                updateRegistration(4, submitEnabledField);
                // A missing view model or field leaves the button disabled.
                submitEnabled = submitEnabledField != null ? submitEnabledField.get() : false;
            } else {
                submitEnabled = false;
            }
            // 0x340 is invalidate-all, a new view model or bit 0x40. The label text comes from
            // getPasswordTip, registered under id 6.
            if ((dirtyFlags & 0x340L) != 0) {
                // read viewModel.title.get()
                ObservableField<String> titleField = viewModel != null ? viewModel.getPasswordTip() : null;
                updateRegistration(6, titleField);
                titleGet = titleField != null ? titleField.get() : null;
            } else {
                titleGet = null;
            }
            // 0x388 is 0x200 | 0x100 | 0x80 | 0x8, the same pattern for userName and
            // userNameIconVisible.
            if ((dirtyFlags & 0x388L) != 0) {
                // read viewModel.userName.get()
                ObservableField<String> userNameField = viewModel != null ? viewModel.getUserName() : null;
                updateRegistration(7, userNameField);
                userNameGet = userNameField != null ? userNameField.get() : null;
                userNameNotEmpty = (userNameGet != null ? userNameGet.length() : 0) > 0;
                // 0x800L requests the read of viewModel.userNameIconVisible
                dirtyFlags |= userNameNotEmpty ? 0x800L : 0x400L;
            } else {
                userNameGet = null;
                userNameNotEmpty = false;
            }
        } else {
            // No stored bit is set, so none of the masks below can match, and no view is written
            // and no registration changed in this pass.
            emailGet = null;
            emailNotEmpty = false;
            passwordGet = null;
            passwordNotEmpty = false;
            submitEnabled = false;
            titleGet = null;
            userNameGet = null;
            userNameNotEmpty = false;
        }

        boolean passwordIconVisible = false;
        if ((dirtyFlags & 0x8000L) != 0) {
            // The flag for backIcon comes from getMarketingAgreed under id 2. It is read only when
            // 0x8000 was added above, which happens only when the password is non-empty. An empty
            // password therefore neither reads nor re-registers this field.
            ObservableField<Boolean> passwordIconField = viewModel != null ? viewModel.getMarketingAgreed() : null;
            updateRegistration(2, passwordIconField);
            // safeUnbox turns a null Boolean into false, so a missing or unset field hides the
            // icon.
            passwordIconVisible = ViewDataBinding.safeUnbox(passwordIconField != null ? passwordIconField.get() : null);
        }
        boolean userNameIconVisible = false;
        if ((dirtyFlags & 0x800L) != 0) {
            // The flag for confirmVisibleIcon comes from getTermsAgreed under id 3, and it is read
            // only when the user name is non-empty.
            ObservableField<Boolean> userNameIconField = viewModel != null ? viewModel.getTermsAgreed() : null;
            updateRegistration(3, userNameIconField);
            userNameIconVisible = ViewDataBinding.safeUnbox(userNameIconField != null ? userNameIconField.get() : null);
        }
        boolean emailIconVisible = false;
        if ((dirtyFlags & 0x200000L) != 0) {
            // The flag for passwordVisibleIcon comes from getPrivacyAgreed under id 5, and it is
            // read only when the email text is non-empty.
            ObservableField<Boolean> emailIconField = viewModel != null ? viewModel.getPrivacyAgreed() : null;
            updateRegistration(5, emailIconField);
            emailIconVisible = ViewDataBinding.safeUnbox(emailIconField != null ? emailIconField.get() : null);
        }

        // an icon is shown only while its text is not empty and its flag is set
        int userNameIconVisibility = 0;
        // Even when the icon flag is true, an empty text field forces the icon to GONE.
        if ((dirtyFlags & 0x388L) != 0) {
            // Example: userName "Al" with a true field gives VISIBLE. With userName "", bit 0x800
            // was never added, so the flag stays false and confirmVisibleIcon becomes GONE
            // whatever the field holds.
            if (!userNameNotEmpty) {
                userNameIconVisible = false;
            }
            // This records whether the icon ended up shown, which decides the 0x80000 or 0x40000
            // bit.
            dirtyFlags |= userNameIconVisible ? 0x80000L : 0x40000L;
            userNameIconVisibility = userNameIconVisible ? View.VISIBLE : View.GONE;
        }
        int passwordIconVisibility = 0;
        if ((dirtyFlags & 0x306L) != 0) {
            if (!passwordNotEmpty) {
                passwordIconVisible = false;
            }
            dirtyFlags |= passwordIconVisible ? 0x20000L : 0x10000L;
            passwordIconVisibility = passwordIconVisible ? View.VISIBLE : View.GONE;
        }
        int emailIconVisibility = 0;
        if ((dirtyFlags & 0x321L) != 0) {
            if (!emailNotEmpty) {
                emailIconVisible = false;
            }
            dirtyFlags |= emailIconVisible ? 0x2000L : 0x1000L;
            emailIconVisibility = emailIconVisible ? View.VISIBLE : View.GONE;
        }

        // 0x310 is invalidate-all, a new view model or submitEnabled.
        if ((dirtyFlags & 0x310L) != 0) {
            this.btnSubmit.setEnabled(submitEnabled);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // Example: typing "a" in etEmail sets only 0x1. The 0x321 read finds "a", adds
            // 0x200000 and reads the getPrivacyAgreed field. Then only this block and the
            // passwordVisibleIcon update run, since 0x306, 0x310, 0x340 and 0x388 do not match,
            // and the box is left alone when its text already equals "a".
            TextViewBindingAdapter.setText(this.etEmail, emailGet);
        }
        // Only a full invalidation reaches this block, so the watchers are attached once and are
        // not stacked on every rebind.
        if ((dirtyFlags & 0x200L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etEmail, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, emailTextListener);
            TextViewBindingAdapter.setTextWatcher(this.etName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nameTextListener);
            TextViewBindingAdapter.setTextWatcher(this.etPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordTextListener);
        }
        // 0x380 leaves out 0x8, so a change to the getTermsAgreed field alone updates the icon but
        // does not rewrite the name text.
        if ((dirtyFlags & 0x380L) != 0) {
            TextViewBindingAdapter.setText(this.etName, userNameGet);
        }
        // 0x302 likewise leaves out 0x4, the getMarketingAgreed bit.
        if ((dirtyFlags & 0x302L) != 0) {
            TextViewBindingAdapter.setText(this.etPassword, passwordGet);
        }
        if ((dirtyFlags & 0x321L) != 0) {
            // The visibility derived from email and the getPrivacyAgreed field is applied to
            // passwordVisibleIcon.
            this.passwordVisibleIcon.setVisibility(emailIconVisibility);
        }
        if ((dirtyFlags & 0x388L) != 0) {
            // The visibility derived from userName and the getTermsAgreed field goes to
            // confirmVisibleIcon.
            this.confirmVisibleIcon.setVisibility(userNameIconVisibility);
        }
        if ((dirtyFlags & 0x306L) != 0) {
            // The visibility derived from password and the getMarketingAgreed field goes to
            // backIcon.
            this.backIcon.setVisibility(passwordIconVisibility);
        }
        // 0x340 is invalidate-all, a new view model or title. A null title clears the label.
        if ((dirtyFlags & 0x340L) != 0) {
            TextViewBindingAdapter.setText(this.tvLabel, titleGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.email
        flag 1 (0x2L): viewModel.password
        flag 2 (0x4L): viewModel.passwordIconVisible
        flag 3 (0x8L): viewModel.userNameIconVisible
        flag 4 (0x10L): viewModel.submitEnabled
        flag 5 (0x20L): viewModel.emailIconVisible
        flag 6 (0x40L): viewModel.title
        flag 7 (0x80L): viewModel.userName
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
