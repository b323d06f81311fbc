package common.base.util;

/**
 * The step to run once a permission is granted, a layout has been measured or a dialog closes.
 */
public interface PermissionCallback {
    void run();
}
