/*
 * Declares the view handles and bindable variables of the pet_activity_drink_detail_chart layout,
 * along with the static entry points that create the binding. The inflate overloads without a
 * component use the library's default component, and every inflate overload ends in
 * inflateInternal with that layout id. The bind overloads wrap a view that is already inflated.
 * The constructor only stores views that a concrete subclass has already located. The three
 * variable setters are abstract, so the subclass decides how a change is recorded, and the getters
 * read the m fields that those setters write.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galdatec.pet.pet.R;
import com.galdatec.pet.pet.ui.drink.chart.DrinkDetailChartViewModel;
import com.galdatec.pet.pet.widget.DateSelectView;
import com.galdatec.pet.widget.PetToolBar;
import com.melranix.widget.VsTabLayout;

public abstract class DrinkDetailChartBinding extends ViewDataBinding {

    @Bindable
    public View.OnClickListener mAmountClickListener;
    @Bindable
    public DrinkDetailChartViewModel mViewModel;
    @Bindable
    public View.OnClickListener mFrequencyClickListener;
    @NonNull
    public final ConstraintLayout amountLayout;

    @NonNull
    public final ConstraintLayout frequencyLayout;

    @NonNull
    public final DateSelectView amountDateSelect;

    @NonNull
    public final DateSelectView frequencyDateSelect;

    @NonNull
    public final VsTabLayout amountTabLayout;

    @NonNull
    public final VsTabLayout frequencyTabLayout;

    /**
     * These are bindings of included layouts rather than plain views; each keeps its own dirty
     * state, which the subclass folds into this binding's pending and rebind checks.
     */
    @NonNull
    public final PetItemChartDataBinding chartDataFirst;

    @NonNull
    public final PetItemChartDataBinding chartDataSecond;

    @NonNull
    public final PetItemChartDataBinding chartDataThird;

    @NonNull
    public final PetItemChartDataBinding chartDataFourth;

    @NonNull
    public final LinearLayout amountContainer;

    @NonNull
    public final LinearLayout frequencyContainer;

    @NonNull
    public final PetToolBar toolBar;

    @NonNull
    public final AppCompatTextView amountTitle;

    @NonNull
    public final AppCompatTextView frequencyTitle;

    @NonNull
    public final ViewPager2 amountPager;

    @NonNull
    public final ViewPager2 frequencyPager;
    /**
     * _localFieldCount tells the base class how many observable fields to track; the subclass
     * passes 4, one per included chart-data binding. No argument is checked, so each handle is
     * whatever the caller cast from its bindings array.
     */
    public DrinkDetailChartBinding(Object _bindingComponent, View _root, int _localFieldCount
     , ConstraintLayout amountLayout, ConstraintLayout frequencyLayout, DateSelectView amountDateSelect
     , DateSelectView frequencyDateSelect, VsTabLayout amountTabLayout, VsTabLayout
     frequencyTabLayout, PetItemChartDataBinding chartDataFirst, PetItemChartDataBinding
     chartDataSecond, PetItemChartDataBinding chartDataThird, PetItemChartDataBinding
     chartDataFourth, LinearLayout amountContainer, LinearLayout frequencyContainer,
     PetToolBar toolBar, AppCompatTextView amountTitle, AppCompatTextView frequencyTitle,
     ViewPager2 amountPager, ViewPager2 frequencyPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountLayout = amountLayout;
        this.frequencyLayout = frequencyLayout;
        this.amountDateSelect = amountDateSelect;
        this.frequencyDateSelect = frequencyDateSelect;
        this.amountTabLayout = amountTabLayout;
        this.frequencyTabLayout = frequencyTabLayout;
        this.chartDataFirst = chartDataFirst;
        this.chartDataSecond = chartDataSecond;
        this.chartDataThird = chartDataThird;
        this.chartDataFourth = chartDataFourth;
        this.amountContainer = amountContainer;
        this.frequencyContainer = frequencyContainer;
        this.toolBar = toolBar;
        this.amountTitle = amountTitle;
        this.frequencyTitle = frequencyTitle;
        this.amountPager = amountPager;
        this.frequencyPager = frequencyPager;
    }

    /**
     * Abstract so the subclass can mark its own dirty bit and request a rebind; the getter below
     * returns the stored field even before a rebind has applied it to a view.
     */
    public abstract void setAmountClickListener(@Nullable View.OnClickListener amountClickListener);

    @Nullable
    public View.OnClickListener getAmountClickListener() {
        return mAmountClickListener;
    }

    public abstract void setViewModel(@Nullable DrinkDetailChartViewModel viewModel);

    @Nullable
    public DrinkDetailChartViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setFrequencyClickListener(@Nullable View.OnClickListener frequencyClickListener);

    @Nullable
    public View.OnClickListener getFrequencyClickListener() {
        return mFrequencyClickListener;
    }

    /**
     * Shorthand for inflating without a parent: it falls through to the deprecated overload with
     * the default component, which passes a null parent and attachToParent false.
     */
    @NonNull
    public static DrinkDetailChartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DrinkDetailChartBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DrinkDetailChartBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        // A null parent with attachToParent false leaves the inflated root unattached, for the
        // caller to add.
        return inflateInternal(inflater, R.layout.pet_activity_drink_detail_chart, null, false
        , _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static DrinkDetailChartBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup viewGroup, boolean attachToParent,
        @Nullable Object _bindingComponent) {
        return inflateInternal(inflater, R.layout.pet_activity_drink_detail_chart, viewGroup
        , attachToParent, _bindingComponent);
    }

    /**
     * Wraps an already inflated view using the default component; the layout id passed below tells
     * the library which binding to build, and the result is cast to this type.
     */
    public static DrinkDetailChartBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DrinkDetailChartBinding bind(@NonNull View view,
        @Nullable Object _bindingComponent) {
        return (DrinkDetailChartBinding) bind(_bindingComponent, view, R.layout.pet_activity_drink_detail_chart);
    }
}
