/*
 * Draws a pentagon chart: a translucent ring with five nodes spaced 72 degrees apart, a rotated
 * arrow bitmap beside each node and a card bitmap on each node. onLayout derives the center,
 * radius and node positions from the view bounds and decodes every bitmap into fields. onDraw only
 * reads those fields, so drawing and startRotation both rely on a layout pass having run first.
 * startRotation sets a flag that makes onDraw swap each card for its second image, then spins the
 * whole view three turns around the computed center.
 */
package com.fentatra.hongbao.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

import com.fentatra.hongbao.R;

/**
 * 图谱
 */
public class WuFuView extends RelativeLayout {

    /**
     * When true, onDraw draws the second card set (the 11..51 images) instead of the first; only
     * startRotation sets it here.
     */
    private boolean animating = false;

    /**
     * Parsed by Color.parseColor on every draw for both the ring and the node dots, so it must
     * stay in #RRGGBB or #AARRGGBB form.
     */
    private String circleColor = "#21febc5d";
    /**
     * Display density cached in initView; multiplies dp constants such as strokeWidthDp into
     * pixels.
     */
    private float density;
    private int topMargin;
    /**
     * Pixel center {x, y} in view coordinates, set in onLayout; it also serves as the rotation
     * pivot.
     */
    private int[] center;
    /**
     * Each node array holds the {x, y} of one pentagon vertex on the ring, recomputed in every
     * onLayout.
     */
    private int[] node1Position;
    private int[] node2Position;
    private int[] node3Position;
    private int[] node4Position;
    private int[] node5Position;
    /**
     * Ring radius in pixels from onLayout; see the worked example there.
     */
    private int radius;

    private Bitmap arrowBitmap;
    private int arrowWidth;
    private int arrowHeight;
    /**
     * Copies of the arrow rotated by 0, ±72 and ±144 degrees, one per node, made in onLayout.
     */
    private Bitmap arrowRot0;
    private Bitmap arrowRot72;
    private Bitmap arrowRotNeg72;
    private Bitmap arrowRot144;
    private Bitmap arrowRotNeg144;
    /**
     * 卡片
     */
    private Bitmap card10Bitmap;
    private Bitmap card20Bitmap;
    private Bitmap card30Bitmap;
    private Bitmap card40Bitmap;
    private Bitmap card50Bitmap;

    private Bitmap card11Bitmap;
    private Bitmap card21Bitmap;
    private Bitmap card31Bitmap;
    private Bitmap card41Bitmap;
    private Bitmap card51Bitmap;


    private Canvas canvas;

    private Context mContext;

    /**
     * Ring stroke width in dp; onLayout's radius and node1's arrow offset also depend on it.
     */
    private int strokeWidthDp = 6;

    public WuFuView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public WuFuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public WuFuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * Returns a new bitmap rotated about its origin; for angles that aren't multiples of 90 the
     * result is the bounding box of the rotated image, so it is larger than the source.
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {

        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

    }

    private void initView() {

        // ViewGroups skip onDraw by default; without this the ring, arrows and cards would never
        // be drawn.
        this.setWillNotDraw(false);
        density = mContext.getApplicationContext().getResources().getDisplayMetrics().density;
    }

    /**
     * 开始旋转动画
     */
    public void startRotation(Animation.AnimationListener listener) {
        // Only the first call flips the flag and invalidates so onDraw redraws with the second
        // card set; later calls just restart the spin.
        if (animating == false) {
            animating = true;
            invalidate();
        }

        // This constructor takes absolute pixel pivots, so the view turns 1080 degrees about the
        // ring center; center must already be set by onLayout or this throws a
        // NullPointerException.
        RotateAnimation anim = new RotateAnimation(0f, 360f * 3, center[0], center[1]);// 顺时针*3
        anim.setDuration(2500);
        anim.setRepeatCount(0);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setAnimationListener(listener);
        this.startAnimation(anim);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.canvas = canvas;
        Log.e("WuFuView", "onDraw: 画图");

        Paint circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.parseColor(circleColor));
        circlePaint.setStrokeWidth(strokeWidthDp * density);
        circlePaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(center[0], center[1], radius, circlePaint);

