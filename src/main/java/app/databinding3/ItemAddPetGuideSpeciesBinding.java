/*
 * Holds the views of one add-pet guide species item: a name row with its text, an "is a" text, and
 * a category RecyclerView. It has no bindable variables. The inflate and bind overloads all lead
 * to ViewDataBinding with the pet_item_add_pet_guide_species layout id, and the short forms add
 * DataBindingUtil's default component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdatec.pet.pet.R;

public abstract class ItemAddPetGuideSpeciesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final TextView isAText;

  @NonNull
  public final TextView nameText;

  /**
   * Stores views that are already located; ItemAddPetGuideSpeciesBindingImpl passes 0 local fields
   * because nothing here is observed.
   */
  public ItemAddPetGuideSpeciesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout nameLayout, RecyclerView categoryList, TextView isAText, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameLayout = nameLayout;
    this.categoryList = categoryList;
    this.isAText = isAText;
    this.nameText = nameText;
  }

  @NonNull
  public static ItemAddPetGuideSpeciesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAddPetGuideSpeciesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the view is added to root, and with a null root the XML root's layout
   * params are dropped.
   */
  @Deprecated
  @NonNull
  public static ItemAddPetGuideSpeciesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAddPetGuideSpeciesBinding>inflateInternal(inflater, R.layout.pet_item_add_pet_guide_species, root, attachToRoot, component);
  }

  /**
   * Inflates detached, as if root were null and attachToRoot false, which suits adapters that
   * attach the item view themselves.
   */
  @Deprecated
  @NonNull
  public static ItemAddPetGuideSpeciesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAddPetGuideSpeciesBinding>inflateInternal(inflater, R.layout.pet_item_add_pet_guide_species, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout; the result is cast to this type.
   */
  public static ItemAddPetGuideSpeciesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAddPetGuideSpeciesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAddPetGuideSpeciesBinding)bind(component, view, R.layout.pet_item_add_pet_guide_species);
  }
}
