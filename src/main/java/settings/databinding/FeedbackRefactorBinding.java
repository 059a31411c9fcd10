/*
 * Typed access to the feedback form layout: one final field per view of interest, four bindable
 * variables (submit, email and router click listeners plus the feedback view model), and static
 * factories that inflate the layout or wrap a view already inflated from it. The constructor
 * stores the views it receives. Subclasses implement the four setters, each storing a variable and
 * scheduling a rebind, while the getters just return the stored field. Overloads without a
 * component pass DataBindingUtil's default one to their deprecated twins, and all of them target
 * the same layout resource.
 */
package settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdatec.pet.widget.PetToolBar;
import com.galdatec.settings.R;
import com.galdatec.settings.feedback.ui.viewmodel.FeedbackViewModel;

public abstract class FeedbackRefactorBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final CheckBox logCheckBox;

  @NonNull
  public final ConstraintLayout emailLayout;

  @NonNull
  public final ConstraintLayout inputEmailLayout;

  @NonNull
  public final ConstraintLayout tipContainer;

  @NonNull
  public final AppCompatEditText emailInput;

  @NonNull
  public final EditText feedbackContentInput;

  @NonNull
  public final EditText routerInput;

  @NonNull
  public final AppCompatImageView clearEmailButton;

  @NonNull
  public final ImageView issueImage;

  @NonNull
  public final ImageView issueImageRight;

  @NonNull
  public final ImageView routerImageRight;

  @NonNull
  public final LinearLayout routerLayout;

  @NonNull
  public final LinearLayout routerTipLayout;

  @NonNull
  public final LinearLayout questionDescriptionLayout;

  @NonNull
  public final LinearLayout sendLogLayout;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final RecyclerView issueImageList;

  @NonNull
  public final RecyclerView questionTypeList;

  @NonNull
  public final PetToolBar toolBar;

  @NonNull
  public final TextView emailTip;

  @NonNull
  public final TextView routerTip;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final TextView questionTypeText;

  @NonNull
  public final TextView questionDetailText;

  @NonNull
  public final TextView questionEmailText;

  @NonNull
  public final TextView routerTipText;

  @NonNull
  public final TextView tipText;

  /**
   * The subclass shows the view model's routerField text here and routes its clicks to
   * emailClickListener. It also hides this view, together with questionTitle, when the anonymous
   * flag is false or null.
   */
  @NonNull
  public final AppCompatTextView submitText;

  /**
   * The subclass shows descriptionField's text here and forwards clicks to routerClickListener.
   */
  @NonNull
  public final AppCompatTextView routerText;

  /**
   * The subclass shows the current value of routerTextLive here and forwards clicks to
   * submitClickListener.
   */
  @NonNull
  public final AppCompatTextView emailText;

  @NonNull
  public final TextView sendLogText;

  @NonNull
  public final TextView sendLogInfoText;

  @NonNull
  public final TextView submitHintText;

  /**
   * Stored by setSubmitClickListener, which also marks it dirty; the subclass attaches it to
   * emailText.
   */
  @Bindable
  public View.OnClickListener submitClickListener;

  /**
   * The subclass attaches this listener to submitText.
   */
  @Bindable
  public View.OnClickListener emailClickListener;

  /**
   * The subclass attaches this listener to routerText; setting null removes the earlier listener
   * on the next rebind.
   */
  @Bindable
  public View.OnClickListener routerClickListener;

  /**
   * Bound under the variable id BR.viewModel rather than an id of its own, so setVariable with
   * that id reaches setFeedbackViewModel.
   */
  @Bindable
  public FeedbackViewModel feedbackViewModel;

  /**
   * Receives views that the subclass pulled out of the inflated hierarchy by slot.
   * _localFieldCount is the number of observable slots the subclass registers: four, one for each
   * observed view-model source.
   */
  public FeedbackRefactorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton submitButton, CheckBox logCheckBox, ConstraintLayout emailLayout,
      ConstraintLayout inputEmailLayout, ConstraintLayout tipContainer,
      AppCompatEditText emailInput, EditText feedbackContentInput, EditText routerInput,
      AppCompatImageView clearEmailButton, ImageView issueImage, ImageView issueImageRight,
      ImageView routerImageRight, LinearLayout routerLayout, LinearLayout routerTipLayout,
      LinearLayout questionDescriptionLayout, LinearLayout sendLogLayout,
      RelativeLayout imageLayout, RecyclerView issueImageList, RecyclerView questionTypeList,
      PetToolBar toolBar, TextView emailTip, TextView routerTip, TextView questionTitle,
      TextView questionTypeText, TextView questionDetailText, TextView questionEmailText,
      TextView routerTipText, TextView tipText, AppCompatTextView submitText,
      AppCompatTextView routerText, AppCompatTextView emailText, TextView sendLogText,
      TextView sendLogInfoText, TextView submitHintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.logCheckBox = logCheckBox;
    this.emailLayout = emailLayout;
    this.inputEmailLayout = inputEmailLayout;
    this.tipContainer = tipContainer;
    this.emailInput = emailInput;
    this.feedbackContentInput = feedbackContentInput;
    this.routerInput = routerInput;
    this.clearEmailButton = clearEmailButton;
    this.issueImage = issueImage;
    this.issueImageRight = issueImageRight;
    this.routerImageRight = routerImageRight;
    this.routerLayout = routerLayout;
    this.routerTipLayout = routerTipLayout;
    this.questionDescriptionLayout = questionDescriptionLayout;
    this.sendLogLayout = sendLogLayout;
    this.imageLayout = imageLayout;
    this.issueImageList = issueImageList;
    this.questionTypeList = questionTypeList;
    this.toolBar = toolBar;
    this.emailTip = emailTip;
    this.routerTip = routerTip;
    this.questionTitle = questionTitle;
    this.questionTypeText = questionTypeText;
    this.questionDetailText = questionDetailText;
    this.questionEmailText = questionEmailText;
    this.routerTipText = routerTipText;
    this.tipText = tipText;
    this.submitText = submitText;
    this.routerText = routerText;
    this.emailText = emailText;
    this.sendLogText = sendLogText;
    this.sendLogInfoText = sendLogInfoText;
    this.submitHintText = submitHintText;
  }

  /**
   * Implementations store the listener and schedule a rebind; null is accepted.
   */
  public abstract void setSubmitClickListener(@Nullable View.OnClickListener submitClickListener);

  @Nullable
  public View.OnClickListener getSubmitClickListener() {
    return submitClickListener;
  }

  public abstract void setEmailClickListener(@Nullable View.OnClickListener emailClickListener);

  @Nullable
  public View.OnClickListener getEmailClickListener() {
    return emailClickListener;
  }

  public abstract void setRouterClickListener(@Nullable View.OnClickListener routerClickListener);

  @Nullable
  public View.OnClickListener getRouterClickListener() {
    return routerClickListener;
  }

  /**
   * Implementations replace the model and rebind. With null, every bound text becomes null,
   * questionTitle and submitText are hidden, and back clicks do nothing.
   */
  public abstract void setFeedbackViewModel(@Nullable FeedbackViewModel feedbackViewModel);

  @Nullable
  public FeedbackViewModel getFeedbackViewModel() {
    return feedbackViewModel;
  }

  /**
   * Inflates detached, with no parent to supply layout params.
   */
  @NonNull
  public static FeedbackRefactorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedbackRefactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FeedbackRefactorBinding>inflateInternal(inflater, R.layout.settings_activity_feedback_refactor, null, false, component);
  }

  /**
   * With attachToRoot true, the hierarchy is added to root immediately; otherwise root, if given,
   * only supplies layout params.
   */
  @NonNull
  public static FeedbackRefactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedbackRefactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedbackRefactorBinding>inflateInternal(inflater, R.layout.settings_activity_feedback_refactor, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FeedbackRefactorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedbackRefactorBinding bind(@NonNull View view, @Nullable Object component) {
    return (FeedbackRefactorBinding)bind(component, view, R.layout.settings_activity_feedback_refactor);
  }
}