        Paint pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setColor(Color.parseColor(circleColor));
        pointPaint.setStrokeWidth(10);
        // Five filled dots of radius 5 px mark the vertices on top of the ring.
        canvas.drawCircle(node1Position[0], node1Position[1], 5, pointPaint);
        canvas.drawCircle(node2Position[0], node2Position[1], 5, pointPaint);
        canvas.drawCircle(node3Position[0], node3Position[1], 5, pointPaint);
        canvas.drawCircle(node4Position[0], node4Position[1], 5, pointPaint);
        canvas.drawCircle(node5Position[0], node5Position[1], 5, pointPaint);

        Paint arrowPaint = new Paint();
        arrowPaint.setAntiAlias(true);
        // Only node1's arrow is centered: x shifts left by half the unrotated width, and y sits
        // half a stroke below the node so it clears the ring line. The other arrows use fixed dp
        // offsets sized for the larger rotated bitmaps.
        canvas.drawBitmap(arrowRot0, node1Position[0] - arrowWidth / 2, node1Position[1] + strokeWidthDp * density / 2, arrowPaint);
        canvas.drawBitmap(arrowRot72, node2Position[0] - 45 * density, node2Position[1] - 14*density, arrowPaint);
        canvas.drawBitmap(arrowRotNeg72, node3Position[0] - 1*density, node3Position[1] - 15*density, arrowPaint);
        canvas.drawBitmap(arrowRot144, node4Position[0] -38*density, node4Position[1] - 44*density, arrowPaint);
        canvas.drawBitmap(arrowRotNeg144, node5Position[0] - 11 * density, node5Position[1] - 44 * density, arrowPaint);

