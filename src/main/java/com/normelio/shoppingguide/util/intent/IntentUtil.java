/*
 * Starts system screens from a Context: the wireless settings, or whatever app handles a URL.
 */
package com.normelio.shoppingguide.util.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 跳转工具
 */
public class IntentUtil {
    /**
     * 打开系统网络设置
     */
    public static void openNetSetting(Context context) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so context should be an Activity.
        context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    /**
     * 用系统的浏览器打开链接
     */
    public static void openUrl(Context context, String url) {
        // If no installed app can show the URL, startActivity throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
