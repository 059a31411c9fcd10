/*
 * Binding base for the platform_activity_announcement layout. It exposes the OK button, the
 * max-height scroll view and the two text views as final fields, plus a bindable
 * AnnouncementViewModel. Every static factory either inflates that layout or binds an existing
 * view. All of them end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this
 * layout id. Overloads that take no component pass DataBindingUtil.getDefaultComponent().
 * Subclasses supply setViewModel, which stores the model in the field here.
 */
package app.platform.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.platform.ui.AnnouncementViewModel;
import com.galdatec.pet.platform.ui.widget.MaxHeightNestedScrollView;
import com.melranix.platform.R;

public abstract class ActivityAnnouncementBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final MaxHeightNestedScrollView scrollView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Written by the subclass's setViewModel; getViewModel returns it as is, and that is null until
   * a model is set.
   */
  @Bindable
  public AnnouncementViewModel viewModel;

  public ActivityAnnouncementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnOk, MaxHeightNestedScrollView scrollView, TextView tvContent,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.scrollView = scrollView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable AnnouncementViewModel viewModel);

  @Nullable
  public AnnouncementViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  @Deprecated
  public static ActivityAnnouncementBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and nothing is attached, so the caller must add the returned root view to
    // a hierarchy itself.
    return inflateView(inflater, null, false, component);
  }

  @NonNull
  public static ActivityAnnouncementBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAnnouncementBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateView(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAnnouncementBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal returns a general ViewDataBinding, so the result is cast to this layout's
    // binding type.
    return (ActivityAnnouncementBinding)ViewDataBinding.inflateInternal(inflater, R.layout.platform_activity_announcement, parent, attachToParent, component);
  }

  public static ActivityAnnouncementBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAnnouncementBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of platform_activity_announcement, because bind maps it with that
    // layout id.
    return (ActivityAnnouncementBinding)ViewDataBinding.bind(component, view, R.layout.platform_activity_announcement);
  }
}
