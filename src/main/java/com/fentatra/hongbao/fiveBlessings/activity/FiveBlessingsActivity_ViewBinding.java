/*
 * Links FiveBlessingsActivity to its layout through ButterKnife. The constructor fills the
 * activity's view fields for the ViewPager, seven card groups and the thumbnail scroller. Each
 * group consists of the card image, number text, name text and the clickable rl_card row. The
 * constructor also wires the seven rows plus back, tv_right and rl_share to the activity's
 * onViewClicked through debouncing listeners. Every clicked view is also kept in its own field, so
 * that unbind can first clear the activity's fields and then detach all ten listeners. unbind may
 * run only once.
 */
package com.fentatra.hongbao.fiveBlessings.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentatra.hongbao.R;

public class FiveBlessingsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses it to reject a second call.
     */
    private FiveBlessingsActivity target;

    /**
     * These ten fields hold one view for each click binding, so that unbind can find and clear
     * each listener.
     */
    private View view2131296602;
    private View view2131296603;
    private View view2131296604;
    private View view2131296605;
    private View view2131296606;
    private View view2131296607;
    private View view2131296608;
    private View view2131296308;
    private View view2131296784;
    private View view2131296612;

    @UiThread
    public FiveBlessingsActivity_ViewBinding(FiveBlessingsActivity target) {
        // Searches the whole window's decor view, so the ids may sit anywhere in the activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FiveBlessingsActivity_ViewBinding(final FiveBlessingsActivity target, View source) {
        this.target = target;

        View view;
        // Any id that is missing or of another type fails here with an error that names the field
        // from the quoted description.
        target.vpCards = Utils.findRequiredViewAsType(source, R.id.vp_cards, "field 'vpCards'", ViewPager.class);
        target.card1 = Utils.findRequiredViewAsType(source, R.id.card_1, "field 'card1'", ImageView.class);
        target.tvCardNumber1 = Utils.findRequiredViewAsType(source, R.id.tv_card_number1, "field 'tvCardNumber1'", TextView.class);
        target.cardName1 = Utils.findRequiredViewAsType(source, R.id.card_name_1, "field 'cardName1'", TextView.class);
        // Looked up once and then used both as the rlCard1 field and as the click target. The
        // field and the listener therefore belong to the same view, and castView checks that it is
        // a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.rl_card_1, "field 'rlCard1' and method 'onViewClicked'");
        target.rlCard1 = Utils.castView(view, R.id.rl_card_1, "field 'rlCard1'", RelativeLayout.class);
        view2131296602 = view;
        // The debouncing listener suppresses quick repeat taps before forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Card 2 follows the same steps as card 1: image, number text and name, then the row as
        // both field and click target.
        target.card2 = Utils.findRequiredViewAsType(source, R.id.card_2, "field 'card2'", ImageView.class);
        target.tvCardNumber2 = Utils.findRequiredViewAsType(source, R.id.tv_card_number2, "field 'tvCardNumber2'", TextView.class);
        target.cardName2 = Utils.findRequiredViewAsType(source, R.id.card_name_2, "field 'cardName2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_card_2, "field 'rlCard2' and method 'onViewClicked'");
        target.rlCard2 = Utils.castView(view, R.id.rl_card_2, "field 'rlCard2'", RelativeLayout.class);
        view2131296603 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The same sequence repeats for cards 3 to 7. Each row's view goes to both its rlCard
        // field and its own listener-holding field.
        target.card3 = Utils.findRequiredViewAsType(source, R.id.card_3, "field 'card3'", ImageView.class);
        target.tvCardNumber3 = Utils.findRequiredViewAsType(source, R.id.tv_card_number3, "field 'tvCardNumber3'", TextView.class);
        target.cardName3 = Utils.findRequiredViewAsType(source, R.id.card_name_3, "field 'cardName3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_card_3, "field 'rlCard3' and method 'onViewClicked'");
        target.rlCard3 = Utils.castView(view, R.id.rl_card_3, "field 'rlCard3'", RelativeLayout.class);
        view2131296604 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.card4 = Utils.findRequiredViewAsType(source, R.id.card_4, "field 'card4'", ImageView.class);
        target.tvCardNumber4 = Utils.findRequiredViewAsType(source, R.id.tv_card_number4, "field 'tvCardNumber4'", TextView.class);
        target.cardName4 = Utils.findRequiredViewAsType(source, R.id.card_name_4, "field 'cardName4'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_card_4, "field 'rlCard4' and method 'onViewClicked'");
        target.rlCard4 = Utils.castView(view, R.id.rl_card_4, "field 'rlCard4'", RelativeLayout.class);
        view2131296605 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.card5 = Utils.findRequiredViewAsType(source, R.id.card_5, "field 'card5'", ImageView.class);
        target.tvCardNumber5 = Utils.findRequiredViewAsType(source, R.id.tv_card_number5, "field 'tvCardNumber5'", TextView.class);
        target.cardName5 = Utils.findRequiredViewAsType(source, R.id.card_name_5, "field 'cardName5'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_card_5, "field 'rlCard5' and method 'onViewClicked'");
        target.rlCard5 = Utils.castView(view, R.id.rl_card_5, "field 'rlCard5'", RelativeLayout.class);
        view2131296606 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.card6 = Utils.findRequiredViewAsType(source, R.id.card_6, "field 'card6'", ImageView.class);
        target.tvCardNumber6 = Utils.findRequiredViewAsType(source, R.id.tv_card_number6, "field 'tvCardNumber6'", TextView.class);
        target.cardName6 = Utils.findRequiredViewAsType(source, R.id.card_name_6, "field 'cardName6'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_card_6, "field 'rlCard6' and method 'onViewClicked'");
        target.rlCard6 = Utils.castView(view, R.id.rl_card_6, "field 'rlCard6'", RelativeLayout.class);
        view2131296607 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.card7 = Utils.findRequiredViewAsType(source, R.id.card_7, "field 'card7'", ImageView.class);
        target.tvCardNumber7 = Utils.findRequiredViewAsType(source, R.id.tv_card_number7, "field 'tvCardNumber7'", TextView.class);
        target.cardName7 = Utils.findRequiredViewAsType(source, R.id.card_name_7, "field 'cardName7'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_card_7, "field 'rlCard7' and method 'onViewClicked'");
        target.rlCard7 = Utils.castView(view, R.id.rl_card_7, "field 'rlCard7'", RelativeLayout.class);
        view2131296608 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The thumbnail scroller is a field only; it gets no click binding.
        target.hscCardNum = Utils.findRequiredViewAsType(source, R.id.hsc_card_num, "field 'hscCardNum'", HorizontalScrollView.class);
        // The back, tv_right and rl_share views are bound for clicks only and get no activity
        // field. All of them, like the card rows, route to onViewClicked, which must tell them
        // apart by id.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view2131296308 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
        view2131296784 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_share, "method 'onViewClicked'");
        view2131296612 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        FiveBlessingsActivity target = this.target;
        // A second unbind throws here, before any of the already-null fields below could be
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every activity field set by the constructor, including the rlCard rows that also
        // appear in the listener fields below.
        target.vpCards = null;
        target.card1 = null;
        target.tvCardNumber1 = null;
        target.cardName1 = null;
        target.rlCard1 = null;
        target.card2 = null;
        target.tvCardNumber2 = null;
        target.cardName2 = null;
        target.rlCard2 = null;
        target.card3 = null;
        target.tvCardNumber3 = null;
        target.cardName3 = null;
        target.rlCard3 = null;
        target.card4 = null;
        target.tvCardNumber4 = null;
        target.cardName4 = null;
        target.rlCard4 = null;
        target.card5 = null;
        target.tvCardNumber5 = null;
        target.cardName5 = null;
        target.rlCard5 = null;
        target.card6 = null;
        target.tvCardNumber6 = null;
        target.cardName6 = null;
        target.rlCard6 = null;
        target.card7 = null;
        target.tvCardNumber7 = null;
        target.cardName7 = null;
        target.rlCard7 = null;
        target.hscCardNum = null;

        // Detaches the listeners in the order the fields are declared. Each listener keeps a
        // reference to the target, so removing it stops the views from holding the activity.
        view2131296602.setOnClickListener(null);
        view2131296602 = null;
        view2131296603.setOnClickListener(null);
        view2131296603 = null;
        view2131296604.setOnClickListener(null);
        view2131296604 = null;
        view2131296605.setOnClickListener(null);
        view2131296605 = null;
        view2131296606.setOnClickListener(null);
        view2131296606 = null;
        view2131296607.setOnClickListener(null);
        view2131296607 = null;
        view2131296608.setOnClickListener(null);
        view2131296608 = null;
        view2131296308.setOnClickListener(null);
        view2131296308 = null;
        view2131296784.setOnClickListener(null);
        view2131296784 = null;
        view2131296612.setOnClickListener(null);
        view2131296612 = null;
    }
}
