/*
 * Binding base for the feedback-tip layout: it exposes an OK button, an image, the toolbar and two
 * text views (title and details), along with a bindable view-model slot. The static inflate and
 * bind overloads all end in ViewDataBinding calls with the feedback-tip layout resource, inflating
 * it anew or attaching to an existing hierarchy. How the model reaches the views, if at all, is
 * left to the subclass through the abstract setViewModel.
 */
package settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.widget.PetToolBar;
import com.galdatec.settings.R;
import com.galdatec.settings.feedback.ui.viewmodel.FeedbackTipViewModel;

public abstract class FeedbackTipBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnTipOk;

  @NonNull
  public final ImageView ivRouter;

  @NonNull
  public final PetToolBar toolBar;

  @NonNull
  public final TextView tvTipDetails;

  @NonNull
  public final TextView tvTipTitle;

  /**
   * Holds the current model for getViewModel and for the subclass's click handling; null before
   * the first setViewModel.
   */
  @Bindable
  public FeedbackTipViewModel mViewModel;

  /**
   * Views are passed in already resolved by the subclass, in the order btnTipOk, ivRouter,
   * toolBar, tvTipDetails, tvTipTitle; swapping two TextView arguments would compile yet bind the
   * wrong views.
   */
  public FeedbackTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnTipOk, ImageView ivRouter, PetToolBar toolBar, TextView tvTipDetails,
      TextView tvTipTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTipOk = btnTipOk;
    this.ivRouter = ivRouter;
    this.toolBar = toolBar;
    this.tvTipDetails = tvTipDetails;
    this.tvTipTitle = tvTipTitle;
  }

  /**
   * Implemented by the subclass, which both stores the model and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable FeedbackTipViewModel viewModel);

  @Nullable
  public FeedbackTipViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FeedbackTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent using the default binding component; the caller attaches the
    // returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedbackTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on; root only lends layout parameters when attachToRoot is
    // false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedbackTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths reach this call, so the layout resource is named here and in the bind
    // overload only.
    return ViewDataBinding.<FeedbackTipBinding>inflateInternal(inflater, R.layout.settings_activity_feedback_tip_refactor, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FeedbackTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixed to no parent and no attachment.
    return ViewDataBinding.<FeedbackTipBinding>inflateInternal(inflater, R.layout.settings_activity_feedback_tip_refactor, null, false, component);
  }

  public static FeedbackTipBinding bind(@NonNull View view) {
    // For a view already inflated from the feedback-tip layout, uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedbackTipBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an existing view; the cast holds only if the view came
    // from the feedback-tip layout.
    return (FeedbackTipBinding)bind(component, view, R.layout.settings_activity_feedback_tip_refactor);
  }
}
