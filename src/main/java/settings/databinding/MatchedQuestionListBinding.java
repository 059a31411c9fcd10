/*
 * Binding base for the matched-question-list layout: it exposes a feedback button, the question
 * RecyclerView and the toolbar, with a bindable view-model slot. All static factories reach
 * ViewDataBinding calls with the matched-question-list layout resource, inflating it or binding a
 * hierarchy already inflated from it. The subclass implements setViewModel and decides what the
 * model drives.
 */
package settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdatec.pet.widget.PetToolBar;
import com.galdatec.settings.R;
import com.galdatec.settings.feedback.ui.viewmodel.MatchedQuestionDisplayListViewModel;

public abstract class MatchedQuestionListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnFeedback;

  @NonNull
  public final RecyclerView rvQuestionList;

  @NonNull
  public final PetToolBar toolBar;

  /**
   * Current model as last stored by the subclass's setViewModel; null until then, and returned as
   * is by getViewModel.
   */
  @Bindable
  public MatchedQuestionDisplayListViewModel mViewModel;

  /**
   * The three views arrive already located by the subclass, in the order btnFeedback,
   * rvQuestionList, toolBar.
   */
  public MatchedQuestionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnFeedback, RecyclerView rvQuestionList, PetToolBar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFeedback = btnFeedback;
    this.rvQuestionList = rvQuestionList;
    this.toolBar = toolBar;
  }

  /**
   * The subclass stores the model and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable MatchedQuestionDisplayListViewModel viewModel);

  @Nullable
  public MatchedQuestionDisplayListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MatchedQuestionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component and no parent; the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MatchedQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; when attachToRoot is false, root only contributes
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchedQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each inflate path ends here with the matched-question-list layout resource.
    return ViewDataBinding.<MatchedQuestionListBinding>inflateInternal(inflater, R.layout.settings_activity_matched_question_list_display, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MatchedQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixed to no parent and no attachment.
    return ViewDataBinding.<MatchedQuestionListBinding>inflateInternal(inflater, R.layout.settings_activity_matched_question_list_display, null, false, component);
  }

  public static MatchedQuestionListBinding bind(@NonNull View view) {
    // Binds an already inflated matched-question-list view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MatchedQuestionListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from the matched-question-list layout.
    return (MatchedQuestionListBinding)bind(component, view, R.layout.settings_activity_matched_question_list_display);
  }
}
