// Stand-in for the game service SDK's hotfix result (no registry serves it).
package com.xiaomi.gamecenter.sdk.robust;

/**
 * isSupported: a patch answered the call, so the original body is skipped; result: its answer.
 */
public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
