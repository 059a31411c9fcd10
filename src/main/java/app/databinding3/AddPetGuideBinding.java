/*
 * Declares the binding for the add-pet guide layout: final view fields filled once by a subclass
 * constructor, one bindable view model, and static factories. The inflate overloads create the
 * layout and return the binding, and bind attaches to a view that is already inflated. The
 * overloads without a component argument fill in the default component from DataBindingUtil and
 * delegate to the deprecated overloads that take one.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdatec.pet.pet.ui.guide.AddPetGuideViewModel;
import com.galdatec.pet.pet.widget.DottedProgressBar;
import com.melranix.widget.WheelPicker;

public abstract class AddPetGuideBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ConstraintLayout clStepOne;

  @NonNull
  public final ConstraintLayout clStepTwo;

  @NonNull
  public final DottedProgressBar progressDots;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final LinearLayoutCompat llOptionsA;

  @NonNull
  public final LinearLayoutCompat llOptionsB;

  @NonNull
  public final WheelPicker wheelPicker;

  @NonNull
  public final RecyclerView rvBreeds;

  @NonNull
  public final RecyclerView rvSpecies;

  @NonNull
  public final RecyclerView rvPetTypes;

  @NonNull
  public final RecyclerView rvDates;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep3;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvBack;

  /**
   * Written only through the subclass's setVm; getVm returns whatever was last set, which is null
   * until then.
   */
  @Bindable
  public AddPetGuideViewModel vm;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks. Each view argument is
   * stored as given, so the subclass must pass them in this exact order.
   */
  public AddPetGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBack, Button btnNext, ConstraintLayout clStepOne, ConstraintLayout clStepTwo,
      DottedProgressBar progressDots, ImageView ivGuide, ConstraintLayout clContent,
      LinearLayoutCompat llOptionsA, LinearLayoutCompat llOptionsB, WheelPicker wheelPicker,
      RecyclerView rvBreeds, RecyclerView rvSpecies, RecyclerView rvPetTypes, RecyclerView rvDates,
      TextView tvTitle, TextView tvSubtitle, TextView tvHint, TextView tvStep1, TextView tvStep2,
      TextView tvStep3, TextView tvNext, TextView tvSkip, TextView tvBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.clStepOne = clStepOne;
    this.clStepTwo = clStepTwo;
    this.progressDots = progressDots;
    this.ivGuide = ivGuide;
    this.clContent = clContent;
    this.llOptionsA = llOptionsA;
    this.llOptionsB = llOptionsB;
    this.wheelPicker = wheelPicker;
    this.rvBreeds = rvBreeds;
    this.rvSpecies = rvSpecies;
    this.rvPetTypes = rvPetTypes;
    this.rvDates = rvDates;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvHint = tvHint;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
    this.tvNext = tvNext;
    this.tvSkip = tvSkip;
    this.tvBack = tvBack;
  }

  /**
   * Implemented by the subclass, which decides whether assigning a view model also schedules a
   * rebind.
   */
  public abstract void setVm(@Nullable AddPetGuideViewModel vm);

  @Nullable
  public AddPetGuideViewModel getVm() {
    return vm;
  }

  /**
   * Uses the app-wide default binding component, which is null unless one has been set.
   */
  @NonNull
  public static AddPetGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddPetGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the root view receives no layout params from a
    // parent until it is added somewhere.
    return (AddPetGuideBinding)inflateInternal(inflater, com.galdatec.pet.pet.R.layout.pet_activity_add_pet_guide, null, false, component);
  }

  @NonNull
  public static AddPetGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddPetGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToParent, @Nullable Object component) {
    // With attachToParent true, the root is added to root during inflation; a null root with true
    // is not meaningful.
    return (AddPetGuideBinding)inflateInternal(inflater, com.galdatec.pet.pet.R.layout.pet_activity_add_pet_guide, root, attachToParent, component);
  }

  /**
   * The view must be the root of this same layout, already inflated; otherwise the cast or the
   * lookup fails.
   */
  public static AddPetGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddPetGuideBinding bind(@NonNull View view, @Nullable Object component) {
    return (AddPetGuideBinding)bind(component, view, com.galdatec.pet.pet.R.layout.pet_activity_add_pet_guide);
  }
}
