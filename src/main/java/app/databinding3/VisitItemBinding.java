/*
 * Base binding for the visit list item layout. Six final view references (the item container, an
 * icon and four text views) are set once by the constructor, and there is no bindable variable or
 * view model accessor. All static inflate and bind methods use R.layout.pet_item_visit, and the
 * overloads without a component argument pass DataBindingUtil's default component.
 */
package app.databinding3;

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

import com.galdatec.pet.pet.R;

public abstract class VisitItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatTextView noteText;

  /**
   * The four AppCompatTextView parameters share a type, so titleText, dateText, valueText and
   * noteText are told apart only by position.
   */
  public VisitItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout itemLayout, AppCompatImageView iconImage, AppCompatTextView titleText,
      AppCompatTextView dateText, AppCompatTextView valueText, AppCompatTextView noteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.dateText = dateText;
    this.valueText = valueText;
    this.noteText = noteText;
  }

  @NonNull
  public static VisitItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VisitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable  ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the view gets layout params from the parent but is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VisitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<VisitItemBinding>inflateInternal(inflater, R.layout.pet_item_visit, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static VisitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable  ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<VisitItemBinding>inflateInternal(inflater, R.layout.pet_item_visit, root, attachToRoot, bindingComponent);
  }

  public static VisitItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VisitItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Wraps an existing item view instead of inflating, and casts the binding to this type.
    return (VisitItemBinding)bind(bindingComponent, view, R.layout.pet_item_visit);
  }
}
