/*
 * Declares the views of the custom drinking goal screen, among them the ruler, the result and unit
 * texts and the confirm button, plus the bindable view-model field that a subclass fills in. The
 * protected constructor assigns every view exactly once. The static inflate and bind methods reach
 * the concrete binding for pet_activity_custom_drinking_goal through the default component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;

/**
 * Base binding for the pet_activity_custom_drinking_goal layout: the custom drinking goal with its ruler. The constructor takes the views in the order that the
 * subclass casts them.
 */
public abstract class DrinkingGoalBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.Button confirmButton;

    @NonNull
    public final android.widget.ImageView imGoal;

    @NonNull
    public final android.widget.ImageView ivArrow;

    @NonNull
    public final android.widget.LinearLayout llGoal;

    @NonNull
    public final com.galdatec.pet.pet.widget.RulerRangeView rulerView;

    @NonNull
    public final com.galdatec.pet.widget.PetToolBar toolbar;

    @NonNull
    public final android.widget.TextView resultText;

    @NonNull
    public final android.widget.TextView unitText;

    @NonNull
    public final android.widget.TextView tvHint;

    @NonNull
    public final android.widget.TextView tvTitleGoal;

    @NonNull
    public final android.view.View vLine;

    @Bindable
    protected com.galdatec.pet.pet.ui.drink.CustomDrinkingGoalViewModel mViewModel;

    /**
     * Each subclass decides whether setting the model also marks anything dirty or requests a
     * rebind.
     */
    public abstract void setViewModel(@Nullable com.galdatec.pet.pet.ui.drink.CustomDrinkingGoalViewModel viewModel);


    protected DrinkingGoalBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.Button confirmButton
            , android.widget.ImageView imGoal
            , android.widget.ImageView ivArrow
            , android.widget.LinearLayout llGoal
            , com.galdatec.pet.pet.widget.RulerRangeView rulerView
            , com.galdatec.pet.widget.PetToolBar toolbar
            , android.widget.TextView resultText
            , android.widget.TextView unitText
            , android.widget.TextView tvHint
            , android.widget.TextView tvTitleGoal
            , android.view.View vLine) {
        // The local field count is the number of observable slots the subclass will register.
        super(_bindingComponent, _root, _localFieldCount);
        // The fields are final and assigned only here, so each one refers to the same view for the
        // binding's lifetime.
        this.confirmButton = confirmButton;
        this.imGoal = imGoal;
        this.ivArrow = ivArrow;
        this.llGoal = llGoal;
        this.rulerView = rulerView;
        this.toolbar = toolbar;
        this.resultText = resultText;
        this.unitText = unitText;
        this.tvHint = tvHint;
        this.tvTitleGoal = tvTitleGoal;
        this.vLine = vLine;
    }

    @NonNull
    public static DrinkingGoalBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated tree is added to root; with false, root is used
        // only for layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.pet_activity_custom_drinking_goal, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DrinkingGoalBindingBase inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.pet_activity_custom_drinking_goal, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static DrinkingGoalBindingBase bind(@NonNull View view) {
        // Casts the binding found for a view that is the root of this layout.
        return (DrinkingGoalBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pet_activity_custom_drinking_goal);
    }
}
