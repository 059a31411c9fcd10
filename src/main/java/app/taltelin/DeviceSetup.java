/*
 * Repeatable type annotation giving a device mode, region, type, and broadcast and reconnect
 * flags, which default to 0, "US", 0, false and false. It is kept in class files but is not
 * visible through runtime reflection.
 */
package app.taltelin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Repeatable(DeviceSetups.class)
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface DeviceSetup {
    int deviceMode() default 0;

    String deviceRegion() default "US";

    int deviceType() default 0;

    boolean isBroadcast() default false;

    boolean isReconnect() default false;
}
