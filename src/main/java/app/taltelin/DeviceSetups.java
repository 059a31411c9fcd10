/*
 * Container that holds repeated DeviceSetup annotations on a type, with the same class-file
 * retention.
 */
package app.taltelin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface DeviceSetups {
    DeviceSetup[] value();
}
