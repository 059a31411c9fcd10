/*
 * Gives typed access to the single tag text view of the tag item layout. The bindView overloads
 * attach to an inflated root, and the inflate overloads create R.layout.pet_item_tag_text. All go
 * through ViewDataBinding, which builds the concrete subclass and passes the view to the
 * constructor.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;

/**标志TAG绑定类*/
public abstract class PetItemTagTextBinding extends ViewDataBinding {
	/**标签*/
	@NonNull
	public final AppCompatTextView tagText;
	/**
	 * tagText arrives already cast from the subclass's bindings array, and that subclass passes 0
	 * as localFieldCount.
	 */
	public PetItemTagTextBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView tagText) {
		super(bindingComponent, root, localFieldCount);
		this.tagText = tagText;
	}
	/**
	 * Uses the default DataBindingComponent; the view must be the root of an inflated
	 * pet_item_tag_text layout.
	 */
	public static PetItemTagTextBinding bindView(@NonNull View view) {
		return bindView(view, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static PetItemTagTextBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
		return (PetItemTagTextBinding)bind(bindingComponent, view, R.layout.pet_item_tag_text);
	}
	@NonNull
	public static PetItemTagTextBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static PetItemTagTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	@NonNull
	public static PetItemTagTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
		return (PetItemTagTextBinding)inflateInternal(inflater, R.layout.pet_item_tag_text, parent, attachToParent, bindingComponent);
	}
	@Deprecated
	@NonNull
	public static PetItemTagTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
		return (PetItemTagTextBinding)inflateInternal(inflater, R.layout.pet_item_tag_text, null, false, bindingComponent);
	}
}
