/*
 * Holds the toolbar, search container and country selector of one inflated layout as final fields.
 * The constructor assigns them once, from views a subclass has already located, and passes the
 * binding component, root and local observable count to ViewDataBinding unchanged.
 */
package pet.account.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of pet_account_activity_country_select that the code reaches by name.
 */
public abstract class CountrySelectBinding extends ViewDataBinding {
  @NonNull
  public final com.galdatec.pet.account.ui.view.LogoToolBar toolbar;

  @NonNull
  public final android.widget.LinearLayout llSearchContent;

  @NonNull
  public final com.galdatec.pet.account.ui.view.CountrySelectView selectCountry;

  protected CountrySelectBinding(Object _bindingComponent, View _root, int _localFieldCount, com.galdatec.pet.account.ui.view.LogoToolBar toolbar, android.widget.LinearLayout llSearchContent, com.galdatec.pet.account.ui.view.CountrySelectView selectCountry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.llSearchContent = llSearchContent;
    this.selectCountry = selectCountry;
  }
}
