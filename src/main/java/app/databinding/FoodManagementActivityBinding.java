/*
 * Declares the typed view fields for the food management screen layout,
 * R.layout.device_activity_food_management, plus a bindable view model slot. Every public inflate
 * overload ends in inflateInternal with that layout id. The bind overloads resolve a binding for a
 * view already inflated from it. The class is abstract, so both paths hand back an instance of a
 * concrete subclass, which supplies setViewModel. Callers reach views through the final fields,
 * which the constructor sets once and which stay fixed for the life of the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.device.R;
import com.galdatec.pet.device.ui.device.feeder.foodmanagement.FoodManagementViewModel;
import com.galdatec.pet.widget.PetToolBar;

public abstract class FoodManagementActivityBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout firstModuleLayout;

    @NonNull
    public final ConstraintLayout foodLayout;

    @NonNull
    public final ConstraintLayout foodLevelLayout;

    @NonNull
    public final ConstraintLayout recordLayout;

    @NonNull
    public final ImageView foodImage;

    @NonNull
    public final ImageView rightBackImage;

    @NonNull
    public final LinearLayout llChangeFood;

    @NonNull
    public final LinearLayout recalibrationLayout;

    @NonNull
    public final LinearLayout recordContainer;

    @NonNull
    public final PetToolBar toolBar;

    @NonNull
    public final TextView brandText;

    @NonNull
    public final AppCompatTextView changeFoodText;

    @NonNull
    public final TextView feedDayText;

    @NonNull
    public final TextView tvFoodLevel;

    @NonNull
    public final TextView lastRecordText;

    @NonNull
    public final TextView lastRecordDateText;

    @NonNull
    public final AppCompatTextView recalibrationText;

    @NonNull
    public final TextView recordTitleText;

    @NonNull
    public final AppCompatTextView replaceText;

    @NonNull
    public final TextView tvTips;

    /**
     * Holds whatever was last passed to setViewModel; getViewModel returns it as is, and it is
     * null until set.
     */
    @Bindable
    public FoodManagementViewModel mViewModel;

    /**
     * Takes views already resolved by the subclass and stores each in its field; _localFieldCount
     * goes to the superclass as the number of observable fields to track, and the concrete class
     * passes 0.
     */
    public FoodManagementActivityBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout firstModuleLayout, ConstraintLayout foodLayout,
            ConstraintLayout foodLevelLayout, ConstraintLayout recordLayout, ImageView foodImage,
            ImageView rightBackImage, LinearLayout llChangeFood,
            LinearLayout recalibrationLayout, LinearLayout recordContainer, PetToolBar toolBar,
            TextView brandText, AppCompatTextView changeFoodText, TextView feedDayText,
            TextView tvFoodLevel, TextView lastRecordText, TextView lastRecordDateText,
            AppCompatTextView recalibrationText, TextView recordTitleText,
            AppCompatTextView replaceText, TextView tvTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstModuleLayout = firstModuleLayout;
        this.foodLayout = foodLayout;
        this.foodLevelLayout = foodLevelLayout;
        this.recordLayout = recordLayout;
        this.foodImage = foodImage;
        this.rightBackImage = rightBackImage;
        this.llChangeFood = llChangeFood;
        this.recalibrationLayout = recalibrationLayout;
        this.recordContainer = recordContainer;
        this.toolBar = toolBar;
        this.brandText = brandText;
        this.changeFoodText = changeFoodText;
        this.feedDayText = feedDayText;
        this.tvFoodLevel = tvFoodLevel;
        this.lastRecordText = lastRecordText;
        this.lastRecordDateText = lastRecordDateText;
        this.recalibrationText = recalibrationText;
        this.recordTitleText = recordTitleText;
        this.replaceText = replaceText;
        this.tvTips = tvTips;
    }

    /**
     * The concrete binding implements this, and its setVariable routes the viewModel variable id
     * here.
     */
    public abstract void setViewModel(@Nullable FoodManagementViewModel viewModel);

    @Nullable
    public FoodManagementViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component and inflates with no parent and without attaching, so the root's
     * layout params are not resolved against any parent.
     */
    @NonNull
    public static FoodManagementActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes root and attachToRoot through to the inflater; with attachToRoot true the new root
     * view is added to root.
     */
    @NonNull
    public static FoodManagementActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FoodManagementActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflation paths meet here with the fixed layout id; component may be null.
        return ViewDataBinding.<FoodManagementActivityBinding>inflateInternal(inflater, R.layout.device_activity_food_management, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FoodManagementActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FoodManagementActivityBinding>inflateInternal(inflater, R.layout.device_activity_food_management, null, false, component);
    }

    public static FoodManagementActivityBinding bind(@NonNull View view) {
        // Resolves the binding for a view inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FoodManagementActivityBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the view's layout maps to this binding type.
        return (FoodManagementActivityBinding)bind(component, view, R.layout.device_activity_food_management);
    }
}
