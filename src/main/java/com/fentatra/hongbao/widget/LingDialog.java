/*
 * Tells the user when the next red packets open: the constructor keeps an epoch-second time, and
 * onCreate formats the moment ten minutes before it as HH:mm in the device's time zone. Its button
 * only calls the registered OnClick and does not dismiss the dialog itself.
 */
package com.fentatra.hongbao.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fentatra.hongbao.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Outside the claim window: says when the next red packets open (10 minutes before time, the
 * window's end in epoch seconds); its button calls the OnClick listener.
 */
public class LingDialog extends Dialog {

    public interface OnClick {
        void onClick();
    }

    private final long time;
    private OnClick onClick;

    public LingDialog(Context context, long time) {
        super(context, R.style.CommonDialog);
        this.time = time;
    }

    /**
     * With no listener set, tapping the button does nothing.
     */
    public void setonClickListener(OnClick onClick) {
        this.onClick = onClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ling);
        // Ten minutes are taken off in seconds before converting to milliseconds: time 1000000600
        // gives the date at second 1000000000.
        String open = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date((time - 60 * 10) * 1000));
        ((TextView) findViewById(R.id.tv_ling_time)).setText("下一波红包 " + open + " 开始发放");
        findViewById(R.id.tv_ling_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.onClick();
                }
            }
        });
    }
}
