/*
 * Gives typed access to three views of the species child item layout, either by inflating that
 * layout or by attaching to a view already inflated from it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.pet_item_add_pet_guide_species_child. Both bind
 * overloads end in ViewDataBinding.bind with the same id, so the library chooses the concrete
 * subclass. The constructor fills the view fields once, and they are never reassigned.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;

public abstract class AddPetGuideSpeciesChildBinding extends ViewDataBinding {

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout backgroundLayout;

  @NonNull
  public final android.widget.ImageView categoryImage;

  @NonNull
  public final android.widget.TextView nameText;

  /**
   * Subclasses pass in the views they found in the layout; the fields are final, so each binding
   * keeps these three references for its whole life.
   */
  public AddPetGuideSpeciesChildBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout backgroundLayout,
      android.widget.ImageView categoryImage, android.widget.TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundLayout = backgroundLayout;
    this.categoryImage = categoryImage;
    this.nameText = nameText;
  }

  @NonNull
  public static AddPetGuideSpeciesChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the library's default component, giving a view with no parent that is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddPetGuideSpeciesChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddPetGuideSpeciesChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (AddPetGuideSpeciesChildBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pet_item_add_pet_guide_species_child, root,
        attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static AddPetGuideSpeciesChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the returned root gets no layout params
    // from a parent and the caller must add it to a container.
    return (AddPetGuideSpeciesChildBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pet_item_add_pet_guide_species_child, null, false, bindingComponent);
  }

  public static AddPetGuideSpeciesChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddPetGuideSpeciesChildBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // If a binding is already stored on the view, the library returns that one; the cast holds
    // only for a view inflated from this same layout.
    return (AddPetGuideSpeciesChildBinding) bind(bindingComponent, view, R.layout.pet_item_add_pet_guide_species_child);
  }
}
