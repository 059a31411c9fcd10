/*
 * Holds typed references to the name entry field, icon and hint text of the
 * pet_item_add_pet_guide_names layout, and creates them either by inflating that layout or by
 * binding a view already inflated from it. Every inflate and bind overload ends in a call that
 * passes this same layout resource. The overloads without a component argument fill in
 * DataBindingUtil's default component. The three view fields are final and set once by the
 * constructor, so callers read them directly after inflation.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdatec.pet.pet.R;

public abstract class AddPetGuideNamesBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText nameInput;
  @NonNull
  public final ImageView iconImage;
  @NonNull
  public final TextView hintText;

  public AddPetGuideNamesBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.appcompat.widget.AppCompatEditText nameInput
      , ImageView iconImage
      , TextView hintText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameInput = nameInput;
    this.iconImage = iconImage;
    this.hintText = hintText;
  }

  @NonNull
  public static AddPetGuideNamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged; with attachToRoot false the returned view is not
    // added to root, but root still supplies its layout parameters.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static AddPetGuideNamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static AddPetGuideNamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the layout's root view gets no layout parameters from any
    // parent and comes back detached.
    return (AddPetGuideNamesBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.pet_item_add_pet_guide_names, null, false, bindingComponent);
  }
  @NonNull
  @Deprecated
  public static AddPetGuideNamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (AddPetGuideNamesBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.pet_item_add_pet_guide_names, root, attachToRoot, bindingComponent);
  }
  public static AddPetGuideNamesBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static AddPetGuideNamesBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (AddPetGuideNamesBinding)bind(bindingComponent, view, R.layout.pet_item_add_pet_guide_names);
  }
}
