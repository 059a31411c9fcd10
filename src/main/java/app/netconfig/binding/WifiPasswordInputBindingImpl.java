/*
 * Binds the password screen's views to its base view model. The hint text shows the model's title,
 * and the clear icon is shown only when the password text is non-empty and a boolean flag from the
 * model is true. Setting baseViewModel, or a change in one of three observed LiveData values, sets
 * a bit in mDirtyFlags and leads to a rebind. executeBindings then takes and clears the bits under
 * the lock, reads only the values the set bits call for, re-registers the LiveData it read, and
 * updates only the affected views. The main and UI view models are stored but never read in this
 * class.
 */
package app.netconfig.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.galdatec.pet.network.config.R;
import com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel;

public class WifiPasswordInputBindingImpl extends WifiPasswordInputBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 3 to 10 and slot 0 is the root. Slots 1 and 2 hold hintText and
        // clearIcon, which are not in this table; these are the views this class writes to, and
        // their tags are cleared in the constructor. That gives 11 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.iv_wifi, 5);
        sViewsWithIds.put(R.id.et_wifi_password, 6);
        sViewsWithIds.put(R.id.cb_show_password, 7);
        sViewsWithIds.put(R.id.cl_cb, 8);
        sViewsWithIds.put(R.id.cb_no_pwd, 9);
        sViewsWithIds.put(R.id.bt_next, 10);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public WifiPasswordInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public WifiPasswordInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 3 as the local field count, one for each LiveData slot 0 to 2 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.melranix.widget.ToolBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clears the tags on clearIcon, the root and hintText, the three views not looked up
        // through sViewsWithIds.
        this.clearIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        // Forces a full first pass, so both views get values before anything is observed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the all bit. Every mask tested in executeBindings (0x61, 0x66, 0x67)
                // includes it, so a full pass sets both the hint text and the clear icon.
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
        if (com.galdatec.pet.BR.mainViewModel == variableId) {
            setMainViewModel((com.galdatec.pet.network.config.viewmodel.NetworkConfigMainViewModel) variable);
        }
        else if (com.galdatec.pet.BR.uiViewModel == variableId) {
            setUiViewModel((com.galdatec.pet.network.config.viewmodel.NetworkConfigUIViewModel) variable);
        }
        else if (com.galdatec.pet.BR.baseViewModel == variableId) {
            setBaseViewModel((com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainViewModel(@Nullable com.galdatec.pet.network.config.viewmodel.NetworkConfigMainViewModel MainViewModel) {
        // Only stores the field: no dirty bit is set and no rebind is requested, and
        // executeBindings never reads it.
        this.mainViewModel = MainViewModel;
    }
    @Override
    public void setUiViewModel(@Nullable com.galdatec.pet.network.config.viewmodel.NetworkConfigUIViewModel UiViewModel) {
        this.uiViewModel = UiViewModel;
    }
    @Override
    public void setBaseViewModel(@Nullable com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel BaseViewModel) {
        // Unlike the other two setters, this one sets bit 0x20, which every view mask includes,
        // notifies the property and requests a rebind, so a new model refreshes both views. A null
        // model is allowed: the next pass reads no LiveData, shows an empty hint and hides the
        // clear icon.
        this.baseViewModel = BaseViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(com.galdatec.pet.BR.baseViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the title, 1 the
        // password text and 2 the flag. Any other slot returns false and sets nothing.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onPasswordChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onNoPasswordChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onTitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> BaseViewModelTitleText, int fieldId) {
        // Only a whole-value change (BR._all), which is what a LiveData update reports, sets the
        // bit. Returning true tells the base class to request a rebind.
        if (fieldId == com.galdatec.pet.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPasswordChanged(androidx.lifecycle.MutableLiveData<java.lang.String> BaseViewModelPasswordText, int fieldId) {
        if (fieldId == com.galdatec.pet.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onNoPasswordChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> BaseViewModelNoPassword, int fieldId) {
        if (fieldId == com.galdatec.pet.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a change that arrives during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseConfigViewModel viewModel = baseViewModel;
        String titleTextValue = null;
        boolean passwordNotEmpty = false;
        // 0x67 is the union of 0x61 (title, model, all) and 0x66 (password, flag, model, all). For
        // example, if only the flag changed, the flags are 0x4. Then 0x4 & 0x61 is 0 and the title
        // is skipped, while 0x4 & 0x66 is non-zero, so the password and the flag are re-read.
        if ((dirtyFlags & 0x67L) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                // read baseViewModel.titleText
                LiveData<String> titleText = null;
                if (viewModel != null) {
                    titleText = viewModel.getTitleText();
                }
                // Registering the current LiveData, even null, replaces slot 0's earlier observer,
                // so a previous model's title no longer triggers rebinds.
                updateLiveDataRegistration(0, titleText);
                if (titleText != null) {
                    titleTextValue = titleText.getValue();
                }
            }
            if ((dirtyFlags & 0x66L) != 0) {
                // read baseViewModel.passwordText
                LiveData<String> passwordText = null;
                if (viewModel != null) {
                    // The password text comes from getSubtitleText; its length decides whether the
                    // flag is read at all.
                    passwordText = viewModel.getSubtitleText();
                }
                updateLiveDataRegistration(1, passwordText);
                String passwordTextValue = null;
                if (passwordText != null) {
                    passwordTextValue = passwordText.getValue();
                }
                // A null value counts as length 0, so both null and an empty string give false.
                passwordNotEmpty = (passwordTextValue != null ? passwordTextValue.length() : 0) > 0;
                // baseViewModel.noPassword is only read while the password is not empty
                if (passwordNotEmpty) {
                    // 0x400 is a branch bit local to this pass that makes the next block read the
                    // flag. 0x200 marks the empty case, in which the flag is not read and slot 2's
                    // registration is left as it was.
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
        }
        boolean noPasswordValue = false;
        if ((dirtyFlags & 0x400L) != 0) {
            // read baseViewModel.noPassword
            LiveData<Boolean> noPassword = null;
            if (viewModel != null) {
                noPassword = viewModel.getEnabledFlag();
            }
            updateLiveDataRegistration(2, noPassword);
            // safeUnbox turns a null Boolean into false, so a missing model, LiveData or value all
            // leave the icon hidden.
            noPasswordValue = ViewDataBinding.safeUnbox(noPassword != null ? noPassword.getValue() : null);
        }
        int clearIconVisibility = 0;
        if ((dirtyFlags & 0x66L) != 0) {
            // Forces the result to false when the password is empty. For example, text abc with
            // the flag true gives VISIBLE, while empty text with the flag true gives GONE.
            if (!passwordNotEmpty) {
                noPasswordValue = false;
            }
            if (noPasswordValue) {
                dirtyFlags |= 0x100L;
            }
            else {
                dirtyFlags |= 0x80L;
            }
            clearIconVisibility = noPasswordValue ? View.VISIBLE : View.GONE;
        }
        // Each view is written only when its own mask matches, so a title-only change (0x1) leaves
        // the icon untouched.
        if ((dirtyFlags & 0x66L) != 0) {
            this.clearIcon.setVisibility(clearIconVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // A null title shows as empty text.
            TextViewBindingAdapter.setText(this.hintText, titleTextValue);
        }
    }
    // dirty flag: 0x1 titleText, 0x2 passwordText, 0x4 noPassword, 0x20 baseViewModel, 0x40 all
    public long mDirtyFlags = 0xffffffffffffffffL;
}
