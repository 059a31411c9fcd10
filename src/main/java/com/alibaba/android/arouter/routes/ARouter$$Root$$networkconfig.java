/*
 * Tells ARouter which class holds the routes of the networkConfig group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table in the form that arouter-compiler 1.5.2 writes for this module's @Route provider,
 * written by hand (no annotation processor runs here). AppBootstrap hands its name to ARouter. */
public class ARouter$$Root$$networkconfig implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // The camel-case key equals the group in the networkconfig Providers entry; a lower-case key
    // would not match it.
    routes.put("networkConfig", ARouter$$Group$$networkConfig.class);
  }
}
