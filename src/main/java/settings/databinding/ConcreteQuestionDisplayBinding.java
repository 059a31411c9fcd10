/*
 * Gives typed access to the question-answer screen layout: one final field per view of interest, a
 * bindable view model, and static factories that either inflate that layout or attach to a view
 * already inflated from it. The constructor only stores the views it is handed, and the subclass
 * supplies setViewModel and the rebinding logic. Each overload without a component forwards to its
 * deprecated twin with DataBindingUtil's default component. As a result, every inflate path ends
 * in inflateInternal and every bind path in the base class bind, both with the same layout
 * resource.
 */
package settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.widget.PetToolBar;
import com.galdatec.settings.R;
import com.galdatec.settings.feedback.ui.viewmodel.ConcreteQuestionDisplayViewModel;

public abstract class ConcreteQuestionDisplayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAppraiseContainer;

  @NonNull
  public final ConstraintLayout clNoNetwork;

  @NonNull
  public final FrameLayout fullscreenContainer;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView ivHelpful;

  @NonNull
  public final ImageView ivNoNetwork;

  @NonNull
  public final ImageView ivUnhelpful;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final PetToolBar toolBar;

  @NonNull
  public final TextView tvAppraiseContent;

  @NonNull
  public final TextView tvNoNetwork;

  @NonNull
  public final TextView tvQuestionTitle;

  @NonNull
  public final WebView webAnswer;

  /**
   * Read through getViewModel and assigned by the subclass setter, which also marks the binding
   * dirty and requests a rebind. Writing this public field directly stores the model without that
   * rebind request.
   */
  @Bindable
  public ConcreteQuestionDisplayViewModel mViewModel;

  /**
   * The subclass calls this with views it has already pulled out of the inflated hierarchy.
   * _localFieldCount is the number of observable slots the subclass registers, which is zero for
   * this layout.
   */
  public ConcreteQuestionDisplayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAppraiseContainer, ConstraintLayout clNoNetwork, FrameLayout fullscreenContainer,
      Guideline guideLine, ImageView ivHelpful, ImageView ivNoNetwork, ImageView ivUnhelpful,
      NestedScrollView scrollView, PetToolBar toolBar, TextView tvAppraiseContent, TextView tvNoNetwork,
      TextView tvQuestionTitle, WebView webAnswer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAppraiseContainer = clAppraiseContainer;
    this.clNoNetwork = clNoNetwork;
    this.fullscreenContainer = fullscreenContainer;
    this.guideLine = guideLine;
    this.ivHelpful = ivHelpful;
    this.ivUnhelpful = ivUnhelpful;
    this.ivNoNetwork = ivNoNetwork;
    this.scrollView = scrollView;
    this.toolBar = toolBar;
    this.tvAppraiseContent = tvAppraiseContent;
    this.tvNoNetwork = tvNoNetwork;
    this.tvQuestionTitle = tvQuestionTitle;
    this.webAnswer = webAnswer;
  }

  /**
   * The only path that both stores mViewModel and schedules a rebind. Null is accepted; with no
   * model, back clicks on the toolbar do nothing.
   */
  public abstract void setViewModel(@Nullable ConcreteQuestionDisplayViewModel viewModel);

  @Nullable
  public ConcreteQuestionDisplayViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ConcreteQuestionDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConcreteQuestionDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConcreteQuestionDisplayBinding>inflateInternal(inflater, R.layout.settings_activity_concreate_question_display, null, false, component);
  }

  /**
   * With attachToRoot true, the new hierarchy is added to root at once; with false, root, if
   * given, only supplies layout params.
   */
  @NonNull
  public static ConcreteQuestionDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConcreteQuestionDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConcreteQuestionDisplayBinding>inflateInternal(inflater, R.layout.settings_activity_concreate_question_display, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ConcreteQuestionDisplayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConcreteQuestionDisplayBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ConcreteQuestionDisplayBinding)bind(component, view, R.layout.settings_activity_concreate_question_display);
  }
}
