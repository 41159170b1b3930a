/*
 * Links ChangeCardActivity to its layout through ButterKnife. The constructor looks up every
 * field's view under the source root and assigns it to the activity. It also attaches click
 * listeners to the back button and the five rl_card rows, each forwarding to the activity's
 * onViewClicked. Each clicked view is kept in a field so that unbind can detach its listener
 * later. unbind clears everything and may be called only once; a second call throws.
 */
package com.fentatra.hongbao.fiveBlessings.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentatra.hongbao.R;

public class ChangeCardActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and checked there to detect a second unbind call.
     */
    private ChangeCardActivity target;

    /**
     * These fields hold the click-bound views only so that unbind can remove their listeners; the
     * rows themselves are not stored as fields on the activity.
     */
    private View view2131296308;
    private View view2131296604;
    private View view2131296605;
    private View view2131296606;
    private View view2131296607;
    private View view2131296608;

    @UiThread
    public ChangeCardActivity_ViewBinding(ChangeCardActivity target) {
        // Uses the window's decor view as the search root, so the ids can be found anywhere in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeCardActivity_ViewBinding(final ChangeCardActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description is used in the error raised when the id is missing or the view is
        // not a ViewPager. An incomplete layout therefore fails here, before initViewPager runs.
        target.vpCards = Utils.findRequiredViewAsType(source, R.id.vp_cards, "field 'vpCards'", ViewPager.class);
        target.hscCardNum = Utils.findRequiredViewAsType(source, R.id.hsc_card_num, "field 'hscCardNum'", HorizontalScrollView.class);
        target.card3 = Utils.findRequiredViewAsType(source, R.id.card_3, "field 'card3'", ImageView.class);
        target.cardName3 = Utils.findRequiredViewAsType(source, R.id.card_name_3, "field 'cardName3'", TextView.class);
        target.card4 = Utils.findRequiredViewAsType(source, R.id.card_4, "field 'card4'", ImageView.class);
        target.cardName4 = Utils.findRequiredViewAsType(source, R.id.card_name_4, "field 'cardName4'", TextView.class);
        target.card5 = Utils.findRequiredViewAsType(source, R.id.card_5, "field 'card5'", ImageView.class);
        target.cardName5 = Utils.findRequiredViewAsType(source, R.id.card_name_5, "field 'cardName5'", TextView.class);
        target.card6 = Utils.findRequiredViewAsType(source, R.id.card_6, "field 'card6'", ImageView.class);
        target.cardName6 = Utils.findRequiredViewAsType(source, R.id.card_name_6, "field 'cardName6'", TextView.class);
        target.card7 = Utils.findRequiredViewAsType(source, R.id.card_7, "field 'card7'", ImageView.class);
        target.cardName7 = Utils.findRequiredViewAsType(source, R.id.card_name_7, "field 'cardName7'", TextView.class);
        // The back view is bound only for its click handler; no activity field receives it.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view2131296308 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners call the same onViewClicked, which tells the views apart by
                // id.
                target.onViewClicked(p0);
            }
        });
        // Thumbnail rows are bound for clicks only; their taps move the pager to the matching
        // page.
        view = Utils.findRequiredView(source, R.id.rl_card_3, "method 'onViewClicked'");
        view2131296604 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_card_4, "method 'onViewClicked'");
        view2131296605 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_card_5, "method 'onViewClicked'");
        view2131296606 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_card_6, "method 'onViewClicked'");
        view2131296607 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_card_7, "method 'onViewClicked'");
        view2131296608 = view;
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
        ChangeCardActivity target = this.target;
        // Refuses a second unbind, because the view fields below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's references so that it no longer keeps the layout's views after
        // unbinding.
        target.vpCards = null;
        target.hscCardNum = null;
        target.card3 = null;
        target.cardName3 = null;
        target.card4 = null;
        target.cardName4 = null;
        target.card5 = null;
        target.cardName5 = null;
        target.card6 = null;
        target.cardName6 = null;
        target.card7 = null;
        target.cardName7 = null;

        // Removes each listener before dropping the view, because the listener still refers to the
        // target activity.
        view2131296308.setOnClickListener(null);
        view2131296308 = null;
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
    }
}
