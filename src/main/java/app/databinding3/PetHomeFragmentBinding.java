/*
 * Base binding for the pet home fragment layout. Twenty-six final references, covering layouts,
 * lists, texts, images, a refresh layout and several nested binding objects, are assigned once by
 * the constructor. A bindable PetHomeViewModel field is set through the abstract setViewModel and
 * read through getViewModel. All static inflate and bind methods target R.layout.pet_fmg_home, and
 * the overloads without a component argument supply DataBindingUtil's default component before
 * delegating.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.galdatec.pet.pet.R;
import com.galdatec.pet.pet.ui.home.PetHomeViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class PetHomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout statusLayout;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final ConstraintLayout petInfoLayout;

  @NonNull
  public final ConstraintLayout feedLayout;

  @NonNull
  public final ConstraintLayout healthLayout;

  @NonNull
  public final ConstraintLayout visitLayout;

  @NonNull
  public final ConstraintLayout recordLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatImageView petIcon;

  @NonNull
  public final AppCompatTextView ageText;

  @NonNull
  public final ShapeableImageView avatarImage;

  /**
   * Unlike the view fields around it, this field is typed as another binding class, as are
   * statusInclude, the three action includes and infoInclude. The constructor stores whatever
   * instance it is given.
   */
  @NonNull
  public final ItemHabitInfoBinding headerInclude;

  @NonNull
  public final PetBadgeInfoItemBinding statusInclude;

  @NonNull
  public final LinearLayout actionLayout;

  /**
   * The first, second and third action fields share PetIncludeHomeVetBinding, so the constructor
   * tells them apart only by argument position. Swapping two of those arguments would compile and
   * silently switch which field refers to which include.
   */
  @NonNull
  public final PetIncludeHomeVetBinding firstActionInclude;

  @NonNull
  public final PetIncludeHomeVetBinding secondActionInclude;

  @NonNull
  public final PetIncludeHomeVetBinding thirdActionInclude;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final NoPetViewBinding infoInclude;

  @NonNull
  public final RecyclerView feedList;

  @NonNull
  public final RecyclerView healthList;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final RecyclerView visitList;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView emptyText;

  @Bindable
  public PetHomeViewModel mViewModel;

  /**
   * Takes twenty-six references in a fixed order, and many neighbouring parameters share a type.
   * Examples are the five ConstraintLayouts from petInfoLayout to recordLayout and the three
   * RecyclerViews, so callers must keep the order exactly or views land in the wrong fields
   * without a compile error.
   */
  public PetHomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout statusLayout, LinearLayout tabLayout, ConstraintLayout petInfoLayout,
      ConstraintLayout feedLayout, ConstraintLayout healthLayout, ConstraintLayout visitLayout,
      ConstraintLayout recordLayout, SmartRefreshLayout refreshLayout, AppCompatTextView nameText,
      AppCompatImageView petIcon, AppCompatTextView ageText, ShapeableImageView avatarImage,
      ItemHabitInfoBinding headerInclude, PetBadgeInfoItemBinding statusInclude,
      LinearLayout actionLayout, PetIncludeHomeVetBinding firstActionInclude,
      PetIncludeHomeVetBinding secondActionInclude, PetIncludeHomeVetBinding thirdActionInclude,
      NestedScrollView scrollView, NoPetViewBinding infoInclude, RecyclerView feedList,
      RecyclerView healthList, ImageView emptyIcon, RecyclerView visitList, View divider,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusLayout = statusLayout;
    this.tabLayout = tabLayout;
    this.petInfoLayout = petInfoLayout;
    this.feedLayout = feedLayout;
    this.healthLayout = healthLayout;
    this.visitLayout = visitLayout;
    this.recordLayout = recordLayout;
    this.refreshLayout = refreshLayout;
    this.nameText = nameText;
    this.petIcon = petIcon;
    this.ageText = ageText;
    this.avatarImage = avatarImage;
    this.headerInclude = headerInclude;
    this.statusInclude = statusInclude;
    this.actionLayout = actionLayout;
    this.firstActionInclude = firstActionInclude;
    this.secondActionInclude = secondActionInclude;
    this.thirdActionInclude = thirdActionInclude;
    this.scrollView = scrollView;
    this.infoInclude = infoInclude;
    this.feedList = feedList;
    this.healthList = healthList;
    this.emptyIcon = emptyIcon;
    this.visitList = visitList;
    this.divider = divider;
    this.emptyText = emptyText;
  }

  public abstract void setViewModel(@Nullable PetHomeViewModel viewModel);

  @Nullable
  public PetHomeViewModel getViewModel() {
    // Returns the field directly; it is null until setViewModel stores a model.
    return mViewModel;
  }

  @NonNull
  public static PetHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PetHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable  ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PetHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<PetHomeFragmentBinding>inflateInternal(inflater, R.layout.pet_fmg_home, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static PetHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable  ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Every inflate overload ends here or in the one above, so the layout resource appears only in
    // these two calls and in bind.
    return ViewDataBinding.<PetHomeFragmentBinding>inflateInternal(inflater, R.layout.pet_fmg_home, root, attachToRoot, bindingComponent);
  }

  public static PetHomeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PetHomeFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds an existing view of this layout instead of inflating, and casts the result to this
    // type.
    return (PetHomeFragmentBinding)bind(bindingComponent, view, R.layout.pet_fmg_home);
  }
}
