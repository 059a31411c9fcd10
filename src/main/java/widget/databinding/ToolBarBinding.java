/*
 * Gives typed access to the tool bar layout: eight final view references covering the root, a back
 * icon, two right-side icons with their enclosing layouts, and title and subtitle texts. Static
 * factories either inflate R.layout.widget_tool_bar through ViewDataBinding.inflateInternal or
 * wrap an existing root through bind, and cast the result. Each overload without a component
 * argument forwards to its "With" twin with DataBindingUtil's default component, so behaviour
 * differs only in which component is used.
 */
package widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.melranix.widget.R;

@SuppressWarnings("unused")
public abstract class ToolBarBinding extends ViewDataBinding {

  /**
   * All eight views are resolved by the caller before the superclass constructor runs; this
   * constructor only assigns them.
   */
  public ToolBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, AppCompatImageView ivBack, AppCompatImageView rightIcon,
      RelativeLayout rightIconLayout, AppCompatImageView rightSubIcon,
      RelativeLayout rightSubLayout, AppCompatTextView titleText,
      AppCompatTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.ivBack = ivBack;
    this.rightIcon = rightIcon;
    this.rightIconLayout = rightIconLayout;
    this.rightSubIcon = rightSubIcon;
    this.rightSubLayout = rightSubLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * rootLayout is held separately from the _root passed to the superclass; the subclass passes
   * roots[0] as _root and the view in slot 0 as rootLayout.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView rightIcon;

  /**
   * rightIconLayout and rightSubLayout are the RelativeLayouts around rightIcon and rightSubIcon,
   * so visibility or click handling can target either the container or the icon.
   */
  @NonNull
  public final RelativeLayout rightIconLayout;

  @NonNull
  public final AppCompatImageView rightSubIcon;

  @NonNull
  public final RelativeLayout rightSubLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public static ToolBarBinding inflateView(@NonNull LayoutInflater _inflater) {
    return inflateViewWith(_inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolBarBinding inflateViewWith(@NonNull LayoutInflater _inflater,
      @Nullable Object _bindingComponent) {
    // Returns a detached root because the parent is null and attachToParent is false.
    return (ToolBarBinding) ViewDataBinding.inflateInternal(_inflater, R.layout.widget_tool_bar, null, false, _bindingComponent);
  }

  @NonNull
  public static ToolBarBinding inflateViewInGroup(@NonNull LayoutInflater _inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and attachToParent true, the tool bar is added to parent during
    // inflation.
    return inflateViewInGroupWith(_inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolBarBinding inflateViewInGroupWith(@NonNull LayoutInflater _inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object _bindingComponent) {
    return (ToolBarBinding) ViewDataBinding.inflateInternal(_inflater, R.layout.widget_tool_bar, parent, attachToParent, _bindingComponent);
  }

  public static ToolBarBinding bindView(@NonNull View _root) {
    return bindViewWith(_root, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolBarBinding bindViewWith(@NonNull View _root,
      @Nullable Object _bindingComponent) {
    // bind resolves the binding by the tool bar layout id, so _root must come from that layout for
    // the cast to hold.
    return (ToolBarBinding)bind(_bindingComponent, _root, R.layout.widget_tool_bar);
  }
}
