/*
 * Abstract FrameLayout base for tab items; subclasses must supply the Checkable methods
 * setChecked, isChecked and toggle, since none are written here.
 */
package com.normelio.shoppingguide.page.index.category2.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * Current class : 可选择的Item .
 */
public abstract class CheckableTabItemView extends FrameLayout implements Checkable {
    public CheckableTabItemView(Context context) {
        super(context);
    }
}
