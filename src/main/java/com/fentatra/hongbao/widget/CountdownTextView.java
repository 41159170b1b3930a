package com.fentatra.hongbao.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * A text that counts down: the format's "%s" shows the seconds left as HH:mm:ss, once a second
 * after start(); at zero the Finish listener is told.
 */
public class CountdownTextView extends AppCompatTextView {

    public interface Finish {
        void onFinish();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String format = "%s";
    private long left;
    private Finish finish;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            show();
            if (left <= 0) {
                if (finish != null) {
                    finish.onFinish();
                }
            } else {
                left--;
                handler.postDelayed(this, 1000);
            }
        }
    };

    public CountdownTextView(Context context) {
        super(context);
    }

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the format for this many seconds; a count under way stops. */
    public void init(String format, long seconds) {
        handler.removeCallbacks(tick);
        this.format = format;
        left = seconds;
        show();
    }

    /** Starts the count after the given delay in milliseconds. */
    public void start(long delay) {
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, delay);
    }

    public void setTextListener(Finish finish) {
        this.finish = finish;
    }

    private void show() {
        long seconds = Math.max(left, 0);
        setText(format.replace("%s", String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)));
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
