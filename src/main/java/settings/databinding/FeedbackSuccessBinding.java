/*
 * Binding base for the feedback-success layout: it holds the three views the layout exposes (a
 * button, a linear container and the toolbar) plus a bindable view-model slot. Each static factory
 * ends in the layout-specific ViewDataBinding call with the same layout resource, either inflating
 * that layout or attaching to a view already inflated from it. The concrete subclass implements
 * setViewModel and decides whether the stored model reaches any view.
 */
package settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.widget.PetToolBar;
import com.galdatec.settings.R;
import com.galdatec.settings.feedback.ui.viewmodel.FeedbackSuccessViewModel;

public abstract class FeedbackSuccessBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSuccessOk;

  @NonNull
  public final LinearLayout llSuccess;

  @NonNull
  public final PetToolBar toolBar;

  /**
   * Returned unchanged by getViewModel and written by the subclass's setViewModel; null until a
   * model is assigned.
   */
  @Bindable
  public FeedbackSuccessViewModel mViewModel;

  /**
   * The views arrive already located by the subclass; the local field count goes to
   * ViewDataBinding, which sizes its table of observed fields from it.
   */
  public FeedbackSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnSuccessOk, LinearLayout llSuccess, PetToolBar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSuccessOk = btnSuccessOk;
    this.llSuccess = llSuccess;
    this.toolBar = toolBar;
  }

  public abstract void setViewModel(@Nullable FeedbackSuccessViewModel viewModel);

  @Nullable
  public FeedbackSuccessViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FeedbackSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component and no parent, so the returned root is detached
    // and the caller must add it to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedbackSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload but with the default component; with attachToRoot false,
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedbackSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the feedback-success layout and returns the binding created for its root, cast to
    // this type.
    return ViewDataBinding.<FeedbackSuccessBinding>inflateInternal(inflater, R.layout.settings_activity_feedback_success_refactor, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FeedbackSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, which suits an activity that passes the root to setContentView
    // itself.
    return ViewDataBinding.<FeedbackSuccessBinding>inflateInternal(inflater, R.layout.settings_activity_feedback_success_refactor, null, false, component);
  }

  public static FeedbackSuccessBinding bind(@NonNull View view) {
    // Binds a view that was already inflated instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedbackSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the feedback-success layout; a view from another
    // layout would not yield this binding type.
    return (FeedbackSuccessBinding)bind(component, view, R.layout.settings_activity_feedback_success_refactor);
  }
}
