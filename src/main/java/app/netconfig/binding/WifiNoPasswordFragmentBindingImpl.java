/*
 * Binds the Wi-Fi screen for a network without a password. Its only expression writes the subtitle
 * text from the LiveData returned by the base view model's getHintText. Views are found with
 * mapBindings and passed to the parent. The LiveData is observed under local field 0, so a change
 * sets dirty bit 0x1. setBaseViewModel sets 0x8, invalidateAll sets 0x10, and executeBindings runs
 * the expression when any bit in 0x19 is set, registering the observer again first.
 */
package app.netconfig.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdatec.pet.BR;

public class WifiNoPasswordFragmentBindingImpl extends WifiNoPasswordFragmentBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1, the subtitle, has no id entry and is found by its binding tag. With the root in
        // slot 0, that gives 7 slots.
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.toolbar, 2);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.tv_title, 3);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.iv_wifi, 4);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.tv_no_password_tip, 5);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.bt_next, 6);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    public WifiNoPasswordFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public WifiNoPasswordFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observable local field: the hint LiveData kept in slot 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.melranix.widget.ToolBar) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // The subtitle holds the binding expression, so its tag is cleared after mapping.
        this.tvSubtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 & 0x19 is nonzero, so the first pass writes the subtitle even before any
                // view model is set, using null text.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids this layout does not declare return false, so callers learn that the variable was
        // ignored.
        if (BR.mainViewModel == variableId) {
            setMainViewModel((com.galdatec.pet.network.config.viewmodel.NetworkConfigMainViewModel) variable);
        }
        else if (BR.uiViewModel == variableId) {
            setUiViewModel((com.galdatec.pet.network.config.viewmodel.NetworkConfigUIViewModel) variable);
        }
        else if (BR.baseViewModel == variableId) {
            setBaseViewModel((com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainViewModel(@Nullable com.galdatec.pet.network.config.viewmodel.NetworkConfigMainViewModel MainViewModel) {
        // No dirty bit and no binding pass, because executeBindings never reads this view model.
        this.mMainViewModel = MainViewModel;
    }
    @Override
    public void setUiViewModel(@Nullable com.galdatec.pet.network.config.viewmodel.NetworkConfigUIViewModel UiViewModel) {
        this.mUiViewModel = UiViewModel;
    }
    @Override
    public void setBaseViewModel(@Nullable com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel BaseViewModel) {
        this.mBaseViewModel = BaseViewModel;
        synchronized(this) {
            // Bit 0x8 makes the next pass ask this view model again for its hint LiveData.
            mDirtyFlags |= 0x8L;
        }
        // Property listeners on this binding hear of the change before the pass is scheduled.
        notifyPropertyChanged(BR.baseViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the LiveData registered in executeBindings, which is why it is cast
                // to a String LiveData here.
                return onChangeViewModelText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelText, int fieldId) {
        // Only a change reported for the whole object sets bit 0x1. Any other field id is ignored
        // and returns false.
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
        synchronized(this) {
            // The flags are copied and cleared under the lock, so updates made during this pass
            // queue another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTextGetViewModelText = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelText = null;
        com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel baseViewModel = mBaseViewModel;

        if ((dirtyFlags & 0x19L) != 0) {

                if (baseViewModel != null) {
                    viewModelText = baseViewModel.getHintText();
                }
                // When no base view model is set, null is registered, which removes the previous
                // observer.
                updateLiveDataRegistration(0, viewModelText);

            if ((dirtyFlags & 0x19L) != 0) {
                    // A missing view model or a LiveData without a value both leave the text null.
                    viewModelTextGetViewModelText = viewModelText != null ? viewModelText.getValue() : null;
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Example: setBaseViewModel sets 0x8, and 0x8 & 0x19 = 0x8, so this line runs with the
            // hint's current value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, viewModelTextGetViewModelText);
        }
    }
    // dirty flags: 0x1 observed LiveData changed, 0x8 base view model set, 0x10 invalidate all
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
