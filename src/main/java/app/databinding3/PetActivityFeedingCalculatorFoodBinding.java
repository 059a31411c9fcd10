/*
 * Gives typed access to the views of the feeding-calculator food layout and a slot for its
 * CalculatorFoodViewModel. The bindView overloads attach to an already inflated root, while the
 * inflate overloads create the layout from R.layout.pet_activity_feeding_calculator_food. All of
 * them end in ViewDataBinding's bind or inflateInternal, which builds the concrete subclass and
 * hands the views to the constructor. The subclass's setViewModel stores the view model, and
 * getViewModel reads it back.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;
import com.galdatec.pet.pet.ui.feed.calculator.CalculatorFoodViewModel;
import com.galdatec.pet.widget.PetToolBar;

public abstract class PetActivityFeedingCalculatorFoodBinding extends ViewDataBinding {
	/**继续*/
	@NonNull
	public final AppCompatButton continueButton;
	/**跳过*/
	@NonNull
	public final AppCompatButton skipButton;
	/**品牌名称*/
	@NonNull
	public final AppCompatEditText foodBrandEdit;
	/**热量*/
	@NonNull
	public final AppCompatEditText foodCalorieEdit;
	/**绿色图片*/
	@NonNull
	public final AppCompatImageView greenImage;
	/**帮助*/
	@NonNull
	public final AppCompatImageView helpImage;
	/**提示背景*/
	@NonNull
	public final AppCompatImageView tipBgImage;
	/**标题头部*/
	@NonNull
	public final PetToolBar toolbar;
	/**品牌名称标题*/
	@NonNull
	public final AppCompatTextView foodBrandTitle;
	/**热量标题*/
	@NonNull
	public final AppCompatTextView foodCalorieTitle;
	/**热量单位*/
	@NonNull
	public final AppCompatTextView foodCalorieUnit;
	/**计算器*/
	@NonNull
	public final AppCompatTextView calculatorTitle;
	/**
	 * Holds the view model set through setViewModel; it stays null until a subclass sets it.
	 */
	@Bindable
	public CalculatorFoodViewModel mViewModel;
	/**
	 * The twelve views arrive already cast from the subclass's bindings array; localFieldCount is
	 * how many observable fields the subclass tracks.
	 */
	public PetActivityFeedingCalculatorFoodBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton continueButton, AppCompatButton skipButton, AppCompatEditText foodBrandEdit,
			AppCompatEditText foodCalorieEdit, AppCompatImageView greenImage, AppCompatImageView helpImage, AppCompatImageView tipBgImage, PetToolBar toolbar, AppCompatTextView foodBrandTitle,
			AppCompatTextView foodCalorieTitle, AppCompatTextView foodCalorieUnit, AppCompatTextView calculatorTitle) {
		super(bindingComponent, root, localFieldCount);
		this.continueButton = continueButton;
		this.skipButton = skipButton;
		this.foodBrandEdit = foodBrandEdit;
		this.foodCalorieEdit = foodCalorieEdit;
		this.greenImage = greenImage;
		this.helpImage = helpImage;
		this.tipBgImage = tipBgImage;
		this.toolbar = toolbar;
		this.foodBrandTitle = foodBrandTitle;
		this.foodCalorieTitle = foodCalorieTitle;
		this.foodCalorieUnit = foodCalorieUnit;
		this.calculatorTitle = calculatorTitle;
	}
	/**
	 * The view must be the root of an inflated pet_activity_feeding_calculator_food layout; the
	 * default DataBindingComponent is used.
	 */
	public static PetActivityFeedingCalculatorFoodBinding bindView(@NonNull View view) {
		return bindView(view, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static PetActivityFeedingCalculatorFoodBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
		// The cast holds because, for this layout id, the binder produces a subclass of this type.
		return (PetActivityFeedingCalculatorFoodBinding)bind(bindingComponent, view, R.layout.pet_activity_feeding_calculator_food);
	}
	@NonNull
	public static PetActivityFeedingCalculatorFoodBinding inflate(@NonNull LayoutInflater inflater) {
		// Uses the default component and no parent, so the root is left unattached.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static PetActivityFeedingCalculatorFoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	@NonNull
	public static PetActivityFeedingCalculatorFoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
		return (PetActivityFeedingCalculatorFoodBinding)inflateInternal(inflater, R.layout.pet_activity_feeding_calculator_food, parent, attachToParent, bindingComponent);
	}
	@Deprecated
	@NonNull
	public static PetActivityFeedingCalculatorFoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
		// With a null parent and attachToParent false, the root is neither attached nor given a
		// parent's layout params.
		return (PetActivityFeedingCalculatorFoodBinding)inflateInternal(inflater, R.layout.pet_activity_feeding_calculator_food, null, false, bindingComponent);
	}
	/**
	 * Implementations store the given model, null included.
	 */
	public abstract void setViewModel(@Nullable CalculatorFoodViewModel viewModel);
	@Nullable
	public CalculatorFoodViewModel getViewModel() {
		return mViewModel;
	}
}
