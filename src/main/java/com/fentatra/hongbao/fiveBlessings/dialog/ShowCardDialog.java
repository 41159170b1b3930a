/*
 * Shows a dialog announcing a collected card, with a tip text and the card's right and center
 * images. The host constructs it and shows it so onCreate binds the views, then calls one of the
 * two initData overloads. One overload takes a message and picks the images from the card name
 * inside it; the other takes a numeric type and sets a fixed message and images. Both buttons in
 * the dialog only dismiss it.
 */
package com.fentatra.hongbao.fiveBlessings.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentatra.hongbao.R;

public class ShowCardDialog extends Dialog {


    @BindView(R.id.tv_card_tip)
    TextView tvCardTip;
    @BindView(R.id.iv_dialog_card_right)
    ImageView ivDialogCardRight;
    @BindView(R.id.iv_dialog_card_center)
    ImageView ivDialogCardCenter;
    @BindView(R.id.iv_get_card)
    ImageView ivGetCard;
    private Context mContext;

    public ShowCardDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            //设置背景
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            //0-1
            lp.dimAmount = .5f;
            getWindow().setAttributes(lp);
        }
        //黑色半透明背景
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setContentView(R.layout.dialog_card_show);
        // The views are null until this point, so initData must be called after the dialog is
        // shown.
        ButterKnife.bind(this);

    }


    /**
     * The message is shown as given, and the images come from the first card name found, in the
     * order checked. A message that names none of them keeps the layout's default images. A
     * message containing both 爱国福 and 万能福 gets the 爱国福 images, because that test comes first.
     */
    public void initData(String content) {
        tvCardTip.setText(content);
        if (content.contains("爱国福")) {
            ivDialogCardRight.setImageResource(R.mipmap.card_3_right);
            ivDialogCardCenter.setImageResource(R.mipmap.card_3_center_yes);
        } else if (content.contains("富强福")) {
            ivDialogCardRight.setImageResource(R.mipmap.card_4_right);
            ivDialogCardCenter.setImageResource(R.mipmap.card_4_center_yes);
        } else if (content.contains("和谐福")) {
            ivDialogCardRight.setImageResource(R.mipmap.card_5_right);
            ivDialogCardCenter.setImageResource(R.mipmap.card_5_center_yes);
        } else if (content.contains("友善福")) {
            ivDialogCardRight.setImageResource(R.mipmap.card_6_right);
            ivDialogCardCenter.setImageResource(R.mipmap.card_6_center_yes);
        } else if (content.contains("敬业福")) {
            ivDialogCardRight.setImageResource(R.mipmap.card_7_right);
            ivDialogCardCenter.setImageResource(R.mipmap.card_7_center_yes);
        } else if (content.contains("万能福")) {
            // This card name can only be reached through the text overload, because the numeric
            // overload has no case for it.
            ivDialogCardRight.setImageResource(R.mipmap.card_2_right);
            ivDialogCardCenter.setImageResource(R.mipmap.card_2_center_yes);
        }
    }

    /**
     * Types 1 to 5 map to image sets 3 to 7, so type 2 gives the card_4 images. Any other value
     * leaves both the text and the images unchanged.
     */
    public void initData(int type) {
        switch (type) {
            case 1:
                tvCardTip.setText("恭喜你获得一张爱国福");
                ivDialogCardRight.setImageResource(R.mipmap.card_3_right);
                ivDialogCardCenter.setImageResource(R.mipmap.card_3_center_yes);
                break;
            case 2:
                tvCardTip.setText("恭喜你获得一张富强福");
                ivDialogCardRight.setImageResource(R.mipmap.card_4_right);
                ivDialogCardCenter.setImageResource(R.mipmap.card_4_center_yes);
                break;
            case 3:
                tvCardTip.setText("恭喜你获得一张和谐福");
                ivDialogCardRight.setImageResource(R.mipmap.card_5_right);
                ivDialogCardCenter.setImageResource(R.mipmap.card_5_center_yes);
                break;
            case 4:
                tvCardTip.setText("恭喜你获得一张友善福");
                ivDialogCardRight.setImageResource(R.mipmap.card_6_right);
                ivDialogCardCenter.setImageResource(R.mipmap.card_6_center_yes);
                break;
            case 5:
                tvCardTip.setText("恭喜你获得一张敬业福");
                ivDialogCardRight.setImageResource(R.mipmap.card_7_right);
                ivDialogCardCenter.setImageResource(R.mipmap.card_7_center_yes);
                break;
        }
    }

    @OnClick({R.id.iv_get_card, R.id.iv_card_dialog_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The collect button and the close button both only dismiss, so no result is passed
            // back to the caller.
            case R.id.iv_get_card:
            case R.id.iv_card_dialog_close:
                this.dismiss();
                break;
        }
    }
}
