/*
 * Keeps the reset-password screen's two password fields and two eye icons in step with a
 * ResetPasswordViewModel, in both directions. Text typed into either EditText goes through the
 * inverse listeners into the view model's ObservableFields. A change to an observed field, or a
 * new view model, reaches onFieldChange or setViewModel, which ORs a bit into mDirtyFlags and asks
 * for a rebind. executeBindings then takes all the bits at once, reads only the fields those bits
 * call for, re-registers them for observation, and pushes text and icon visibility back to the
 * views. After construction, every read or write of mDirtyFlags holds the binding's own lock.
 */
package pet.account.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galdatec.pet.BR;
import com.galdatec.pet.account.R;
import com.galdatec.pet.account.ui.viewmodel.ResetPasswordViewModel;
import com.galdatec.pet.widget.PetToolBar;

/**
 * 完整 ViewDataBinding 实现。
 */
public class ResetPasswordBindingImpl extends ResetPasswordBinding {

    /**
     * No included layouts, so mapBindings gets null and only resolves views of this layout itself.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 5–11 of the 12-slot bindings array that the second constructor casts
     * from; slots 0–4 are not listed here, so mapBindings finds those views by their tags instead.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolBar, 5);
        sViewsWithIds.put(R.id.btn_submit, 6);
        sViewsWithIds.put(R.id.tv_tip_confirm, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.tv_tip, 9);
        sViewsWithIds.put(R.id.cb_confirm_password_visible, 10);
        sViewsWithIds.put(R.id.cb_new_password_visible, 11);
    }

    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 mark the four observed fields (registrations 0–3), 0x10 a new
     * view model and 0x20 a full invalidation; executeBindings tests masks built from these, e.g.
     * 0x39 = 0x20|0x10|0x8|0x1.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final LinearLayout rootLayout;

    public ResetPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                    @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public ResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // numBindings=4 reserves the four observable registrations (ids 0–3) that executeBindings
        // fills through updateRegistration.
        super(bindingComponent, root, /*numBindings=*/4,
                /*btnSubmit*/             (Button) bindings[6],
                /*cbConfirmVis*/          (AppCompatCheckBox) bindings[10],
                /*cbNewVis*/              (AppCompatCheckBox) bindings[11],
                /*etPassword*/            (AppCompatEditText) bindings[2],
                /*etConfirmPassword*/     (AppCompatEditText) bindings[1],
                /*ivPasswordVisibility*/  (AppCompatImageView) bindings[3],
                /*ivConfirmVisibility*/   (AppCompatImageView) bindings[4],
                /*toolBar*/               (PetToolBar) bindings[5],
                /*tvTip*/                 (TextView) bindings[9],
                /*tvTipConfirm*/          (TextView) bindings[7],
                /*tvTitle*/               (TextView) bindings[8]);
        // views
        this.etPassword.setTag(null);
        // The bound views in slots 1–4 have their tags cleared once mapBindings has located them.
        this.etConfirmPassword.setTag(null);
        this.ivPasswordVisibility.setTag(null);
        this.ivConfirmVisibility.setTag(null);

        this.rootLayout  = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Ties this binding to the root view so it can be looked up again from that view.
        setRootTag(root);
        // Sets 0x20 and schedules the first executeBindings, which also installs the text
        // watchers.
        invalidateAll();
    }
    // ── InverseBindingListener ───────────────────────────────────

    public InverseBindingListener passwordInverseListener = new InverseBindingListener() {
        // Fires when etPassword's text changes and copies the new string into the view model's
        // password field; with no view model or no field the input is dropped.
        @Override public void onChange() {
            String value = TextViewBindingAdapter.getTextString(etPassword);
            ResetPasswordViewModel vm = viewModel;
            if (vm != null) {
                ObservableField<String> field = vm.getPassword();
                if (field != null) field.set(value);
            }
        }
    };

    /**
     * Same as the password listener, but for etConfirmPassword and getConfirmPassword.
     */
    public InverseBindingListener confirmPasswordInverseListener = new InverseBindingListener() {
        @Override public void onChange() {
            String value = TextViewBindingAdapter.getTextString(etConfirmPassword);
            ResetPasswordViewModel vm = viewModel;
            if (vm != null) {
                ObservableField<String> field = vm.getConfirmPassword();
                if (field != null) field.set(value);
            }
        }
    };
    // ── executeBindings ──────────────────────────────────────────

    @Override
    @SuppressWarnings("ConstantConditions")
    public void executeBindings() {
        // 原子读取并清零
        long dirtyFlags;
        // Reading and clearing under the lock means no bit set by another thread is lost; a bit
        // set after this point triggers a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy keeps one view model for the whole pass, even if setViewModel runs
        // meanwhile.
        ResetPasswordViewModel vm = viewModel;

        String password              = null;
        String confirmPassword       = null;
        boolean showPassword         = false;
        boolean showConfirmPassword  = false;
        boolean passwordNotNull      = false;
        boolean confirmPasswordNotNull = false;
        // ── 收集 variable 值 ──────────────────────────────────────
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x39L) != 0) {
                ObservableField<String> f = vm != null ? vm.getPassword() : null;
                updateRegistration(0, f);
                password = f != null ? f.get() : null;
                // Both null and "" count as empty here, so only text of length one or more sets
                // passwordNotNull.
                passwordNotNull = password != null ? password.length() > 0 : false;
                if ((dirtyFlags & 0x39L) != 0) {
                    // 0x800 gates the read of showConfirmPassword below, so with an empty password
                    // that flag is never read and stays false.
                    if (passwordNotNull) { dirtyFlags |= 0x800L; }
                    else                 { dirtyFlags |= 0x400L; }
                }
            }
            if ((dirtyFlags & 0x36L) != 0) {
                ObservableField<String> f = vm != null ? vm.getConfirmPassword() : null;
                updateRegistration(2, f);
                confirmPassword = f != null ? f.get() : null;
                confirmPasswordNotNull = confirmPassword != null
                        ? confirmPassword.length() > 0 : false;
                if ((dirtyFlags & 0x36L) != 0) {
                    // 0x80 gates the read of showPassword below. A change to showPassword alone
                    // sets 0x2, which lies in 0x36, so this block runs again first and sets 0x80
                    // when the confirm text is non-empty.
                    if (confirmPasswordNotNull) { dirtyFlags |= 0x80L; }
                    else                        { dirtyFlags |= 0x40L; }
                }
            }
        }

        // Runs only when 0x80 was set above, i.e. when the confirm text is non-empty in this pass.
        if ((dirtyFlags & 0x80L) != 0) {
            ObservableField<Boolean> f = vm != null ? vm.getShowPassword() : null;
            updateRegistration(1, f);
            Boolean v = f != null ? f.get() : null;
            showPassword = ViewDataBinding.safeUnbox(v);
        }
        if ((dirtyFlags & 0x800L) != 0) {
            ObservableField<Boolean> f = vm != null ? vm.getShowConfirmPassword() : null;
            updateRegistration(3, f);
            Boolean v = f != null ? f.get() : null;
            showConfirmPassword = ViewDataBinding.safeUnbox(v);
        }

        // ── 计算 visibility ───────────────────────────────────────
        int ivNewVisibility = View.GONE;
        if ((dirtyFlags & 0x36L) != 0) {
            // The icon beside the new-password field depends on the confirm text and on
            // showPassword; for example confirm "abc" with showPassword true gives VISIBLE, while
            // confirm "" leaves showPassword false and gives GONE.
            boolean vis = confirmPasswordNotNull && showPassword;
            if ((dirtyFlags & 0x36L) != 0) {
                dirtyFlags |= vis ? 0x200L : 0x100L;
            }
            ivNewVisibility = vis ? View.VISIBLE : View.GONE;
        }

        int ivConfirmVisibility = View.GONE;
        if ((dirtyFlags & 0x39L) != 0) {
            // Mirror of the rule above: the confirm icon needs a non-empty password and
            // showConfirmPassword true.
            boolean vis = passwordNotNull && showConfirmPassword;
            if ((dirtyFlags & 0x39L) != 0) {
                dirtyFlags |= vis ? 0x2000L : 0x1000L;
            }
            ivConfirmVisibility = vis ? View.VISIBLE : View.GONE;
        }

        // ── setText ───────────────────────────────────────────────
        if ((dirtyFlags & 0x31L) != 0) {
            // Text is written back only for a password-field change, a new view model or a full
            // invalidation (0x31), not for visibility-flag changes.
            TextViewBindingAdapter.setText(etPassword, password);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Watchers are installed only on a full invalidation (0x20), which the constructor
            // triggers, so a later setViewModel does not add them again.
            TextViewBindingAdapter.setTextWatcher(etPassword, null, null, null,
                    passwordInverseListener);
            TextViewBindingAdapter.setTextWatcher(etConfirmPassword, null, null, null,
                    confirmPasswordInverseListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(etConfirmPassword, confirmPassword);
        }
        if ((dirtyFlags & 0x36L) != 0) {
            this.ivPasswordVisibility.setVisibility(ivNewVisibility);
        }
        if ((dirtyFlags & 0x39L) != 0) {
            this.ivConfirmVisibility.setVisibility(ivConfirmVisibility);
        }
    }

    // ── 生命周期 ─────────────────────────────────────────────────

    @Override
    public boolean hasPendingBindings() {
        // True whenever any dirty bit waits for executeBindings.
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing; 0x20 alone passes every mask tested in executeBindings, so
            // this full pass also covers any bits it replaces.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((ResetPasswordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ResetPasswordViewModel Viewmodel) {
        // The field is stored before the dirty bit and rebind so the next pass reads the new
        // model.
        this.viewModel = Viewmodel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration; each case ORs one bit from 0x1 to
        // 0x8, and returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0: return onChangeViewModelPassword((ObservableField<String>) object, fieldId);
            case 1: return onChangeViewModelPasswordVisible((ObservableField<Boolean>) object, fieldId);
            case 2: return onChangeViewModelConfirmPassword((ObservableField<String>) object, fieldId);
            case 3: return onChangeViewModelConfirmPasswordVisible((ObservableField<Boolean>) object, fieldId);
            default: return false;
        }
    }

    public final boolean onChangeViewModelPassword(ObservableField<String> object, int fieldId) {
        // Only a whole-object change (BR._all, as ObservableField.set reports) marks the field
        // dirty; any other fieldId is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x2, which executeBindings reads through the 0x36 mask.
     */
    public final boolean onChangeViewModelPasswordVisible(ObservableField<Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x4, which triggers a new read of the confirm text and a new icon visibility.
     */
    public final boolean onChangeViewModelConfirmPassword(ObservableField<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x8, which executeBindings reads through the 0x39 mask.
     */
    public final boolean onChangeViewModelConfirmPasswordVisible(ObservableField<Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
}
