/*
 * Concrete binding for the feeding-calculator food layout. viewsWithIds gives each id-bearing view
 * a slot from 1 to 12, and mapBindings fills a 13-entry array with the root ConstraintLayout in
 * slot 0. The constructor passes the slots to the parent in its parameter order. setVariable
 * routes BR.viewModel to setViewModel, and executeBindings only clears the dirty flags.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;
import com.galdatec.pet.widget.PetToolBar;
import com.galdatec.pet.BR;

public class PetActivityFeedingCalculatorFoodBindingImpl extends PetActivityFeedingCalculatorFoodBinding {
	@Nullable
	public static final ViewDataBinding.IncludedLayouts includedLayouts=null;
	@Nullable
	public static final SparseIntArray viewsWithIds;
	static {
		viewsWithIds=new SparseIntArray();
		// Slot numbers here index the bindings array read in the constructor, e.g. btn_continue in
		// slot 11 becomes continueButton.
		viewsWithIds.put(R.id.toolbar,1);
		viewsWithIds.put(R.id.iv_tip_bg,2);
		viewsWithIds.put(R.id.img_green,3);
		viewsWithIds.put(R.id.tv_food_brand_title,4);
		viewsWithIds.put(R.id.et_food_brand,5);
		viewsWithIds.put(R.id.tv_food_calorie_title,6);
		viewsWithIds.put(R.id.img_help,7);
		viewsWithIds.put(R.id.et_food_calorie,8);
		viewsWithIds.put(R.id.tv_food_calorie_unit,9);
		viewsWithIds.put(R.id.tv_me_calculator,10);
		viewsWithIds.put(R.id.btn_continue,11);
		viewsWithIds.put(R.id.btn_skip,12);
	}
	public long dirtyFlags=-1L;
	@NonNull
	public final ConstraintLayout root;
	public PetActivityFeedingCalculatorFoodBindingImpl(@Nullable DataBindingComponent bindingComponent,@NonNull View root) {
		// 13 is the root plus the twelve mapped ids.
		this(bindingComponent, root, mapBindings(bindingComponent, root,13, includedLayouts, viewsWithIds));
	}
	public PetActivityFeedingCalculatorFoodBindingImpl(DataBindingComponent bindingComponent, View root,Object[] bindings) {
		// Arguments follow the parent's parameter order, not slot order: slots 11 and 12 come
		// first as continueButton and skipButton.
		super(bindingComponent, root, 0
				, (AppCompatButton)bindings[11]
				, (AppCompatButton)bindings[12]
				, (AppCompatEditText)bindings[5]
				, (AppCompatEditText)bindings[8]
				, (AppCompatImageView)bindings[3]
				, (AppCompatImageView)bindings[7]
				, (AppCompatImageView)bindings[2]
				, (PetToolBar)bindings[1]
				, (AppCompatTextView)bindings[4]
				, (AppCompatTextView)bindings[6]
				, (AppCompatTextView)bindings[9]
				, (AppCompatTextView)bindings[10]
				);
			this.root=(ConstraintLayout)bindings[0];
			this.root.setTag(null);
			setRootTag(root);
			invalidateAll();
	}
	@Override
	public void invalidateAll() {
		synchronized (this) {
				// 0x2 is nonzero, so hasPendingBindings reports true until executeBindings runs.
				dirtyFlags = 0x2L;
			}
		requestRebind();
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
			// Any other id leaves the view model untouched and returns false; a value of the wrong
			// type throws ClassCastException from the cast.
			if(BR.viewModel==variableId) {
			setViewModel((com.galdatec.pet.pet.ui.feed.calculator.CalculatorFoodViewModel) variable);
			}
		else {
		variableSet=false;
		}
		return variableSet;
	}
	@Override
	public void setViewModel(@Nullable com.galdatec.pet.pet.ui.feed.calculator.CalculatorFoodViewModel ViewModel) {
		// Only the field is replaced; no dirty bit is set and no rebind is requested.
		mViewModel = ViewModel;
	}
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}
}
