/*
 * Container that holds repeated DeviceModeTag annotations on a field, which reflection can read at
 * runtime.
 */
package app.taltelin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface DeviceModeTags {
    DeviceModeTag[] value();
}
