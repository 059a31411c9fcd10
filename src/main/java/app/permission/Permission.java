/*
 * Six permission kinds; allPermissions lists all six in declaration order.
 */
package app.permission;

public enum Permission {

    STORAGE,
    CAMERA,
    MICROPHONE,
    NEARBY_DEVICES,
    PHOTO_VIDEO,
    LOCATION;
    /**
     * @return 所有权限
     */
    public static Permission[] allPermissions() {
        // A new array is built on each call, so changing it does not affect other callers or the
        // enum.
        return new Permission[]{
                STORAGE,
                CAMERA,
                MICROPHONE,
                NEARBY_DEVICES,
                PHOTO_VIDEO,
                LOCATION
        };
    }
}
