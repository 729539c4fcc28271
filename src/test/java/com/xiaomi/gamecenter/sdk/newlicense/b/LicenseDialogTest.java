/*
 * Checks the text each LicenseDialog type shows and the codes its buttons pass to onFinishApp and
 * the pages they open. It also checks the guards: the back key, repeated taps and a null callback.
 * show() builds a dialog of one type and collects its TextViews in layout order.
 */
package com.xiaomi.gamecenter.sdk.newlicense.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.newlicense.LicenseCallBack;
import com.xiaomi.gamecenter.sdk.newlicense.util.DeviceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LicenseDialogTest {
    final List<Integer> codes = new ArrayList<>();
    final LicenseCallBack callBack = new LicenseCallBack() {
        @Override
        public void onFinishApp(int code) {
            codes.add(code);
        }

        @Override
        public void onLicensed() {
        }
    };
    /**
     * Built once per test instance, so the started-activity queue read at the end holds only this
     * test's activities.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    static void collect(View view, List<TextView> out) {
        // The search is depth first, so the list follows layout order (message, main button, exit
        // link), which the expected arrays rely on.
        if (view instanceof TextView) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Message, main button and, for types 0, 1 and 2, the exit link. */
    List<TextView> show(int type) {
        LicenseDialog dialog = new LicenseDialog(activity, type, callBack);
        dialog.show();
        List<TextView> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        return views;
    }

    @Test
    public void eachTypeShowsItsTextAndItsButtonsEndWithItsCodes() {
        String[][] expected = {
                {"需要安装游戏中心进行安全验证后才能进行游戏", "去安装", "退出"},
                {"安全验证未通过，请在游戏中心购买后进行游戏", "去购买", "退出"},
                {"安全验证未通过，请在游戏中心购买后进行游戏", "去购买", "退出"},
                {"需要联网进行安全验证，请确保游戏&游戏中心均处于联网状态", "退出"},
                {"已超过该账号支持的最大设备数", "退出"}};
        // Type 4 is not covered. Types 3 and 5 have no exit link.
        int[] types = {0, 1, 2, 3, 5};
        for (int i = 0; i < types.length; i++) {
            List<TextView> views = show(types[i]);
            List<String> texts = new ArrayList<>();
            for (TextView view : views) {
                texts.add(view.getText().toString());
            }
            assertEquals(Arrays.asList(expected[i]), texts);
            DeviceUtils.lastCallTime = 0;
            // Each dialog with an exit link adds two codes, so the codes run 4002 twice for type
            // 0, 1000 twice for type 1, 1001 twice for type 2, then 4001 for type 3 and 5001 for
            // type 5.
            views.get(1).performClick();
            if (views.size() == 3) {
                views.get(2).performClick();
            }
        }
        assertEquals(Arrays.asList(4002, 4002, 1000, 1000, 1001, 1001, 4001, 5001), codes);
        // Type 0 opens the install page, 1 and 2 the purchase link, latest first.
        String purchase = "migamecenter://game_info_act?pkgname=" + activity.getPackageName() + "&purchase=true";
        List<String> opened = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            opened.add(intent.getDataString());
        }
        // Types 3 and 5 open nothing, so only three pages were started.
        assertEquals(Arrays.asList(purchase, purchase, "http://games.example/mobile?channel=meng_1439_25_android"), opened);
    }

    @Test
    public void aSecondTapWithin500MsAndTheBackKeyAreIgnored() {
        LicenseDialog dialog = new LicenseDialog(activity, 3, callBack);
        dialog.show();
        // Type 3 ignores the back key and stays showing.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        DeviceUtils.lastCallTime = 0;
        PrimaryClickListener listener = new PrimaryClickListener(dialog);
        listener.onClick(null);
        // The second tap comes within the debounce window, so only one 4001 is recorded.
        listener.onClick(null);
        assertEquals(Arrays.asList(4001), codes);
        new SecondaryClickListener(new LicenseDialog(activity, 1, null)).onClick(null);
        DeviceUtils.lastCallTime = 0;
        // With a null callback, the purchase button still opens its link but records no code and
        // does not throw.
        new PrimaryClickListener(new LicenseDialog(activity, 1, null)).onClick(null);
        assertEquals(1, codes.size());
        // Exactly one activity was started across the two type 1 clicks.
        assertTrue(shadowOf(activity).getNextStartedActivity() != null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
