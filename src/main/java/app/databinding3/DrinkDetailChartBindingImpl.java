/*
 * Connects the pet_activity_drink_detail_chart layout to the fields of DrinkDetailChartBinding and
 * keeps its two click listeners applied. The static tables tell mapBindings which slot of an
 * 18-entry array each view and each included layout lands in. The constructor casts those slots
 * into the superclass, makes the four chart-data bindings its children and ends with
 * invalidateAll. Setters and child change callbacks OR bits into mDirtyFlags under the object
 * lock. executeBindings takes and clears that mask, sets only the listeners whose bits are
 * present, then runs each child's pending bindings.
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

/**
 * <p>This class is a binding of the pet_activity_drink_detail_chart resource file that uses
 * the id to connect all views that have an ID with fields in this class.
 * </p>
 */
public class DrinkDetailChartBindingImpl extends DrinkDetailChartBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Eighteen matches the slot count given to mapBindings. Container slot 2 receives three
        // pet_item_chart_data includes at slots 5, 6 and 7, and container slot 4 receives one at
        // slot 8; these are the four chart-data bindings passed to the superclass.
        sIncludes = new IncludedLayouts(18);
        sIncludes.setIncludes(2,
                new String[]{"pet_item_chart_data", "pet_item_chart_data", "pet_item_chart_data"},
                new int[]{5, 6, 7},
                new int[]{R.layout.pet_item_chart_data, R.layout.pet_item_chart_data, R.layout.pet_item_chart_data});
        sIncludes.setIncludes(4,
                new String[]{"pet_item_chart_data"},
                new int[]{8},
                new int[]{R.layout.pet_item_chart_data});
        sViewsWithIds = new SparseIntArray();
        // Ids listed here take slots 9 to 17; slots 0 to 4 have no entry, so mapBindings finds
        // those views by their binding tags, which the constructor then clears.
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.cl_amount, 10);
        sViewsWithIds.put(R.id.tv_amount_title, 11);
        sViewsWithIds.put(R.id.date_tabLayout_amount, 12);
        sViewsWithIds.put(R.id.viewPager_amount, 13);
        sViewsWithIds.put(R.id.cl_frequency, 14);
        sViewsWithIds.put(R.id.tv_frequency_title, 15);
        sViewsWithIds.put(R.id.date_tabLayout_frequency, 16);
        sViewsWithIds.put(R.id.viewPager_frequency, 17);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x80 before
     * any binding runs.
     */
    public long mDirtyFlags = -1L;

    public DrinkDetailChartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    public DrinkDetailChartBindingImpl(DataBindingComponent bindingComponent, View root
     , Object[] bindings) {
        // Passes 4 as the local field count, one per chart-data binding, matching cases 0 to 3 of
        // onFieldChange.
        super(bindingComponent, root, 4
         , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
         , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
         , (com.galdatec.pet.pet.widget.DateSelectView) bindings[1]
         , (com.galdatec.pet.pet.widget.DateSelectView) bindings[3]
         , (com.melranix.widget.VsTabLayout) bindings[12]
         , (com.melranix.widget.VsTabLayout) bindings[16]
         , (PetItemChartDataBinding) bindings[5]
         , (PetItemChartDataBinding) bindings[6]
         , (PetItemChartDataBinding) bindings[7]
         , (PetItemChartDataBinding) bindings[8]
         , (android.widget.LinearLayout) bindings[2]
         , (android.widget.LinearLayout) bindings[4]
         , (PetToolBar) bindings[9]
         , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
         , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
         , (androidx.viewpager2.widget.ViewPager2) bindings[13]
         , (androidx.viewpager2.widget.ViewPager2) bindings[17]
        );
        this.amountDateSelect.setTag(null);
        this.frequencyDateSelect.setTag(null);
        // Makes this binding the parent of each included one, so a rebind requested by a child is
        // routed through this binding.
        setContainedBinding(this.chartDataFirst);
        setContainedBinding(this.chartDataSecond);
        setContainedBinding(this.chartDataThird);
        setContainedBinding(this.chartDataFourth);
        this.amountContainer.setTag(null);
        this.frequencyContainer.setTag(null);
        // rootLayout belongs to this class, so it can only be assigned after super returns; root
        // slot 0 has no entry in sViewsWithIds.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // invalidateAll must come last because it touches the four chart-data fields that super
        // has just set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x80 is the all bit; in executeBindings it passes both the 0xc0 and the 0x90
                // tests, so a full pass reapplies both listeners.
                mDirtyFlags = 0x80L;
        }
        // Children are invalidated too, so a full pass also refreshes every included chart-data
        // layout.
        chartDataFirst.invalidateAll();
        chartDataSecond.invalidateAll();
        chartDataThird.invalidateAll();
        chartDataFourth.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding counts as pending here, since executeBindings runs
        // each of them.
        if (chartDataFirst.hasPendingBindings()) {
            return true;
        }
        if (chartDataSecond.hasPendingBindings()) {
            return true;
        }
        if (chartDataThird.hasPendingBindings()) {
            return true;
        }
        if (chartDataFourth.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than the three handled below end as false, telling the caller the variable
        // does not belong to this layout.
        boolean variableSet = true;
        if (BR.amountClickListener == variableId) {
            setAmountClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.drinkViewModel == variableId) {
            setViewModel((com.galdatec.pet.pet.ui.drink.chart.DrinkDetailChartViewModel) variable);
        }
        else if (BR.frequencyClickListener == variableId) {
            setFrequencyClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAmountClickListener(@Nullable android.view.View.OnClickListener AmountClickListener) {
        this.mAmountClickListener = AmountClickListener;
        synchronized(this) {
            // Bit 0x40 alone passes the 0xc0 test in executeBindings but not the 0x90 test, so
            // only the amount date selector gets a new listener.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.amountClickListener);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.galdatec.pet.pet.ui.drink.chart.DrinkDetailChartViewModel ViewModel) {
        // Only stores the model: no dirty bit is set and no rebind is requested, and
        // executeBindings reads no value from it.
        this.mViewModel = ViewModel;
    }
    @Override
    public void setFrequencyClickListener(@Nullable android.view.View.OnClickListener FrequencyClickListener) {
        this.mFrequencyClickListener = FrequencyClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.frequencyClickListener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        chartDataFirst.setLifecycleOwner(lifecycleOwner);
        chartDataSecond.setLifecycleOwner(lifecycleOwner);
        chartDataThird.setLifecycleOwner(lifecycleOwner);
        chartDataFourth.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases 0 to 3 map to the four chart-data bindings; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeChartDataFirst((PetItemChartDataBinding) object, fieldId);
            case 1 :
                return onChangeChartDataSecond((PetItemChartDataBinding) object, fieldId);
            case 2 :
                return onChangeChartDataThird((PetItemChartDataBinding) object, fieldId);
            case 3 :
                return onChangeChartDataFourth((PetItemChartDataBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeChartDataFirst(PetItemChartDataBinding ChartDataFirst, int fieldId) {
        // Only a whole-binding change (BR._all) marks bit 0x1, and a single-property id returns
        // false. executeBindings tests no bit for this child, but the bit keeps hasPendingBindings
        // true until the next pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeChartDataSecond(PetItemChartDataBinding ChartDataSecond, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeChartDataThird(PetItemChartDataBinding ChartDataThird, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeChartDataFourth(PetItemChartDataBinding ChartDataFourth, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter running meanwhile sets its bit again for
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener frequencyClickListener = mFrequencyClickListener;
        android.view.View.OnClickListener amountClickListener = mAmountClickListener;
        // 0xc0 is all (0x80) plus amountClickListener (0x40); a null listener is passed through as
        // well, which removes any earlier one.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.amountDateSelect.setOnClickListener(amountClickListener);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.frequencyDateSelect.setOnClickListener(frequencyClickListener);
        }
        // Children run after the listeners are set; executeBindingsOn lets each included binding
        // apply its own pending changes.
        executeBindingsOn(chartDataFirst);
        executeBindingsOn(chartDataSecond);
        executeBindingsOn(chartDataThird);
        executeBindingsOn(chartDataFourth);
    }
    /* flag mapping
        flag 0 (0x1L): chartDataFirst
        flag 1 (0x2L): chartDataSecond
        flag 2 (0x4L): chartDataThird
        flag 3 (0x8L): chartDataFourth
        flag 4 (0x10L): frequencyClickListener
        flag 6 (0x40L): amountClickListener
        flag 7 (0x80L): all
    flag mapping end*/
}
