/*
 * Shows the amount just won in a dialog: the constructor keeps the money text, and onCreate
 * inflates the layout, writes that text with 元 appended and makes the OK button dismiss the
 * dialog.
 */
package com.fentatra.hongbao.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fentatra.hongbao.R;

/** Shows the amount of the red packet just won. */
public class HongBaoDialog extends Dialog {
    /**
     * Held until onCreate, because the text view exists only once the layout is set.
     */
    private final String money;

    public HongBaoDialog(Context context, String money) {
        super(context, R.style.CommonDialog);
        this.money = money;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hong_bao);
        ((TextView) findViewById(R.id.tv_hb_money)).setText(money + "元");
        findViewById(R.id.tv_hb_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
