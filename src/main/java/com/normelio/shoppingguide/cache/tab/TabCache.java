/*
 * Keeps one process-wide tab id in a static field, which starts at "-1" until resetTab overwrites
 * it.
 */
package com.normelio.shoppingguide.cache.tab;

/**
 * 当前选项卡缓存
 */
public class TabCache {
    private static String currentTab = "-1";

    public static void resetTab(String tabId) {
        currentTab = tabId;
    }
}
