/*
 * Binds the Wi-Fi list screen. It collects eight views, passes seven to the WifiListBinding
 * constructor and keeps the root itself. Its one expression sets the toolbar's back icon from the
 * LiveData returned by the base view model's getProgressPercent. That LiveData is observed under
 * local field 0, so a change sets dirty bit 0x1. Setting the base view model sets bit 0x8,
 * invalidateAll sets 0x10, and executeBindings acts on any bit in 0x19. The main and UI view
 * models are only stored.
 */
package app.netconfig.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdatec.pet.BR;

public class WifiListFragmentBindingImpl extends WifiListBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids start at slot 2 because slot 0 is the root and slot 1, the toolbar, has no id entry
        // and is found by its binding tag. That makes 8 slots.
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.tv_title, 2);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.tv_content, 3);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.tv_mac, 4);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.cl_wifi_not_find, 5);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.tv_wifi_not_find, 6);
        sViewsWithIds.put(com.galdatec.pet.network.config.R.id.rv_wifi_list, 7);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    public WifiListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public WifiListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observable local field: the back-icon LiveData registered in slot 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.melranix.widget.ToolBar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // The toolbar carries the expression, so its tag is cleared after mapping, just like the
        // root's.
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 & 0x19 is nonzero, so the next pass sets the back icon even with no view
                // model, and the icon is then 0.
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
        // Unknown ids return false. A value of the wrong type for a known id throws
        // ClassCastException at the cast.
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
        // Stored without a dirty bit or a binding pass, since executeBindings never reads it.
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
            // Bit 0x8 makes the next executeBindings ask this view model again for its LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.baseViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBackIcon((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelBackIcon(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelBackIcon, int fieldId) {
        // Only a change reported for the whole object (BR._all) sets bit 0x1. Other field ids
        // return false and schedule nothing.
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
            // The flags are copied and zeroed under the lock, so changes that arrive during the
            // pass set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelBackIconGet = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelBackIcon = null;
        com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel baseViewModel = mBaseViewModel;

        if ((dirtyFlags & 0x19L) != 0) {

                if (baseViewModel != null) {
                    // With a null base view model the LiveData stays null, so registering it drops
                    // any earlier observer and the icon becomes 0.
                    viewModelBackIcon = baseViewModel.getProgressPercent();
                }
                updateLiveDataRegistration(0, viewModelBackIcon);

            if ((dirtyFlags & 0x19L) != 0) {
                    // safeUnbox turns a null value into 0, so a LiveData with no value yet also
                    // gives icon 0.
                    viewModelBackIconGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBackIcon != null ? viewModelBackIcon.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.toolbar.setBackIcon(viewModelBackIconGet);
        }
    }
    // dirty flags: 0x1 observed LiveData changed, 0x8 base view model set, 0x10 invalidate all
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
