/*
 * The abstract data binding for the country search layout. It exposes the search field and the
 * result list as final fields, which a generated subclass sets once through the protected
 * constructor.
 */
package pet.account.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of pet_account_activity_country_search that the code reaches by name.
 */
public abstract class CountrySearchBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etSearch;

  @NonNull
  public final android.widget.ListView listResult;

  protected CountrySearchBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etSearch, android.widget.ListView listResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.listResult = listResult;
  }
}
