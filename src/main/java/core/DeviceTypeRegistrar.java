/*
 * Has one method; implementations put model-to-class entries into the map they are given.
 */
package core;

import java.util.Map;

/** Adds the device classes of a module to the table of models. */
public interface DeviceTypeRegistrar {
    void register(Map<Integer, Class<?>> deviceClasses);
}
