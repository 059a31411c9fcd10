/*
 * Exposes the root ConstraintLayout and the name, vet, address, phone and enter text views of the
 * pet_item_vet_expand layout as final fields. Static factories either inflate that layout or bind
 * an existing view of it. All overloads reduce to ViewDataBinding.inflateInternal or bind with the
 * one layout id, substituting DataBindingUtil's default component when none is given. No bindable
 * variable is declared.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdatec.pet.pet.R;

public abstract class VetExpandBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView address;

  @NonNull
  public final AppCompatTextView enter;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView phone;

  @NonNull
  public final AppCompatTextView vet;

  /**
   * Stores views already located by a subclass. Five of them share the AppCompatTextView type, so
   * their positional order decides which field gets which view.
   */
  public VetExpandBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatTextView address, AppCompatTextView enter,
      AppCompatTextView name, AppCompatTextView phone, AppCompatTextView vet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.address = address;
    this.enter = enter;
    this.name = name;
    this.phone = phone;
    this.vet = vet;
  }

  @NonNull
  public static VetExpandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to lend layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VetExpandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VetExpandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root. Otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<VetExpandBinding>inflateInternal(inflater, R.layout.pet_item_vet_expand, root, attachToRoot, component)  ;
  }

  @NonNull
  @Deprecated
  public static VetExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VetExpandBinding>inflateInternal(inflater, R.layout.pet_item_vet_expand, null, false, component)  ;
  }

  /**
   * Wraps an already inflated view instead of creating one.
   */
  public static VetExpandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VetExpandBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id selecting this binding type.
    return (VetExpandBinding)bind(component, view, R.layout.pet_item_vet_expand)  ;
  }
}
