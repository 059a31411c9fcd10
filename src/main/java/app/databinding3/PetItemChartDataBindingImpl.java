/*
 * Concrete binding for the chart data item. mapBindings fills a 3-entry array with the root
 * LinearLayoutCompat in slot 0, tv_title in slot 1 and tv_data in slot 2, and the constructor
 * hands them to the parent. With no variables, the dirty-flag cycle only sets and clears bit 0x1.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;

public class PetItemChartDataBindingImpl extends PetItemChartDataBinding {
	@Nullable
	public static final ViewDataBinding.IncludedLayouts includedLayouts=null;
	@Nullable
	public static final SparseIntArray viewsWithIds;
	static {
		viewsWithIds=new SparseIntArray();
		viewsWithIds.put(R.id.tv_title,1);
		viewsWithIds.put(R.id.tv_data,2);
	}
	public long dirtyFlags=-1L;
	@NonNull
	public final LinearLayoutCompat root;
	public PetItemChartDataBindingImpl(@Nullable DataBindingComponent bindingComponent,@NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root,3, includedLayouts, viewsWithIds));
	}
	public PetItemChartDataBindingImpl(DataBindingComponent bindingComponent, View root,Object[] bindings) {
		// Slot 2 (tv_data) is passed first as dataText and slot 1 (tv_title) as titleText,
		// matching the parent's parameter order.
		super(bindingComponent, root, 0
				, (AppCompatTextView)bindings[2]
				, (AppCompatTextView)bindings[1]
				);
			this.root=(LinearLayoutCompat)bindings[0];
			// Clears the root's tag before setRootTag stores this binding on the root view.
			this.root.setTag(null);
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
		// Returns true for every id; nothing is stored.
		boolean variableSet = true;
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