        // Each node keeps the same position in both branches; only the image differs. Offsets use
        // integer division, e.g. node1's card is centered horizontally and raised by three
        // quarters of its height.
        if(animating){
            canvas.drawBitmap(card11Bitmap, node1Position[0] - card10Bitmap.getWidth() / 2,
                    node1Position[1] - card10Bitmap.getHeight() * 3 / 4, arrowPaint);
            // Node2 shows the card_hecheng_5x image and node3 the 3x image, while their offsets
            // read card30's and card50's sizes respectively.
            canvas.drawBitmap(card51Bitmap, node2Position[0] - (card30Bitmap.getWidth() * 1 / 3),
                    node2Position[1] - card30Bitmap.getHeight() / 2 - 20, arrowPaint);
            canvas.drawBitmap(card31Bitmap, node3Position[0] - (card50Bitmap.getWidth() * 2 / 3),
                    node3Position[1] - card50Bitmap.getHeight() / 2 - 20, arrowPaint);
            canvas.drawBitmap(card41Bitmap, node4Position[0] - card40Bitmap.getWidth() / 3, node4Position[1] - card40Bitmap.getHeight() / 2, arrowPaint);
            canvas.drawBitmap(card21Bitmap, node5Position[0] - card20Bitmap.getWidth() * 2 / 3, node5Position[1] - card20Bitmap.getHeight() / 2, arrowPaint);
        }else{
            canvas.drawBitmap(card10Bitmap, node1Position[0] - card10Bitmap.getWidth() / 2,
                    node1Position[1] - card10Bitmap.getHeight() * 3 / 4, arrowPaint);
            canvas.drawBitmap(card50Bitmap, node2Position[0] - (card30Bitmap.getWidth() * 1 / 3),
                    node2Position[1] - card30Bitmap.getHeight() / 2 - 20, arrowPaint);
            canvas.drawBitmap(card30Bitmap, node3Position[0] - (card50Bitmap.getWidth() * 2 / 3),
                    node3Position[1] - card50Bitmap.getHeight() / 2 - 20, arrowPaint);
            canvas.drawBitmap(card40Bitmap, node4Position[0] - card40Bitmap.getWidth() / 3, node4Position[1] - card40Bitmap.getHeight() / 2, arrowPaint);
            canvas.drawBitmap(card20Bitmap, node5Position[0] - card20Bitmap.getWidth() * 2 / 3, node5Position[1] - card20Bitmap.getHeight() / 2, arrowPaint);
        }
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 设置topMargin
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.getLayoutParams();
        topMargin = layoutParams.topMargin;
        Log.e("debug", "left=" + l + "==>top=" + t + "==>right=" + r + "==>bottom=" + b);
        // Half the width, minus both stroke widths and a 50 dp inset. E.g. width 1080 px at
        // density 3: (1080 - 36) / 2 - 150 = 372.
        radius = (int) (((r - l) - (strokeWidthDp * 2) * density) / 2f - (int) (50 * Resources.getSystem().getDisplayMetrics().density + 0.5f));
        int cx = (r - l) / 2;
        // The center sits 18 dp below the vertical midpoint; at density 3 that is 54 px.
        int cy = (b - t) / 2 + (int) (18 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        center = new int[]{cx, cy};

        // node1
        node1Position = new int[]{center[0], center[1] - radius};

        // node2
        double radian2 = Math.PI / 10;
        double sin2 = Math.sin(radian2);
        double cos2 = Math.cos(radian2);
        // y
        double y2 = center[1];
        y2 -= radius * sin2;
        // x
        double x2 = center[0];
        x2 += radius * cos2;
        node2Position = new int[]{(int) x2, (int) y2};

        // node3
        double radian3 = Math.PI / 10;
        double sin3 = Math.sin(radian3);
        double cos3 = Math.cos(radian3);
        // y
        double y3 = center[1];
        y3 -= radius * sin3;
        // x
        double x3 = center[0];
        x3 -= radius * cos3;
        node3Position = new int[]{(int) x3, (int) y3};

        // node4
        double radian4 = Math.PI / 5;
        double sin4 = Math.sin(radian4);
        double cos4 = Math.cos(radian4);
        // y
        double y4 = center[1];
        y4 += radius * cos4;
        // x
        double x4 = center[0];
        x4 += radius * sin4;
        node4Position = new int[]{(int) x4, (int) y4};

        // node5
        double radian5 = Math.PI / 5;
        double sin5 = Math.sin(radian5);
        double cos5 = Math.cos(radian5);
        // y
        double y5 = center[1];
        y5 += radius * cos5;
        // x
        double x5 = center[0];
        x5 -= radius * sin5;
        node5Position = new int[]{(int) x5, (int) y5};

        // Every layout pass decodes and rotates all bitmaps again, replacing the previous ones.
        arrowBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.arrow);
        arrowRot0 = rotateBitmap(0, arrowBitmap);
        arrowRot72 = rotateBitmap(72, arrowBitmap);
        arrowRotNeg72 = rotateBitmap(-72, arrowBitmap);
        arrowRot144 = rotateBitmap(144, arrowBitmap);
        arrowRotNeg144 = rotateBitmap(-144, arrowBitmap);

        // This is the unrotated width, used only for node1's arrow, whose 0-degree copy keeps the
        // same size.
        arrowWidth = arrowBitmap.getWidth();
        arrowHeight = arrowBitmap.getHeight();

        // The 10..50 cards are drawn while idle; the 11..51 cards below replace them once
        // animating is set.
        card10Bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.card_hecheng_10);
        card20Bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.card_hecheng_20);
        card30Bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.card_hecheng_30);
        card40Bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.card_hecheng_40);
        card50Bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.card_hecheng_50);

        card11Bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.card_hecheng_11);
        card21Bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.card_hecheng_21);
        card31Bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.card_hecheng_31);
        card41Bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.card_hecheng_41);
        card51Bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.card_hecheng_51);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measurement is delegated unchanged; only the measured size is logged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.e("WuFuView", "onDraw: 画图==>widthMeasureSpec=" + getMeasuredWidth() + "heightMeasureSpec==" + getMeasuredHeight());
    }
}
