/*
 * Robolectric test of ChangeCardActivity. Tapping a card tab moves the pager and highlights that
 * tab, and the change button finishes the activity with result code 1 and the chosen card's type
 * in the extra "type".
 */
package com.fentatra.hongbao.fiveBlessings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentatra.hongbao.R;
import com.fentatra.hongbao.fiveBlessings.activity.ChangeCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangeCardActivityTest {

    @Test
    public void pickingACardReturnsItsKind() {
        ChangeCardActivity a = Robolectric.buildActivity(ChangeCardActivity.class).setup().get();
        a.findViewById(R.id.rl_card_5).performClick();
        // Runs the main-thread work the tab click posted, such as the pager move, before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        // Tab rl_card_5 maps to page 2 and, below, to type 3. Only card_5 switches to its 1 image,
        // while card_3 keeps its 0 image.
        assertEquals(2, ((ViewPager) a.findViewById(R.id.vp_cards)).getCurrentItem());
        assertEquals(R.mipmap.card51, shadowOf(((ImageView) a.findViewById(R.id.card_5)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.card30, shadowOf(((ImageView) a.findViewById(R.id.card_3)).getDrawable()).getCreatedFromResId());
        assertEquals(a.getResources().getColor(R.color.card_num_yellow), ((TextView) a.findViewById(R.id.card_name_5)).getCurrentTextColor());

        a.findViewById(R.id.iv_change_card_5).performClick();
        assertTrue(a.isFinishing());
        assertEquals(1, shadowOf(a).getResultCode());
        assertEquals(3, shadowOf(a).getResultIntent().getIntExtra("type", 0));
    }
}
