/*
 * Binds the pet_activity_feeding_calculator_introduce screen. Final fields reach its toolbar,
 * scroll view, titles, content and link text, device tip panel, images, and the continue and skip
 * buttons. A bindable CalculatorIntroduceViewModel sits alongside them. The static inflate and
 * bind overloads all resolve to ViewDataBinding with that single layout id, defaulting to
 * DataBindingUtil's default component. The views are fixed once the constructor runs, and the view
 * model changes only through the abstract setViewModel.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.galdatec.pet.pet.R;
import com.galdatec.pet.pet.ui.feed.calculator.CalculatorIntroduceViewModel;
import com.galdatec.pet.widget.PetToolBar;

public abstract class FeedingCalculatorIntroduceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final AppCompatButton btnSkip;

  @NonNull
  public final ShapeConstraintLayout clDeviceTip;

  @NonNull
  public final ConstraintLayout clIntroducing;

  @NonNull
  public final ShapeableImageView imgAvatar;

  @NonNull
  public final AppCompatImageView ivDevice;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final PetToolBar toolbar;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvLink;

  @NonNull
  public final AppCompatTextView tvMainTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * getViewModel reads this field and a subclass's setViewModel writes it. It is null until that
   * call.
   */
  @Bindable
  public CalculatorIntroduceViewModel mViewModel;

  /**
   * Twelve views arrive in the same order as the fields, after the superclass has received the
   * component, root and observed-field count. Parameter order is positional, so swapping two views
   * of the same type, such as btnContinue and btnSkip, would still compile but assign them to the
   * wrong fields.
   */
  public FeedingCalculatorIntroduceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnContinue, AppCompatButton btnSkip, ShapeConstraintLayout clDeviceTip,
      ConstraintLayout clIntroducing, ShapeableImageView imgAvatar, AppCompatImageView ivDevice,
      NestedScrollView scrollView, PetToolBar toolbar, AppCompatTextView tvContent,
      AppCompatTextView tvLink, AppCompatTextView tvMainTitle, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.btnSkip = btnSkip;
    this.clDeviceTip = clDeviceTip;
    this.clIntroducing = clIntroducing;
    this.imgAvatar = imgAvatar;
    this.ivDevice = ivDevice;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvContent = tvContent;
    this.tvLink = tvLink;
    this.tvMainTitle = tvMainTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * A subclass defines how a new view model is stored and whether it triggers a rebind.
   */
  public abstract void setViewModel(@Nullable CalculatorIntroduceViewModel viewModel);

  @Nullable
  public CalculatorIntroduceViewModel getViewModel() {
    // Returns whatever setViewModel last stored, possibly null.
    return mViewModel;
  }

  @NonNull
  public static FeedingCalculatorIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent, no attachment and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedingCalculatorIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedingCalculatorIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root lends layout parameters, and the returned tree is added to it only when
    // attachToRoot is true.
    return ViewDataBinding.<FeedingCalculatorIntroduceBinding>inflateInternal(inflater, R.layout.pet_activity_feeding_calculator_introduce, root, attachToRoot, component)  ;
  }

  @NonNull
  @Deprecated
  public static FeedingCalculatorIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null as the parent means the root's layout_ attributes are not applied.
    return ViewDataBinding.<FeedingCalculatorIntroduceBinding>inflateInternal(inflater, R.layout.pet_activity_feeding_calculator_introduce, null, false, component)  ;
  }

  /**
   * Wraps a view already inflated from this layout rather than inflating a new one.
   */
  public static FeedingCalculatorIntroduceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedingCalculatorIntroduceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast rests on the layout id selecting this binding type.
    return (FeedingCalculatorIntroduceBinding)bind(component, view, R.layout.pet_activity_feeding_calculator_introduce)  ;
  }
}
