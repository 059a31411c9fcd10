/*
 * Declares the binding for the pet_item_add_pet_guide_purpose layout, whose only exposed view is
 * contentText. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). AddPetGuidePurposeItemBindingImpl looks up the views and
 * fills the field through the constructor.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;

public abstract class AddPetGuidePurposeItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentText;

  /**
   * Called by the subclass once the views are resolved. _localFieldCount is the number of
   * observables the subclass tracks and goes straight to ViewDataBinding.
   */
  public AddPetGuidePurposeItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
  }

  @NonNull
  public static AddPetGuidePurposeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddPetGuidePurposeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned binding's root is not added to
    // any view group and the caller must place it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.pet_item_add_pet_guide_purpose, null, false, component);
  }

  @NonNull
  public static AddPetGuidePurposeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddPetGuidePurposeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddPetGuidePurposeItemBinding>inflateInternal(inflater, R.layout.pet_item_add_pet_guide_purpose, root, attachToRoot, component);
  }

  public static AddPetGuidePurposeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddPetGuidePurposeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from pet_item_add_pet_guide_purpose.
    return (AddPetGuidePurposeItemBinding)bind(component, view, R.layout.pet_item_add_pet_guide_purpose);
  }
}
