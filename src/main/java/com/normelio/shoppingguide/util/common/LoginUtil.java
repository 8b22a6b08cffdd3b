/*
 * Keeps the signed-in user name in private SharedPreferences named login; a user counts as signed
 * in exactly when a name is stored.
 */
package com.normelio.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录状态：登录的用户保存在本地
 */
public class LoginUtil {
    private static final String USER = "user";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    public static boolean isLogin(Context context) {
        return getUser(context) != null;
    }

    public static String getUser(Context context) {
        return preferences(context).getString(USER, null);
    }

    public static void login(Context context, String user) {
        // apply writes to disk in the background but updates the in-memory value at once, so
        // getUser returns the new name immediately.
        preferences(context).edit().putString(USER, user).apply();
    }
}
