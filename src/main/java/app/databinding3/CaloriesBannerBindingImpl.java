/*
 * Binds a layout whose root ConstraintLayout holds one BannerViewPager: mapBindings gathers both
 * views into an array that the constructor passes to CustomRecycleViewBinding. No variable or
 * observable field is bound, so the dirty-flag cycle only sets and clears one bit and never writes
 * to the views.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;
import com.zhpan.bannerview.BannerViewPager;

public class CaloriesBannerBindingImpl extends CustomRecycleViewBinding {
	@Nullable
	public static final ViewDataBinding.IncludedLayouts includedLayouts=null;
	@Nullable
	public static final SparseIntArray viewsWithIds;
	static {
		viewsWithIds=new SparseIntArray();
		// Slot 0 is the root, so the pager takes slot 1 and mapBindings sizes its array to 2.
		viewsWithIds.put(R.id.bvp_calories,1);
	}
	/**
	 * -1 marks every bit dirty until the constructor's invalidateAll narrows it to 0x1.
	 */
	public long dirtyFlags=-1L;
	public CaloriesBannerBindingImpl(@Nullable DataBindingComponent bindingComponent,@NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root,2, includedLayouts, viewsWithIds));
	}
	public CaloriesBannerBindingImpl(DataBindingComponent bindingComponent, View root,Object[] bindings) {
		super(bindingComponent, root, 0
				, (BannerViewPager)bindings[1]
				, (ConstraintLayout)bindings[0]
				);
			this.rootLayout.setTag(null);
			setRootTag(root);
			invalidateAll();
	}
	@Override
	public void invalidateAll() {
		synchronized (this) {
				dirtyFlags = 0x1L;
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
		// Returns true for every variableId, though nothing is stored.
		return variableSet;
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
