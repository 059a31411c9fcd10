/*
 * Repeatable, runtime-visible field annotation carrying a device mode number that defaults to 0,
 * so one field can list several modes.
 */
package app.taltelin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Repeatable(DeviceModeTags.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface DeviceModeTag {
    int deviceMode() default 0;
}
