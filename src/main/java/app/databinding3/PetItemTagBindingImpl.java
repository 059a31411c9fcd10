/*
 * Concrete binding for pet_include_home_vet. It finds its icon and label by view id instead of by
 * tag and casts them into the order PetIncludeHomeVetBinding expects. After that it only tracks a
 * single dirty flag.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;

/**
 * Binding for pet_include_home_vet: an icon and a label in a ConstraintLayout root, with no
 * variables.
 */
public class PetItemTagBindingImpl extends PetIncludeHomeVetBinding {
	@Nullable
	public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	@Nullable
	public static final SparseIntArray viewsWithIds;
	static {
		// Maps each view id to its slot in the bindings array: mapBindings fills slot 1 with
		// img_icon and slot 2 with tv_vet, while slot 0 holds the root.
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.img_icon, 1);
		viewsWithIds.put(R.id.tv_vet, 2);
	}
	public long dirtyFlags = -1L;

	public PetItemTagBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Three slots cover the root and the two mapped views, and no includes are declared.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
	}

	public PetItemTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The order is the icon, then the label, then the root ConstraintLayout from slot 0 last.
		super(bindingComponent, root, 0
				, (com.google.android.material.imageview.ShapeableImageView) bindings[1]
				, (android.widget.TextView) bindings[2]
				, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
				);
		this.layout.setTag(null);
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
			return dirtyFlags != 0;
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		return true;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void executeBindings() {
		// There are no expressions to evaluate, so this only clears the flag that invalidateAll
		// set.
		synchronized (this) {
			dirtyFlags = 0;
		}
	}
}
