/*
 * Binding base for the help-and-feedback layout: it holds eight views covering a search area, a
 * scrollable content list, a no-network panel and the toolbar, plus a bindable view-model slot.
 * Its static overloads all resolve to ViewDataBinding calls with the help-and-feedback layout
 * resource, either inflating that layout or binding a hierarchy already inflated from it. Callers
 * obtain the views through the public final fields and set the model through the subclass's
 * setViewModel.
 */
package settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdatec.pet.widget.PetToolBar;
import com.galdatec.settings.R;
import com.galdatec.settings.feedback.ui.viewmodel.HelpAndFeedbackViewModel;

public abstract class HelpAndFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clNoNetwork;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final TextView etSearch;

  @NonNull
  public final ImageView ivNoNetwork;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final PetToolBar toolBar;

  @NonNull
  public final TextView tvNoNetwork;

  /**
   * Current model, returned by getViewModel and read by the subclass when the toolbar is clicked;
   * null until assigned.
   */
  @Bindable
  public HelpAndFeedbackViewModel mViewModel;

  /**
   * The eight views come in alphabetical field order rather than layout order, so the subclass
   * must pass each array slot in that same order; two ConstraintLayout or two TextView arguments
   * swapped would still compile.
   */
  public HelpAndFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clNoNetwork, ConstraintLayout clSearch, TextView etSearch,
      ImageView ivNoNetwork, RecyclerView rvContent, NestedScrollView scrollView, PetToolBar toolBar,
      TextView tvNoNetwork) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clNoNetwork = clNoNetwork;
    this.clSearch = clSearch;
    this.etSearch = etSearch;
    this.ivNoNetwork = ivNoNetwork;
    this.rvContent = rvContent;
    this.scrollView = scrollView;
    this.toolBar = toolBar;
    // All eight view fields are final and set only here, so they stay the same objects for the
    // binding's lifetime.
    this.tvNoNetwork = tvNoNetwork;
  }

  /**
   * The subclass stores the model and schedules a rebind; the base class only declares the
   * contract.
   */
  public abstract void setViewModel(@Nullable HelpAndFeedbackViewModel viewModel);

  @Nullable
  public HelpAndFeedbackViewModel getViewModel() {
    // Plain read of the field, so it reflects whatever the last setViewModel stored, including
    // null.
    return mViewModel;
  }

  @NonNull
  public static HelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component and no parent; the returned root is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component; attachToRoot true adds the
    // new layout to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the help-and-feedback layout resource.
    return ViewDataBinding.<HelpAndFeedbackBinding>inflateInternal(inflater, R.layout.settings_activity_help_and_feedback_refactor, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixed to no parent and no attachment.
    return ViewDataBinding.<HelpAndFeedbackBinding>inflateInternal(inflater, R.layout.settings_activity_help_and_feedback_refactor, null, false, component);
  }

  public static HelpAndFeedbackBinding bind(@NonNull View view) {
    // Binds a view already inflated from the help-and-feedback layout, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HelpAndFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view belongs to the help-and-feedback layout; another layout would
    // yield a different binding type.
    return (HelpAndFeedbackBinding)bind(component, view, R.layout.settings_activity_help_and_feedback_refactor);
  }
}
