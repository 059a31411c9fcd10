/*
 * Declares the abstract binding for the pet report activity layout: thirty-two view references set
 * once in the constructor, five of which are nested data-change-label include bindings, plus a
 * bindable view model field. Static inflate and bind factories forward to ViewDataBinding with the
 * pet_activity_pet_report layout id, filling in DataBindingUtil's default component when none is
 * given. getViewModel reads the model, while setting it is left to the concrete subclass through
 * the abstract setViewModel.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdatec.pet.pet.R;
import com.galdatec.pet.pet.ui.chart.view.ChartLayeredView;
import com.galdatec.pet.pet.ui.chart.view.IntakeSpeedView;
import com.galdatec.pet.pet.ui.chart.view.WeightLineView;
import com.galdatec.pet.pet.ui.report.PetReportViewModel;
import com.galdatec.pet.pet.widget.PetListRecycleView;
import com.galdatec.pet.widget.PetToolBar;
import com.galdatec.pet.widget.chart.MultiLineChart;

/**
 * A concrete subclass must pass the views in constructor parameter order and implement
 * setViewModel.
 */
public abstract class PetReportBinding extends ViewDataBinding {
    @NonNull
    public final MultiLineChart lineChart;
    @NonNull
    public final ChartLayeredView layeredChart;
    @NonNull
    public final View dividerOne;
    @NonNull
    public final IntakeSpeedView intakeSpeedView;
    @NonNull
    public final View dividerTwo;
    @NonNull
    public final WeightLineView weightLineView;
    @NonNull
    public final View dividerThree;
    @NonNull
    public final View dividerFour;
    @NonNull
    public final ConstraintLayout cardLayoutOne;
    @NonNull
    public final ConstraintLayout cardLayoutTwo;
    @NonNull
    public final ConstraintLayout cardLayoutThree;
    @NonNull
    public final ConstraintLayout cardLayoutFour;
    @NonNull
    public final ConstraintLayout cardLayoutFive;
    @NonNull
    public final ConstraintLayout cardLayoutSix;
    @NonNull
    public final ConstraintLayout cardLayoutSeven;
    /**
     * The five include fields are binding objects for nested layouts, not views; reach their views
     * through each binding.
     */
    @NonNull
    public final DataChangeLabelBinding includeOne;
    @NonNull
    public final DataChangeLabelBinding includeTwo;
    @NonNull
    public final DataChangeLabelBinding includeThree;
    @NonNull
    public final DataChangeLabelBinding includeFour;
    @NonNull
    public final DataChangeLabelBinding includeFive;
    @NonNull
    public final PetListRecycleView petListView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final NestedScrollView nestedScrollView;
    @NonNull
    public final PetToolBar toolBar;
    @NonNull
    public final TextView textViewOne;
    @NonNull
    public final TextView textViewTwo;
    @NonNull
    public final TextView textViewThree;
    @NonNull
    public final TextView textViewFour;
    @NonNull
    public final TextView textViewFive;
    @NonNull
    public final TextView textViewSix;
    @NonNull
    public final TextView textViewSeven;
    @NonNull
    public final TextView textViewEight;
    @Bindable
    public PetReportViewModel mViewModel;

    /**
     * Parameter order decides which view lands in which field. Swapping two arguments of the same
     * type, such as two TextViews or two ConstraintLayouts, still compiles but silently puts views
     * in the wrong fields.
     */
    public PetReportBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MultiLineChart lineChart
            , ChartLayeredView layeredChart
            , View dividerOne
            , IntakeSpeedView intakeSpeedView
            , View dividerTwo
            , WeightLineView weightLineView
            , View dividerThree
            , View dividerFour
            , ConstraintLayout cardLayoutOne
            , ConstraintLayout cardLayoutTwo
            , ConstraintLayout cardLayoutThree
            , ConstraintLayout cardLayoutFour
            , ConstraintLayout cardLayoutFive
            , ConstraintLayout cardLayoutSix
            , ConstraintLayout cardLayoutSeven
            , DataChangeLabelBinding includeOne
            , DataChangeLabelBinding includeTwo
            , DataChangeLabelBinding includeThree
            , DataChangeLabelBinding includeFour
            , DataChangeLabelBinding includeFive
            , PetListRecycleView petListView
            , RecyclerView recyclerView
            , NestedScrollView nestedScrollView
            , PetToolBar toolBar
            , TextView textViewOne
            , TextView textViewTwo
            , TextView textViewThree
            , TextView textViewFour
            , TextView textViewFive
            , TextView textViewSix
            , TextView textViewSeven
            , TextView textViewEight
    ) {
        // _localFieldCount goes unchanged to ViewDataBinding, and every view argument is then
        // stored in the field of the same name.
        super(_bindingComponent, _root, _localFieldCount);
        this.lineChart = lineChart;
        this.layeredChart = layeredChart;
        this.dividerOne = dividerOne;
        this.intakeSpeedView = intakeSpeedView;
        this.dividerTwo = dividerTwo;
        this.weightLineView = weightLineView;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.cardLayoutOne = cardLayoutOne;
        this.cardLayoutTwo = cardLayoutTwo;
        this.cardLayoutThree = cardLayoutThree;
        this.cardLayoutFour = cardLayoutFour;
        this.cardLayoutFive = cardLayoutFive;
        this.cardLayoutSix = cardLayoutSix;
        this.cardLayoutSeven = cardLayoutSeven;
        this.includeOne = includeOne;
        this.includeTwo = includeTwo;
        this.includeThree = includeThree;
        this.includeFour = includeFour;
        this.includeFive = includeFive;
        this.petListView = petListView;
        this.recyclerView = recyclerView;
        this.nestedScrollView = nestedScrollView;
        this.toolBar = toolBar;
        this.textViewOne = textViewOne;
        this.textViewTwo = textViewTwo;
        this.textViewThree = textViewThree;
        this.textViewFour = textViewFour;
        this.textViewFive = textViewFive;
        this.textViewSix = textViewSix;
        this.textViewSeven = textViewSeven;
        this.textViewEight = textViewEight;
    }

    @NonNull
    public static PetReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PetReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PetReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates pet_activity_pet_report into the given parent, attaching only when attachToRoot
        // is true, and returns the binding created for that layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.pet_activity_pet_report, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PetReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the view is inflated standalone.
        return ViewDataBinding.inflateInternal(inflater, R.layout.pet_activity_pet_report, null, false, component);
    }

    public static PetReportBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PetReportBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having come from pet_activity_pet_report.
        return (PetReportBinding) ViewDataBinding.bind(component, view, R.layout.pet_activity_pet_report);
    }

    @Nullable
    public PetReportViewModel getViewModel() {
        // Returns null until a view model has been set.
        return mViewModel;
    }

    /**
     * The concrete binding decides how the model is stored and when views refresh.
     */
    public abstract void setViewModel(@Nullable PetReportViewModel viewModel);
}
