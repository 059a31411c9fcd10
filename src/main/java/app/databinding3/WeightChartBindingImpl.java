/*
 * Connects a weight chart layout to WeightManageActivityBinding and keeps one click listener
 * applied to the date selector. mapBindings fills an 18-slot array, with the
 * pet_include_weight_nogoal binding at slot 3 inside the container at slot 1. The constructor
 * passes slots to the superclass, keeps the root and that container as its own fields, and makes
 * the included binding its child. setClickHandler and the child's change callback OR bits into
 * mDirtyFlags under the lock. executeBindings takes and clears the mask, applies the listener when
 * needed, then runs the child.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.galdatec.pet.BR;
import com.galdatec.pet.pet.R;
import com.galdatec.pet.widget.PetToolBar;

public class WeightChartBindingImpl extends WeightManageActivityBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Eighteen matches the mapBindings slot count; container slot 1 holds one included layout
        // whose binding lands at slot 3 and becomes includedItem.
        sIncludes = new IncludedLayouts(18);
        sIncludes.setIncludes(1,
                new String[]{"pet_include_weight_nogoal"}, new int[]{3},
                new int[]{ R.layout.pet_include_weight_nogoal});
        sViewsWithIds = new SparseIntArray();
        // Listed ids take slots 4 to 17; slots 0, 1 and 2 are found by their binding tags, which
        // the constructor clears.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.weight_scrollview, 5);
        sViewsWithIds.put(R.id.pet_rv_avatar, 6);
        sViewsWithIds.put(R.id.feed_weight_chart, 7);
        sViewsWithIds.put(R.id.pet_weight_title, 8);
        sViewsWithIds.put(R.id.date_tabLayout, 9);
        sViewsWithIds.put(R.id.viewPager2, 10);
        sViewsWithIds.put(R.id.weight_chart_data, 11);
        sViewsWithIds.put(R.id.ct_last_wight, 12);
        sViewsWithIds.put(R.id.ct_avg_weight, 13);
        sViewsWithIds.put(R.id.ct_max_weight, 14);
        sViewsWithIds.put(R.id.ct_min_weight, 15);
        sViewsWithIds.put(R.id.ct_record_days, 16);
        sViewsWithIds.put(R.id.weight_btn_weight, 17);
    }

    @NonNull
    public final ConstraintLayout rootLayout5;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout weightNoGoalLayout;
    /**
     * Every bit is set at first, but invalidateAll at the end of the constructor replaces this
     * with 0x8.
     */
    public long mDirtyFlags = -1L;

    public WeightChartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    public WeightChartBindingImpl(DataBindingComponent bindingComponent, View root
     , Object[] bindings) {
        // Local field count 1 reserves one observed field for the included binding, matching case
        // 0 in onFieldChange; slot 3 is cast to WeightNoGoalBinding, not to a view.
        super(bindingComponent, root, 1
         , (com.galdatec.pet.pet.ui.chart.view.CustomTextView) bindings[13]
         , (com.galdatec.pet.pet.ui.chart.view.CustomTextView) bindings[12]
         , (com.galdatec.pet.pet.ui.chart.view.CustomTextView) bindings[14]
         , (com.galdatec.pet.pet.ui.chart.view.CustomTextView) bindings[15]
         , (com.galdatec.pet.pet.ui.chart.view.CustomTextView) bindings[16]
         , (com.galdatec.pet.pet.widget.DateSelectView) bindings[2]
         , (com.melranix.widget.VsTabLayout) bindings[9]
         , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
         , (WeightNoGoalBinding) bindings[3]
         , (com.galdatec.pet.pet.widget.PetListRecycleView) bindings[6]
         , (android.widget.TextView) bindings[8]
         , (PetToolBar) bindings[4]
         , (androidx.viewpager2.widget.ViewPager2) bindings[10]
         , (android.widget.Button) bindings[17]
         , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
         , (androidx.core.widget.NestedScrollView) bindings[5]
        );
        this.dateSelectView.setTag(null);
        // Both fields belong to this class, so they can only be assigned once super has returned;
        // their tags are cleared as they are captured.
        this.rootLayout5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout5.setTag(null);
        this.weightNoGoalLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.weightNoGoalLayout.setTag(null);
        // Makes this binding the parent of includedItem, so a rebind the child requests goes
        // through this binding.
        setContainedBinding(this.includedItem);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x8 is the all bit; it passes the 0xa test in executeBindings, so a full pass
                // reapplies the click handler.
                mDirtyFlags = 0x8L;
        }
        includedItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.clickHandler == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else if (BR.weightViewModel == variableId) {
            setViewModel((com.galdatec.pet.pet.ui.weight.WeightManageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x2 passes the 0xa test in executeBindings, so the next pass gives the date
            // selector this listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.galdatec.pet.pet.ui.weight.WeightManageViewModel ViewModel) {
        // Only stores the model; no bit is set, no rebind is requested, and executeBindings reads
        // nothing from it.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedItem((WeightNoGoalBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIncludedItem(WeightNoGoalBinding IncludedItem, int fieldId) {
        // Only a whole-binding change marks bit 0x1, which executeBindings does not test but which
        // keeps hasPendingBindings true until the next pass.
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
        // Snapshot and clear under the lock, so a setter running meanwhile re-marks its bit for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickHandler = mClickHandler;
        // 0xa combines all (0x8) and clickHandler (0x2); after only setClickHandler the mask is
        // 0x2, and 0x2 & 0xa is nonzero, so the listener is set, null included.
        if ((dirtyFlags & 0xaL) != 0) {
            this.dateSelectView.setOnClickListener(clickHandler);
        }
        executeBindingsOn(includedItem);
    }
    /* flag mapping
        flag 0 (0x1L): includedItem
        flag 1 (0x2L): clickHandler
        flag 3 (0x8L): all
    flag mapping end*/
}
