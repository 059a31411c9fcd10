/*
 * Declares the typed holder for the pet_widget_tool_bar layout. It exposes a root RelativeLayout,
 * left and right RelativeLayouts, three AppCompat image views, and title and subtitle text views.
 * The inflateView overloads fill in DataBindingUtil's default component and pass the layout id to
 * inflateInternal, while bindView wraps a tree that is already inflated. ToolBarBindingImpl
 * supplies the views, in the constructor's parameter order.
 */
package pet.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.widget.R;

public abstract class ToolBarBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final AppCompatImageView rightSubIcon;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * The parameter order differs from the field order: rightIcon comes before leftLayout, and title
   * before subtitle. Callers must pass views in this order, as ToolBarBindingImpl does.
   */
  public ToolBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, AppCompatImageView ivBack, AppCompatImageView rightIcon,
      RelativeLayout leftLayout, AppCompatImageView rightSubIcon, RelativeLayout rightLayout,
      AppCompatTextView title, AppCompatTextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.ivBack = ivBack;
    this.leftLayout = leftLayout;
    this.rightIcon = rightIcon;
    this.rightLayout = rightLayout;
    this.rightSubIcon = rightSubIcon;
    // The subtitle parameter fills subtitleView and title fills titleView, even though title is
    // passed first.
    this.subtitleView = subtitle;
    this.titleView = title;
  }

  @NonNull
  public static ToolBarBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolBarBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout params.
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolBarBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolBarBinding>inflateInternal(inflater, R.layout.pet_widget_tool_bar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ToolBarBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolBarBinding>inflateInternal(inflater, R.layout.pet_widget_tool_bar, null, false, component);
  }

  public static ToolBarBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolBarBinding bindView(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of the tool bar layout.
    return (ToolBarBinding)bind(component, view, R.layout.pet_widget_tool_bar);
  }
}
