/*
 * Records page views and detail events by writing one info-level log line each. Detail fields are
 * joined with | in the order position, event, name, id.
 */
package com.normelio.shoppingguide.util.statistics;

import android.content.Context;

import com.normelio.shoppingguide.util.log.LogUtil;

/**
 * Stand-in for the analytics service: each record is logged through LogUtil.
 */
public class PageStatistics {
    public static void recordPage(Context context, String page) {
        LogUtil.info("PageStatistics---page-->" + page);
    }

    public static void recordPageDetail(Context context, String position, String event, String name, String id) {
        LogUtil.info("PageStatistics---detail-->" + position + "|" + event + "|" + name + "|" + id);
    }
}
