/*
 * Adds NetworkConfigProvider to ARouter's provider index, found by the fully qualified name of the
 * network config component's interface.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import app.netconfig.route.NetworkConfigProvider;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table in the form that arouter-compiler 1.5.2 writes for this module's @Route provider,
 * written by hand (no annotation processor runs here). AppBootstrap hands its name to ARouter. */
public class ARouter$$Providers$$networkconfig implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Group networkConfig and path /networkConfig/mainProvider keep their camel case to match the
    // keys in the networkconfig Root and networkConfig Group tables.
    providers.put("com.galdatec.router.comp.compNetworkConfig.INetworkConfigCompProvider", RouteMeta.build(RouteType.PROVIDER, NetworkConfigProvider.class, "/networkConfig/mainProvider", "networkConfig", null, -1, -2147483648));
  }
}
