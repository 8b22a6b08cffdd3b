/*
 * Holds a RecyclerView row that shows a reminder image and text. The constructor fills the three
 * view fields through ButterKnife and stores the activity. bindItem then makes the base layout
 * visible, stretches the row to fill its parent and sets the reminder text.
 */
package com.normelio.shoppingguide.page.ddq.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1193336.R;
import com.normelio.shoppingguide.util.log.LogUtil;

public class EmptyDdqVH extends RecyclerView.ViewHolder {

    private Activity activity;
    private Context context;
    @Bind(R.id.relative_empty_base)             RelativeLayout relative_empty_base;
    @Bind(R.id.img_empty_reminder)              ImageView img_empty_reminder;          //---- 提示图
    @Bind(R.id.tv_empty_reminder)               TextView tv_empty_reminder;            //---- 提示文案

    public EmptyDdqVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        // Stores the application context, not the activity itself; a null activity makes this line
        // throw.
        context = this.activity.getApplicationContext();
    }

    public void bindItem(String remindStr) {
        relative_empty_base.setVisibility(View.VISIBLE);
        // MATCH_PARENT in both directions lets this single row fill the RecyclerView instead of
        // wrapping its content.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        itemView.setLayoutParams(layoutParams);

        tv_empty_reminder.setText(remindStr);

        LogUtil.log("EmptyDdqVH---bindItem---remindStr->" + remindStr);
    }
}
