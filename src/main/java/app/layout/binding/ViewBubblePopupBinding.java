/*
 * Gives typed access to the root ConstraintLayout, the content text view and the bottom arrow
 * image of the view_bubble_popup layout. Its static factories either inflate that layout or bind
 * an existing view of it. The short inflate and bind overloads add DataBindingUtil's default
 * component and delegate to the deprecated ones, which call ViewDataBinding with
 * R.layout.view_bubble_popup. No bound variable is declared.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.R;

public abstract class ViewBubblePopupBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgArrowBottom;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvContent;

  /**
   * Stores the views exactly as passed; callers supply them in root, arrow, text order, which
   * differs from the order of their id slots.
   */
  public ViewBubblePopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatImageView imgArrowBottom, AppCompatTextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imgArrowBottom = imgArrowBottom;
    this.tvContent = tvContent;
  }

  @NonNull
  public static ViewBubblePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewBubblePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBubblePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewBubblePopupBinding>inflateInternal(inflater, R.layout.view_bubble_popup, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewBubblePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewBubblePopupBinding>inflateInternal(inflater, R.layout.view_bubble_popup, null, false, component);
  }

  public static ViewBubblePopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBubblePopupBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be inflated from view_bubble_popup, since the result is cast to this type.
    return (ViewBubblePopupBinding)bind(component, view, R.layout.view_bubble_popup);
  }
}
