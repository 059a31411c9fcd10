/*
 * Holds every view of pet_activity_add_or_edit_pet that is referenced from code, plus a @Bindable
 * AddPetViewModel reference. The views are the section containers with their icons, labels and
 * value texts, the list, the toolbar, the scroll view and the binding of an included layout. The
 * constructor only stores what the concrete subclass passes, and none of this class's code sets
 * text, visibility or listeners. Callers get an instance through the static inflate or bind
 * methods, which go through ViewDataBinding with the default component and return the subclass
 * registered for the layout. They then hand it a model through the abstract setViewModel.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;
import com.galdatec.pet.pet.ui.pet.AddPetViewModel;

/**
 * Base binding for the pet_activity_add_or_edit_pet layout: the pet's rows, the pet list, and the
 * included add-pet view. The constructor takes the views in the order AddPetBindingImpl casts them.
 */
public abstract class PetActivityAddOrEditPetBinding extends ViewDataBinding {
  /**
   * All fields are public, final and non-null per annotation, fixed at construction. Adding or
   * removing a view means changing the field, the constructor parameter and the subclass cast
   * together, each at the same position.
   */
  @NonNull
  public final android.widget.TextView addTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView btContinue;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView btDelete;

  /**
   * Each ConstraintLayout field is a view group, so setting its visibility to GONE also removes
   * every child it holds from layout.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clBcs;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout chipSection;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clData;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clDeviceAssign;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout birthdaySection;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout nameSection;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout avatarSection;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout colorSection;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clSize;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clSpecies;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clStatus;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout weightSection;

  /**
   * The img fields are plain ImageViews. Only ivInfoPhoto below is a ShapeableImageView, so shape
   * or corner changes for the photo need that field's type.
   */
  @NonNull
  public final android.widget.ImageView imgArrow1;

  @NonNull
  public final android.widget.ImageView imgArrow3;

  @NonNull
  public final android.widget.ImageView imgArrow4;

  @NonNull
  public final android.widget.ImageView imgBcs;

  @NonNull
  public final android.widget.ImageView imgDeviceAssign;

  @NonNull
  public final android.widget.ImageView imgDob;

  @NonNull
  public final android.widget.ImageView imgPhotoArrow;

  @NonNull
  public final android.widget.ImageView imgSex;

  @NonNull
  public final android.widget.ImageView imgSize;

  @NonNull
  public final android.widget.ImageView imgStatus;

  @NonNull
  public final android.widget.ImageView imgWeight;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView ivInfoPhoto;

  /**
   * This field is a binding, not a view: the included layout's root and children are reached
   * through summaryInclude's own fields rather than through this class.
   */
  @NonNull
  public final NoPetViewBinding summaryInclude;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

  @NonNull
  public final androidx.core.widget.NestedScrollView petNestedscrollview;

  /**
   * Nothing in this class configures petList or toolbar, so any adapter, title or click handling
   * they need has to be set on these fields from outside this class.
   */
  @NonNull
  public final com.galdatec.pet.pet.widget.PetListRecycleView petList;

  @NonNull
  public final com.galdatec.pet.widget.PetToolBar toolbar;

  /**
   * Label and value TextViews follow. No binding expression is evaluated in this class, so any
   * text they show comes from the layout itself or from code outside this class.
   */
  @NonNull
  public final android.widget.TextView labelBreed;

  @NonNull
  public final android.widget.TextView tvBcs;

  @NonNull
  public final android.widget.TextView tvDevice;

  @NonNull
  public final android.widget.TextView labelBirthday;

  @NonNull
  public final android.widget.TextView labelGender;

  @NonNull
  public final android.widget.TextView labelSize;

  @NonNull
  public final android.widget.TextView labelStatus;

  @NonNull
  public final android.widget.TextView labelWeight;

  @NonNull
  public final android.widget.TextView tvDeviceAssign;

  @NonNull
  public final android.widget.TextView tvInfoBcs;

  @NonNull
  public final android.widget.TextView tvInfoDob;

  @NonNull
  public final android.widget.TextView tvInfoPhoto;

