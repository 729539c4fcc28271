/*
 * Sends one result report as the query string of a GET request to an image endpoint and reads only
 * the status code. The parameters hold fixed SDK labels, the channel id, device info, a timestamp,
 * the result number and a JSON extra with the package name. Any failure is printed and swallowed,
 * and the connection is closed in every case.
 */
package com.xiaomi.gamecenter.sdk.newlicense.c;

import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.xiaomi.gamecenter.sdk.newlicense.util.DeviceUtils;

public final class ReportTask implements Runnable {
    public LicenseHelper helper;
    public int num;
    public String packageName;

    public ReportTask(LicenseHelper helper, int num, String packageName) {
        this.helper = helper;
        this.num = num;
        this.packageName = packageName;
    }

    @Override
    public final void run() {
        HttpURLConnection connection = null;
        try {
            // HashMap gives no fixed order, so parameter order in the query may vary between runs.
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("ac", "xmsdk");
            paramsMap.put("type", "gamecenterlicense");
            paramsMap.put("client", "gamecenterlicense");
            paramsMap.put("ver", "SDK_GAME_CENTER_LICENSE_1.0.0");
            paramsMap.put("imei", "");
            paramsMap.put("CID", LicenseHelper.getCid(helper));
            paramsMap.put("ua", DeviceUtils.getDeviceInfo());
            paramsMap.put("time", "" + System.currentTimeMillis());
            paramsMap.put("num", "" + num);
            paramsMap.put("jarver", "5");

            JSONObject ext = new JSONObject();
            ext.put("packageName", packageName);
            ext.put("from", "gamecenterlicensesdk");
            paramsMap.put("ext", ext.toString());

            StringBuilder strBuilder = new StringBuilder();
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                // Empty values are left out, but the separator before them is still added.
                if (strBuilder.length() > 0) {
                    strBuilder.append("&");
                }
                if (!TextUtils.isEmpty(entry.getValue())) {
                    strBuilder.append(entry.getKey()).append("=");
                    try {
                        // Each value is URL-encoded as UTF-8; if encoding fails, the key is kept
                        // with an empty value.
                        strBuilder.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            String url = "https://data.games.example/1px.gif?" + strBuilder.toString();
            URL u = new URL(url);
            connection = (HttpURLConnection) u.openConnection();
            // getResponseCode sends the request; the response body is never read.
            int statusCode = connection.getResponseCode();
            LicenseHelper.log("createXmsdkReport statusCode:" + statusCode + ",reportResult:" + num);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            // Connection is null if the URL or opening failed, so disconnect runs only once one
            // was opened.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
