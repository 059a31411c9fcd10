/*
 * Exposes the title, detail and unit text views of the pet_custom_text layout as final fields,
 * together with the detail's parent and the root ConstraintLayout. Its static inflate and bind
 * overloads all resolve to ViewDataBinding with that one layout id. They fall back to
 * DataBindingUtil's default component when none is passed. It declares no bindable variable, so
 * there is no view model to set.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;

public abstract class CustomTextBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView customDetail;

  @NonNull
  public final LinearLayout customDetailParent;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView customTitle;

  @NonNull
  public final AppCompatTextView customUnit;

  /**
   * Receives views already looked up by a subclass. The superclass call runs first, and each field
   * is then set exactly once. Three parameters share the AppCompatTextView type, so their order
   * alone decides which field gets which view.
   */
  public CustomTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView customDetail, LinearLayout customDetailParent,
      ConstraintLayout rootLayout, AppCompatTextView customTitle, AppCompatTextView customUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customDetail = customDetail;
    this.customDetailParent = customDetailParent;
    this.rootLayout = rootLayout;
    this.customTitle = customTitle;
    this.customUnit = customUnit;
  }

  @NonNull
  public static CustomTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with a null parent, so the new root is inflated
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout parameters, and the returned view is added to it only when
    // attachToRoot is true.
    return ViewDataBinding.<CustomTextBinding>inflateInternal(inflater, R.layout.pet_custom_text, root, attachToRoot, component)  ;
  }

  @NonNull
  @Deprecated
  public static CustomTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CustomTextBinding>inflateInternal(inflater, R.layout.pet_custom_text, null, false, component)  ;
  }

  /**
   * Attaches to an existing view rather than inflating a new one.
   */
  public static CustomTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects this binding type.
    return (CustomTextBinding)bind(component, view, R.layout.pet_custom_text)  ;
  }
}
