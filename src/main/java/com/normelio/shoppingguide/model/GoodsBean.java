/*
 * Turns a JSON array of goods records into GoodsBean objects through listFrom and exposes the
 * parsed fields read-only. The fields are written only inside listFrom, since the class has no
 * setters.
 */
package com.normelio.shoppingguide.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品
 */
public class GoodsBean {
    private int id;
    private String title;
    private String price;
    private String coupon;
    private boolean valid;

    /**
     * Keeps the array order, one bean per element, and an empty array gives an empty list.
     */
    public static List<GoodsBean> listFrom(JSONArray array) {
        List<GoodsBean> goods = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            GoodsBean bean = new GoodsBean();
            // The opt getters do not throw on missing keys: an absent id becomes 0, and the absent
            // string fields become empty strings.
            bean.id = object.optInt("id");
            bean.title = object.optString("title");
            bean.price = object.optString("price");
            bean.coupon = object.optString("coupon");
            // valid defaults to true when the key is absent, so only an explicit false marks an
            // entry invalid; CollectPresenter counts those entries.
            bean.valid = object.optBoolean("valid", true);
            goods.add(bean);
        }
        return goods;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getCoupon() {
        return coupon;
    }

    public boolean isValid() {
        return valid;
    }
}
