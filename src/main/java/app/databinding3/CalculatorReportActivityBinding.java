/*
 * Base type for the feeding calculator report layout binding. Ten final view references, from the
 * toolbar and photo to the result and tip texts, are set once by the constructor. A bindable
 * CalculatorReportViewModel field is written by the subclass's setViewModel and read by
 * getViewModel. All static inflate and bind methods resolve to
 * R.layout.pet_activity_feeding_calculator_report, and those without a component argument supply
 * DataBindingUtil's default component before delegating.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.galdatec.pet.pet.R;
import com.galdatec.pet.pet.ui.feed.calculator.CalculatorReportViewModel;
import com.galdatec.pet.widget.PetToolBar;

public abstract class CalculatorReportActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout photoLayout;

  @NonNull
  public final ConstraintLayout reportLayout;

  @NonNull
  public final ShapeableImageView photoImage;

  @NonNull
  public final RecyclerView infoList;

  @NonNull
  public final PetToolBar toolbar;

  @NonNull
  public final AppCompatTextView reportTitle;

  @NonNull
  public final AppCompatTextView resultText;

  @NonNull
  public final TextView tipText;

  /**
   * Stays null until setViewModel runs in a subclass. The field is public, so it can also be read
   * directly instead of through getViewModel.
   */
  @Bindable
  public CalculatorReportViewModel mViewModel;

  /**
   * Parameters arrive in a fixed order that differs from the slot order the subclass maps them
   * from. Swapping two arguments of the same type, such as the three ConstraintLayouts or
   * reportTitle and resultText, would still compile but put views in the wrong fields.
   */
  public CalculatorReportActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton continueButton, ConstraintLayout contentLayout,
      ConstraintLayout photoLayout, ConstraintLayout reportLayout, ShapeableImageView photoImage,
      RecyclerView infoList, PetToolBar toolbar, AppCompatTextView reportTitle,
      AppCompatTextView resultText, TextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.contentLayout = contentLayout;
    this.photoLayout = photoLayout;
    this.reportLayout = reportLayout;
    this.photoImage = photoImage;
    this.infoList = infoList;
    this.toolbar = toolbar;
    this.reportTitle = reportTitle;
    this.resultText = resultText;
    this.tipText = tipText;
  }

  public abstract void setViewModel(@Nullable CalculatorReportViewModel viewModel);

  @Nullable
  public CalculatorReportViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CalculatorReportActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component; the deprecated overload then inflates with no parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CalculatorReportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable  ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CalculatorReportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<CalculatorReportActivityBinding>inflateInternal(inflater, R.layout.pet_activity_feeding_calculator_report, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static CalculatorReportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable  ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Both inflate paths end here or in the overload above, each calling inflateInternal with the
    // same layout resource.
    return ViewDataBinding.<CalculatorReportActivityBinding>inflateInternal(inflater, R.layout.pet_activity_feeding_calculator_report, root, attachToRoot, bindingComponent);
  }

  public static CalculatorReportActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CalculatorReportActivityBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps an existing inflated view rather than creating one, and casts the returned binding to
    // this type.
    return (CalculatorReportActivityBinding)bind(bindingComponent, view, R.layout.pet_activity_feeding_calculator_report);
  }
}
