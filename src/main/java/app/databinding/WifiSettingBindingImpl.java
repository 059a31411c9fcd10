/*
 * Wraps the WiFi-setting screen's layout, which includes the same general setting-item layout
 * three times, and drives those three child bindings from this one. Construction maps the views
 * into nine slots, registers the children and marks everything dirty. invalidateAll,
 * hasPendingBindings and executeBindings each act on this binding's flag word first and then pass
 * the same call on to firstItem, secondItem and thirdItem. As a result, a pass on this binding
 * also runs the children's pending work.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.galdatec.pet.BR;
import com.galdatec.pet.device.R;
import com.galdatec.pet.device.ui.device.setting.wifisetting.WifiSettingViewModel;
import com.galdatec.pet.widget.PetToolBar;

/**
 * Binds device_activity_wifi_setting: each view is found by its tag (binding_N) and the included layouts by their
 * roots; the variables are stored for the screen and bind nothing by themselves.
 */
public class WifiSettingBindingImpl extends WifiSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Index 0 means the three includes sit directly under the root. They fill slots 4, 5 and
        // 6, the same slots the constructor casts to SettingItemGeneralBinding.
        sIncludes.setIncludes(0, new String[]{"device_setting_item_general", "device_setting_item_general", "device_setting_item_general"}, new int[]{4, 5, 6}, new int[]{com.galdatec.pet.device.R.layout.device_setting_item_general, com.galdatec.pet.device.R.layout.device_setting_item_general, com.galdatec.pet.device.R.layout.device_setting_item_general});
    }

    /**
     * The all-ones start value is replaced by 0x1 as soon as the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public WifiSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indices 0 to 8. With no id table, only the tagged views and the three
        // includes are filled.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, null));
    }

    private WifiSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (SettingItemGeneralBinding) bindings[4]
            , (SettingItemGeneralBinding) bindings[5]
            , (SettingItemGeneralBinding) bindings[6]
            , (PetToolBar) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]);

        // Marking each child as contained forwards the child's own rebind requests to this
        // binding, so it is refreshed as part of this one.
        setContainedBinding(this.firstItem);
        setContainedBinding(this.secondItem);
        setContainedBinding(this.thirdItem);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating the children before requestRebind means the scheduled pass finds all four
        // bindings dirty.
        firstItem.invalidateAll();
        secondItem.invalidateAll();
        thirdItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        // Work pending in any one child counts, even when this binding's own flag is already
        // clear.
        if (firstItem.hasPendingBindings()) return true;
        if (secondItem.hasPendingBindings()) return true;
        if (thirdItem.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((WifiSettingViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable WifiSettingViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings now, inside this pass, in item
        // order.
        executeBindingsOn(firstItem);
        executeBindingsOn(secondItem);
        executeBindingsOn(thirdItem);
    }
}
