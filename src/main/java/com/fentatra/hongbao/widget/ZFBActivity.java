/*
 * Shows a red-packet screen styled with ImmersionBar. Tapping the top bar closes it. Tapping the
 * image opens Alipay when its package is installed, or asks the user to install it.
 */
package com.fentatra.hongbao.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.fentatra.hongbao.R;
import com.fentatra.hongbao.utils.Util;

public class ZFBActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zfb);
        // Colors the status bar and lets the layout fit system windows so content stays below the
        // bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.them)//状态栏颜色
                .fitsSystemWindows(true)
                .init();//初始化
        findViewById(R.id.relative_top).setOnClickListener(click);
        ((TextView) findViewById(R.id.tv_title)).setText("支付宝红包");
        ImageView image = (ImageView) findViewById(R.id.img);
        image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The check is by package name; the toast is shown just before launch.
                if(Util.isPackageExist(ZFBActivity.this,"com.eg.android.AlipayGphone")){
                    Toast.makeText(ZFBActivity.this,"搜索码已复制成功",Toast.LENGTH_SHORT).show();
                    Util.startActivityByPackageName(ZFBActivity.this,"com.eg.android.AlipayGphone");
                }else{
                    Toast.makeText(ZFBActivity.this,"请先安装支付宝",Toast.LENGTH_SHORT).show();
                }



            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases ImmersionBar state for this activity before the superclass tears it down.
        ImmersionBar.with(this).destroy();
        super.onDestroy();
    }

    /**
     * Field initializers run at construction, before onCreate, so this listener is already
     * non-null when onCreate attaches it.
     */
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };
}