  @NonNull
  public final android.widget.TextView tvInfoSex;

  @NonNull
  public final android.widget.TextView tvInfoSize;

  @NonNull
  public final android.widget.TextView tvInfoStatus;

  @NonNull
  public final android.widget.TextView tvInfoWeight;

  /**
   * Each tvMust field is a TextView distinct from the tvInfo field of the same suffix, so showing
   * or hiding one has no effect on the other.
   */
  @NonNull
  public final android.widget.TextView tvMust;

  @NonNull
  public final android.widget.TextView tvMustBcs;

  @NonNull
  public final android.widget.TextView tvMustDob;

  @NonNull
  public final android.widget.TextView tvMustOne;

  @NonNull
  public final android.widget.TextView tvMustSize;

  @NonNull
  public final android.widget.TextView tvMustStatus;

  @NonNull
  public final android.widget.TextView tvMustWeight;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvSpecies;

  @NonNull
  public final android.widget.TextView tvTitle1;

  @NonNull
  public final android.widget.TextView tvTitle3;

  @NonNull
  public final android.widget.TextView tvTitle4;

  @Bindable
  protected AddPetViewModel mViewModel;

  /**
   * Positions matter more than types here. Many parameters share a type, such as the runs of
   * ConstraintLayout, ImageView and TextView, so swapping two of them in the subclass still
   * compiles yet puts one view in the other's field.
   */
  protected PetActivityAddOrEditPetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView addTitle,
      androidx.appcompat.widget.AppCompatTextView btContinue,
      androidx.appcompat.widget.AppCompatTextView btDelete,
      androidx.constraintlayout.widget.ConstraintLayout clBcs,
      androidx.constraintlayout.widget.ConstraintLayout chipSection,
      androidx.constraintlayout.widget.ConstraintLayout clData,
      androidx.constraintlayout.widget.ConstraintLayout clDeviceAssign,
      androidx.constraintlayout.widget.ConstraintLayout birthdaySection,
      androidx.constraintlayout.widget.ConstraintLayout nameSection,
      androidx.constraintlayout.widget.ConstraintLayout avatarSection,
      androidx.constraintlayout.widget.ConstraintLayout colorSection,
      androidx.constraintlayout.widget.ConstraintLayout clSize,
      androidx.constraintlayout.widget.ConstraintLayout clSpecies,
      androidx.constraintlayout.widget.ConstraintLayout clStatus,
      androidx.constraintlayout.widget.ConstraintLayout weightSection,
      android.widget.ImageView imgArrow1,
      android.widget.ImageView imgArrow3,
      android.widget.ImageView imgArrow4,
      android.widget.ImageView imgBcs,
      android.widget.ImageView imgDeviceAssign,
      android.widget.ImageView imgDob,
      android.widget.ImageView imgPhotoArrow,
      android.widget.ImageView imgSex,
      android.widget.ImageView imgSize,
      android.widget.ImageView imgStatus,
      android.widget.ImageView imgWeight,
      com.google.android.material.imageview.ShapeableImageView ivInfoPhoto,
      NoPetViewBinding summaryInclude,
      androidx.constraintlayout.widget.ConstraintLayout contentLayout,
      androidx.core.widget.NestedScrollView petNestedscrollview,
      com.galdatec.pet.pet.widget.PetListRecycleView petList,
      com.galdatec.pet.widget.PetToolBar toolbar,
      android.widget.TextView labelBreed,
      android.widget.TextView tvBcs,
      android.widget.TextView tvDevice,
      android.widget.TextView labelBirthday,
      android.widget.TextView labelGender,
      android.widget.TextView labelSize,
      android.widget.TextView labelStatus,
      android.widget.TextView labelWeight,
      android.widget.TextView tvDeviceAssign,
      android.widget.TextView tvInfoBcs,
      android.widget.TextView tvInfoDob,
      android.widget.TextView tvInfoPhoto,
      android.widget.TextView tvInfoSex,
      android.widget.TextView tvInfoSize,
      android.widget.TextView tvInfoStatus,
      android.widget.TextView tvInfoWeight,
      android.widget.TextView tvMust,
      android.widget.TextView tvMustBcs,
      android.widget.TextView tvMustDob,
      android.widget.TextView tvMustOne,
      android.widget.TextView tvMustSize,
      android.widget.TextView tvMustStatus,
      android.widget.TextView tvMustWeight,
      android.widget.TextView tvName,
      android.widget.TextView tvSpecies,
      android.widget.TextView tvTitle1,
      android.widget.TextView tvTitle3,
      android.widget.TextView tvTitle4) {
    // The super call must come first. After it, each argument is copied into the field of the same
    // name, with no null check.
    super(_bindingComponent, _root, _localFieldCount);
    this.addTitle = addTitle;
    this.btContinue = btContinue;
    this.btDelete = btDelete;
    this.clBcs = clBcs;
    this.chipSection = chipSection;
    this.clData = clData;
    this.clDeviceAssign = clDeviceAssign;
    this.birthdaySection = birthdaySection;
    this.nameSection = nameSection;
    this.avatarSection = avatarSection;
    this.colorSection = colorSection;
    this.clSize = clSize;
    this.clSpecies = clSpecies;
    this.clStatus = clStatus;
    this.weightSection = weightSection;
    this.imgArrow1 = imgArrow1;
    this.imgArrow3 = imgArrow3;
    this.imgArrow4 = imgArrow4;
    this.imgBcs = imgBcs;
    this.imgDeviceAssign = imgDeviceAssign;
    this.imgDob = imgDob;
    this.imgPhotoArrow = imgPhotoArrow;
    this.imgSex = imgSex;
    this.imgSize = imgSize;
    this.imgStatus = imgStatus;
    this.imgWeight = imgWeight;
    this.ivInfoPhoto = ivInfoPhoto;
    this.summaryInclude = summaryInclude;
    this.contentLayout = contentLayout;
    this.petNestedscrollview = petNestedscrollview;
    this.petList = petList;
    this.toolbar = toolbar;
    this.labelBreed = labelBreed;
    this.tvBcs = tvBcs;
    this.tvDevice = tvDevice;
    this.labelBirthday = labelBirthday;
    this.labelGender = labelGender;
    this.labelSize = labelSize;
    this.labelStatus = labelStatus;
    this.labelWeight = labelWeight;
    this.tvDeviceAssign = tvDeviceAssign;
    this.tvInfoBcs = tvInfoBcs;
    this.tvInfoDob = tvInfoDob;
    this.tvInfoPhoto = tvInfoPhoto;
    this.tvInfoSex = tvInfoSex;
    this.tvInfoSize = tvInfoSize;
    this.tvInfoStatus = tvInfoStatus;
    this.tvInfoWeight = tvInfoWeight;
    this.tvMust = tvMust;
    this.tvMustBcs = tvMustBcs;
    this.tvMustDob = tvMustDob;
    this.tvMustOne = tvMustOne;
    this.tvMustSize = tvMustSize;
    this.tvMustStatus = tvMustStatus;
    this.tvMustWeight = tvMustWeight;
    this.tvName = tvName;
    this.tvSpecies = tvSpecies;
    this.tvTitle1 = tvTitle1;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
  }

  /**
   * Abstract, so the subclass decides how the model is kept and whether views refresh. The
   * annotation allows null.
   */
  public abstract void setViewModel(@Nullable AddPetViewModel viewModel);


  @NonNull
  public static PetActivityAddOrEditPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default component. When root is null, attachToRoot has no effect and
    // parent layout params are not applied.
    return ViewDataBinding.inflateInternal(inflater, R.layout.pet_activity_add_or_edit_pet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PetActivityAddOrEditPetBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null root and false, so the caller must add the returned root view to a
    // parent itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.pet_activity_add_or_edit_pet, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static PetActivityAddOrEditPetBinding bind(@NonNull View view) {
    // The binding is chosen by the pet_activity_add_or_edit_pet layout id before the cast, so the
    // view must come from that layout.
    return (PetActivityAddOrEditPetBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pet_activity_add_or_edit_pet);
  }
}
