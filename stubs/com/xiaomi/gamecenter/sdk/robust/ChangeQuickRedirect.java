// Stand-in for the game service SDK's hotfix hook (no registry serves it): a patch installed in a
// class's changeQuickRedirect field.
package com.xiaomi.gamecenter.sdk.robust;

/**
 * A patch for the methods of one class, each known by its method number.
 */
public interface ChangeQuickRedirect {
    /**
     * True when this patch replaces the method with this number.
     */
    boolean isSupported(Object target, int methodNumber, Object[] args);

    /**
     * Runs the patched method in place of the original and returns its result.
     */
    Object accessDispatch(Object target, int methodNumber, Object[] args);
}
