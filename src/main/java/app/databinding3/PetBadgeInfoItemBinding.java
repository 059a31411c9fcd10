/*
 * Declares the binding for the pet_item_pet_bade_info layout and exposes eight views. These are
 * the root layout, an avatar and an edit button typed as ShapeableImageView, and five
 * AppCompatTextView fields for name, gender, age, weight and breed. The static inflate and bind
 * overloads pass the layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind, and the
 * overloads without a component use DataBindingUtil.getDefaultComponent().
 * PetBadgeInfoItemBindingImpl resolves the views and passes them to the constructor in parameter
 * order.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.galdatec.pet.pet.R;

public abstract class PetBadgeInfoItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShapeableImageView petAvatar;

  @NonNull
  public final AppCompatTextView petAgeText;

  @NonNull
  public final AppCompatTextView petBreedText;

  @NonNull
  public final ShapeableImageView petEditButton;

  @NonNull
  public final AppCompatTextView petGenderText;

  @NonNull
  public final AppCompatTextView petNameText;

  @NonNull
  public final AppCompatTextView petWeightText;

  /**
   * Each view argument is stored unchanged in the matching final field. The subclass decides which
   * binding slot feeds which parameter, so reordering parameters here needs the same change in its
   * super call.
   */
  public PetBadgeInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ShapeableImageView petAvatar, AppCompatTextView petAgeText,
      AppCompatTextView petBreedText, ShapeableImageView petEditButton,
      AppCompatTextView petGenderText, AppCompatTextView petNameText,
      AppCompatTextView petWeightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.petAvatar = petAvatar;
    this.petAgeText = petAgeText;
    this.petBreedText = petBreedText;
    this.petEditButton = petEditButton;
    this.petGenderText = petGenderText;
    this.petNameText = petNameText;
    this.petWeightText = petWeightText;
  }

  @NonNull
  public static PetBadgeInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PetBadgeInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the caller must add the returned root to a view hierarchy
    // itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.pet_item_pet_bade_info, null, false, component);
  }

  @NonNull
  public static PetBadgeInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PetBadgeInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated views are also added to root.
    return ViewDataBinding.<PetBadgeInfoItemBinding>inflateInternal(inflater, R.layout.pet_item_pet_bade_info, root, attachToRoot, component);
  }

  public static PetBadgeInfoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PetBadgeInfoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from pet_item_pet_bade_info.
    return (PetBadgeInfoItemBinding)bind(component, view, R.layout.pet_item_pet_bade_info);
  }
}
