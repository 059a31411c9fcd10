/*
 * Concrete binding for the tag item. mapBindings fills a 2-entry array with the root
 * ConstraintLayout in slot 0 and tv_tag in slot 1, and the constructor passes slot 1 to the parent
 * as tagText. No variable is bound, so invalidateAll sets bit 0x1 and executeBindings clears it
 * without touching the views.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;

public class PetItemTagTextBindingImpl extends PetItemTagTextBinding {
	@Nullable
	public static final ViewDataBinding.IncludedLayouts includedLayouts=null;
	@Nullable
	public static final SparseIntArray viewsWithIds;
	static {
		viewsWithIds=new SparseIntArray();
		viewsWithIds.put(R.id.tv_tag,1);
	}
	/**
	 * -1 marks every bit dirty until the constructor's invalidateAll narrows it to 0x1.
	 */
	public long dirtyFlags=-1L;
	@NonNull
	public final ConstraintLayout root;
	public PetItemTagTextBindingImpl(@Nullable DataBindingComponent bindingComponent,@NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root,2, includedLayouts, viewsWithIds));
	}
	public PetItemTagTextBindingImpl(DataBindingComponent bindingComponent, View root,Object[] bindings) {
		super(bindingComponent, root, 0
				, (AppCompatTextView)bindings[1]
				);
			this.root=(ConstraintLayout)bindings[0];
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
			// Reports pending work while any dirty bit is set.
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
