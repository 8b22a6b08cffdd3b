/*
 * Holds an immutable pair of an int type and a URL for a push jump. Because it is Serializable, it
 * can travel inside an Intent or a Bundle.
 */
package com.normelio.shoppingguide.aapush.bean;

import java.io.Serializable;

/**
 * 推送跳转数据
 */
public class IntentDataBean implements Serializable {
    private int type;
    private String url;

    public IntentDataBean(int type, String url) {
        this.type = type;
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
