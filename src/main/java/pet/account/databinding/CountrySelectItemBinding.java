/*
 * Holds the single country name TextView of a list item layout, set once by the constructor; the
 * other arguments go to ViewDataBinding as given.
 */
package pet.account.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of pet_account_view_country_select_item that the code reaches by name.
 */
public abstract class CountrySelectItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvCountry;

  protected CountrySelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvCountry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCountry = tvCountry;
  }
}
