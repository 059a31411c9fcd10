/*
 * Connects the views of a layout that has a toolbar, two tip panels and two buttons to the binding
 * base class, and accepts three view-model variables without binding any of them to a view. The
 * two-argument constructor maps the view tree into a 13-slot array using the id table built in the
 * static block. It then hands each slot, by position, to the superclass constructor. The setters
 * only store references, and executeBindings only clears the dirty flags, so no view-model value
 * reaches a view in this class.
 */
package app.netconfig.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdatec.pet.network.config.R;

public class TroubleshootBindingImpl extends WifiNotFindFragmentBinding {

    /**
     * Null because the layout includes no other bound layouts.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root layout, so the
        // ids take 1 to 12 and the array needs 13 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.cl_faq1, 3);
        sViewsWithIds.put(R.id.iv_tip1, 4);
        sViewsWithIds.put(R.id.tv_tip1, 5);
        sViewsWithIds.put(R.id.tv_dummy1, 6);
        sViewsWithIds.put(R.id.cl_faq2, 7);
        sViewsWithIds.put(R.id.iv_tip2, 8);
        sViewsWithIds.put(R.id.tv_tip2, 9);
        sViewsWithIds.put(R.id.tv_dummy2, 10);
        sViewsWithIds.put(R.id.bt_try_again, 11);
        sViewsWithIds.put(R.id.bt_exit, 12);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TroubleshootBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns the array read by the next constructor; the count 13
        // must exceed the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public TroubleshootBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a local field count of 0, since onFieldChange tracks no observable fields. The
        // views follow the superclass's parameter order, which is not slot order: bindings[12]
        // comes first and bindings[2] last.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (com.melranix.widget.ToolBar) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // setRootTag then stores this binding on root, which lets a later bind of the same view
        // find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit this class sets; any non-zero value makes hasPendingBindings
                // report true until executeBindings clears it.
                mDirtyFlags = 0x8L;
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
        // Only stores the reference: no dirty bit is set and no rebind is requested.
        this.mMainViewModel = MainViewModel;
    }
    @Override
    public void setUiViewModel(@Nullable com.galdatec.pet.network.config.viewmodel.NetworkConfigUIViewModel UiViewModel) {
        this.mUiViewModel = UiViewModel;
    }
    @Override
    public void setBaseViewModel(@Nullable com.galdatec.pet.network.config.viewmodel.base.BaseConfigViewModel BaseViewModel) {
        this.mBaseViewModel = BaseViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields registered, every change notification is declined and never causes
        // a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Sets no view property; clearing the flags is all that turns hasPendingBindings back to
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
