/*
 * Shows the ranking reward notice, whose OK button dismisses it; content() can then overwrite the
 * title and body that the layout supplies.
 */
package com.fentatra.hongbao.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fentatra.hongbao.R;

/** The ranking reward notice. */
public class RewardDialog extends Dialog {

    public RewardDialog(Context context) {
        super(context, R.style.CommonDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reward);
        findViewById(R.id.tv_reward_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** Replaces the notice's title and text (after show()); "" keeps the layout's own. */
    public void content(String title, String text) {
        // A null title is not equal to "", so it is set on the view as null text instead of
        // keeping the layout's title.
        if (!"".equals(title)) {
            ((TextView) findViewById(R.id.tv_reward_title)).setText(title);
        }
        if (!"".equals(text)) {
            ((TextView) findViewById(R.id.tv_reward_content)).setText(text);
        }
    }
}
