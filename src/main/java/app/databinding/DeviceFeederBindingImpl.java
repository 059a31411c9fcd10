/*
 * Binds the feeder main fragment, which nests six child bindings: a banner alert, a base info
 * block and four operation items. Construction maps fifteen slots, registers each child with
 * setContainedBinding, then invalidates. invalidateAll, hasPendingBindings and executeBindings
 * each reach all six children. As a result the fragment counts as pending while any child does,
 * and one pass runs every child after clearing its own flag. The FeederMainViewModel is stored but
 * bound to no view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.galdatec.pet.BR;
import com.galdatec.pet.device.R;
import com.galdatec.pet.device.ui.device.feeder.FeederMainViewModel;

/**
 * Binds device_fragment_feeder_main: each view is found by its tag (binding_N) and the included layouts by their
 * roots; the variables are stored for the screen and bind nothing by themselves.
 */
public class DeviceFeederBindingImpl extends FeederMainFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // The size 15 matches the slot count given to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // Under the root (index 0), two layouts are included: the banner alert fills slot 2 and
        // the base info fills slot 3. The name, slot and layout-id arrays are read by position, so
        // they must stay the same length and order.
        sIncludes.setIncludes(0, new String[]{"device_item_banner_alert", "device_item_feeder_base_info"}, new int[]{2, 3}, new int[]{com.galdatec.pet.device.R.layout.device_item_banner_alert, com.galdatec.pet.device.R.layout.device_item_feeder_base_info});
        // Under the view at slot 9, the LinearLayout, the same operation layout is included four
        // times, filling slots 4, 5, 8 and 10; these slot numbers decide which operation field
        // each copy becomes.
        sIncludes.setIncludes(9, new String[]{"device_item_feeder_operation", "device_item_feeder_operation", "device_item_feeder_operation", "device_item_feeder_operation"}, new int[]{4, 5, 8, 10}, new int[]{com.galdatec.pet.device.R.layout.device_item_feeder_operation, com.galdatec.pet.device.R.layout.device_item_feeder_operation, com.galdatec.pet.device.R.layout.device_item_feeder_operation, com.galdatec.pet.device.R.layout.device_item_feeder_operation});
    }

    /**
     * All bits set until invalidateAll narrows it to bit 1; this flag covers only the parent, and
     * the children keep their own.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DeviceFeederBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: 0 is the root and 1 to 14 hold views or included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, null));
    }

    private DeviceFeederBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 3, 4, 5, 8 and 10 arrive as bindings rather than views because sIncludes placed
        // included layouts there. Which of the four FeederOperationItemBinding fields gets which
        // slot is fixed only by parameter position.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (BannerAlertBinding) bindings[2]
            , (DeviceFeederBaseInfoBinding) bindings[3]
            , (FeederOperationItemBinding) bindings[4]
            , (FeederOperationItemBinding) bindings[5]
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[7]
            , (FeederOperationItemBinding) bindings[8]
            , (LinearLayout) bindings[9]
            , (FeederOperationItemBinding) bindings[10]
            , (RecyclerView) bindings[11]
            , (NestedScrollView) bindings[12]
            , (AppCompatTextView) bindings[13]
            , (AppCompatTextView) bindings[14]);

        // Registering each child makes this binding its container, so a child's rebind request is
        // forwarded to this parent. Without it, the children would schedule their own passes apart
        // from the fragment.
        setContainedBinding(this.tankInfo);
        setContainedBinding(this.layoutFeederBaseInfo);
        setContainedBinding(this.llExtraMeal);
        setContainedBinding(this.llFeedingPlan);
        setContainedBinding(this.llMealCall);
        setContainedBinding(this.llZeroOut);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Each child is invalidated too, so a full refresh reaches the included layouts as well.
        tankInfo.invalidateAll();
        layoutFeederBaseInfo.invalidateAll();
        llExtraMeal.invalidateAll();
        llFeedingPlan.invalidateAll();
        llMealCall.invalidateAll();
        llZeroOut.invalidateAll();
        // One request after all flags are set covers the parent and every child.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        // The first child still dirty makes the whole binding pending; the remaining checks are
        // skipped.
        if (tankInfo.hasPendingBindings()) return true;
        if (layoutFeederBaseInfo.hasPendingBindings()) return true;
        if (llExtraMeal.hasPendingBindings()) return true;
        if (llFeedingPlan.hasPendingBindings()) return true;
        if (llMealCall.hasPendingBindings()) return true;
        if (llZeroOut.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((FeederMainViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FeederMainViewModel viewModel) {
        // Stored only and not passed on to any child binding.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The own flag is cleared first. Each child is then asked to run its own pending
            // bindings, in the same order the children were registered, ending with llZeroOut.
            mDirtyFlags = 0;
        }
        executeBindingsOn(tankInfo);
        executeBindingsOn(layoutFeederBaseInfo);
        executeBindingsOn(llExtraMeal);
        executeBindingsOn(llFeedingPlan);
        executeBindingsOn(llMealCall);
        executeBindingsOn(llZeroOut);
    }
}
