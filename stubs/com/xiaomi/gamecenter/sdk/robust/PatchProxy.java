// Stand-in for the game service SDK's hotfix dispatcher (no registry serves it): the guard at the
// top of each patchable method.
package com.xiaomi.gamecenter.sdk.robust;

public class PatchProxy {

    /**
     * Without a redirect, or with one that does not support the call, the call is not supported
     * and the caller runs its own body; otherwise the redirect answers in its place.
     */
    public static PatchProxyResult proxy(Object[] args, Object target, ChangeQuickRedirect redirect,
            boolean isStatic, int methodNumber, Class[] paramTypes, Class returnType) {
        PatchProxyResult result = new PatchProxyResult();
        if (redirect != null && redirect.isSupported(isStatic ? null : target, methodNumber, args)) {
            result.isSupported = true;
            result.result = redirect.accessDispatch(isStatic ? null : target, methodNumber, args);
        }
        return result;
    }
}
