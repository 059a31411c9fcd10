/*
 * Implements the chart screen binding. It maps the inflated view tree into an 18-slot array,
 * registers the four included chart bindings as children and tracks pending work in the bit mask
 * dirtyFlags. The listener setters set a bit and request a rebind. executeBindings takes the mask,
 * applies the listeners whose bits are set, then flushes the includes. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each reach all four children.
 */
package app.databinding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.galdatec.pet.pet.R;
import com.galdatec.pet.pet.ui.feed.FeedDetailChartViewModel;
import com.galdatec.pet.pet.widget.DateSelectView;
import com.galdatec.pet.widget.PetToolBar;
import com.melranix.widget.VsTabLayout;

import com.galdatec.pet.BR;

public class FeedDetailChartBindingImpl extends FeedDetailChartBinding {
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The slot count of 18 matches the size passed to mapBindings. Index 2, the amount
        // container, holds includes at slots 5, 6 and 7, and index 4, the speed container, holds
        // one at slot 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(2,
                new String[]{"pet_item_chart_data", "pet_item_chart_data", "pet_item_chart_data"},
                new int[]{5, 6, 7},
                new int[]{R.layout.pet_item_chart_data, R.layout.pet_item_chart_data, R.layout.pet_item_chart_data});
        sIncludes.setIncludes(4,
                new String[]{"pet_item_chart_data"},
                new int[]{8},
                new int[]{R.layout.pet_item_chart_data});
        // Views found by id rather than by binding tag go into slots 9 to 17, which the
        // constructor reads back by those numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.cl_amount, 10);
        sViewsWithIds.put(R.id.tv_amount_title, 11);
        sViewsWithIds.put(R.id.date_tabLayout_amount, 12);
        sViewsWithIds.put(R.id.viewPager_amount, 13);
        sViewsWithIds.put(R.id.cl_speed, 14);
        sViewsWithIds.put(R.id.tv_speed_title, 15);
        sViewsWithIds.put(R.id.date_tabLayout_speed, 16);
        sViewsWithIds.put(R.id.viewPager_speed, 17);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Bits 0x1 to 0x8 mark the four included bindings, 0x20 the speed listener, 0x40 the amount
     * listener and 0x80 a full refresh. Starting at -1 sets every bit until the constructor's
     * invalidateAll replaces it with 0x80.
     */
    public long dirtyFlags = -1;

    public FeedDetailChartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    public FeedDetailChartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the local field count: one slot for each included chart binding, matching the
        // cases handled in onFieldChange.
        super(bindingComponent, root, 4
                , (ConstraintLayout) bindings[10]
                , (ConstraintLayout) bindings[14]
                , (DateSelectView) bindings[1]
                , (DateSelectView) bindings[3]
                , (VsTabLayout) bindings[12]
                , (VsTabLayout) bindings[16]
                , (PetItemChartDataBinding) bindings[5]
                , (PetItemChartDataBinding) bindings[6]
                , (PetItemChartDataBinding) bindings[7]
                , (PetItemChartDataBinding) bindings[8]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[4]
                , (PetToolBar) bindings[9]
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[15]
                , (ViewPager2) bindings[13]
                , (ViewPager2) bindings[17]
        );
        this.amountDateSelect.setTag(null);
        this.speedDateSelect.setTag(null);
        // Each include is registered as contained by this binding, so its own rebind requests go
        // through this parent.
        setContainedBinding(this.amountChartFirst);
        setContainedBinding(this.amountChartSecond);
        setContainedBinding(this.amountChartThird);
        setContainedBinding(this.speedChart);
        this.amountContainer.setTag(null);
        this.speedContainer.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from that view
        // later. invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x80 alone already selects every update in
            // executeBindings.
            dirtyFlags = 0x80L;
        }
        amountChartFirst.invalidateAll();
        amountChartSecond.invalidateAll();
        amountChartThird.invalidateAll();
        speedChart.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The binding's own flags are checked first, under the lock. Pending work in any one
            // child is enough to return true.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (amountChartFirst.hasPendingBindings()) {
            return true;
        }
        if (amountChartSecond.hasPendingBindings()) {
            return true;
        }
        if (amountChartThird.hasPendingBindings()) {
            return true;
        }
        if (speedChart.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown id returns false, so callers can tell the variable does not belong to this
        // layout. A value of the wrong type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((FeedDetailChartViewModel) variable);
        } else if (BR.speedClickListener == variableId) {
            setSpeedClickListener((android.view.View.OnClickListener) variable);
        } else if (BR.amountClickListener == variableId) {
            setAmountClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FeedDetailChartViewModel _viewModel) {
        // Only the field is stored; nothing marks it dirty, and executeBindings reads nothing from
        // the view model.
        this.mViewModel = _viewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        amountChartFirst.setLifecycleOwner(lifecycleOwner);
        amountChartSecond.setLifecycleOwner(lifecycleOwner);
        amountChartThird.setLifecycleOwner(lifecycleOwner);
        speedChart.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index 0 to 3, in the order the includes are listed; any other
        // id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeAmountChartFirst((PetItemChartDataBinding) object, fieldId);
            case 1:
                return onChangeAmountChartSecond((PetItemChartDataBinding) object, fieldId);
            case 2:
                return onChangeAmountChartThird((PetItemChartDataBinding) object, fieldId);
            case 3:
                return onChangeSpeedChart((PetItemChartDataBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeAmountChartFirst(PetItemChartDataBinding AmountChartFirst, int fieldId) {
        // Only a whole-binding change counts. It sets bit 0x1 and returns true, which makes
        // ViewDataBinding request a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeAmountChartSecond(PetItemChartDataBinding AmountChartSecond, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeAmountChartThird(PetItemChartDataBinding AmountChartThird, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSpeedChart(PetItemChartDataBinding SpeedChart, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The mask is copied and zeroed in one locked step, so bits that setters set while this
        // runs are kept for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener SpeedClick = mSpeedClickListener;
        android.view.View.OnClickListener AmountClick = mAmountClickListener;

        // 0xc0 is 0x80 | 0x40, so the amount listener is reapplied after a full refresh or after
        // its own setter. For example, after setSpeedClickListener alone the mask is 0x20. Then
        // 0x20 & 0xc0 is 0, and only the next check fires, since 0x20 & 0xa0 = 0x20.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.amountDateSelect.setOnClickListener(AmountClick);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.speedDateSelect.setOnClickListener(SpeedClick);
        }
        // The includes are flushed only after this binding's own views have been updated.
        executeBindingsOn(amountChartFirst);
        executeBindingsOn(amountChartSecond);
        executeBindingsOn(amountChartThird);
        executeBindingsOn(speedChart);
    }

    @Override
    public void setSpeedClickListener(@Nullable android.view.View.OnClickListener SpeedClickListener) {
        this.mSpeedClickListener = SpeedClickListener;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        // Observers of this binding hear of the change before the rebind is scheduled; the view
        // itself changes only when executeBindings runs.
        notifyPropertyChanged(BR.speedClickListener);
        super.requestRebind();
    }

    @Override
    public void setAmountClickListener(@Nullable android.view.View.OnClickListener AmountClickListener) {
        this.mAmountClickListener = AmountClickListener;
        synchronized (this) {
            // Bit 0x40 is what the 0xc0 check in executeBindings looks for.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.amountClickListener);
        super.requestRebind();
    }
}
