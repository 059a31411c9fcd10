/*
 * Adds SettingsMainProvider to ARouter's provider index, keyed by the settings component's fully
 * qualified interface name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import app.route2.SettingsMainProvider;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table in the form that arouter-compiler 1.5.2 writes for this module's @Route provider,
 * written by hand (no annotation processor runs here). AppBootstrap hands its name to ARouter. */
public class ARouter$$Providers$$settings implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Path /settings/mainProvider and group settings must equal the keys in the settings Group and
    // Root tables for the lookup to finish.
    providers.put("com.galdatec.router.comp.compSettings.ISettingsCompProvider", RouteMeta.build(RouteType.PROVIDER, SettingsMainProvider.class, "/settings/mainProvider", "settings", null, -1, -2147483648));
  }
}
