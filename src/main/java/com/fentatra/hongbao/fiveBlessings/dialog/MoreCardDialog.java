/*
 * Shows a dialog with a progress bar toward earning a card by completing tasks, plus a button
 * whose image and click action depend on that progress and on the card type. The host constructs
 * it with the current count, the required count and the type, sets a MoreListener, and shows it so
 * onCreate binds the views; only then can it call setData to fill them. Button clicks go back to
 * the host through the listener, and the close view only dismisses.
 */
package com.fentatra.hongbao.fiveBlessings.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentatra.hongbao.R;

public class MoreCardDialog extends Dialog {

    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.tv_pg1)
    TextView tvPg1;
    @BindView(R.id.iv_goto_task)
    ImageView ivGotoTask;
    @BindView(R.id.tv_task_count_tip)
    TextView tvTaskCountTip;
    private Context mContext;
    private int currentNum;
    private int taskNum;
    /**
     * A cardType of 0 selects the pick image and lets the button call getCard once the tasks are
     * done; any other value selects the other image and makes the button do nothing at that point.
     */
    private int cardType;
    private MoreListener mListener;

    public void setListener(MoreListener listener) {
        this.mListener = listener;
    }

    public MoreCardDialog(@NonNull Context context, int num,int total,int type) {
        super(context, R.style.CommonDialog);
        mContext = context;
        currentNum=num;
        taskNum=total;
        cardType=type;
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
        setContentView(R.layout.dialog_card_more);
        // The views stay null until this bind runs, so setData must be called only after the
        // dialog has been shown.
        ButterKnife.bind(this);

    }


    @OnClick({R.id.iv_close_task, R.id.iv_goto_task})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_goto_task:
                // For example, 2 of 5 calls goTask, 5 of 5 with cardType 0 calls getCard, and 5 of
                // 5 with any other type does nothing, which matches the image that setData chose.
                if (currentNum < taskNum) {
                    mListener.goTask();
                } else if (cardType == 0) {
                    mListener.getCard();
                }
                break;
            case R.id.iv_close_task:
                this.dismiss();
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    public void setData() {
        tvTaskCountTip.setText("完成" + taskNum + "个任务即可获得福卡");
        // The max is set before the progress so the bar scales to taskNum; with 3 of 5 the bar
        // fills three fifths and the label reads 3/5.
        progressBar1.setMax(taskNum);
        progressBar1.setProgress(currentNum);
        tvPg1.setText(currentNum + "/" + taskNum);
        //修改按钮显示效果
        if (currentNum < taskNum) {
            ivGotoTask.setImageResource(R.mipmap.task_card_goto_task);
        } else if (cardType == 0) {
            //可领取
            ivGotoTask.setImageResource(R.mipmap.task_card_pick);
        } else {
            ivGotoTask.setImageResource(R.mipmap.task_card_has_pick);
        }

    }

    public interface MoreListener {
        void goTask();

        void getCard();
    }
}
