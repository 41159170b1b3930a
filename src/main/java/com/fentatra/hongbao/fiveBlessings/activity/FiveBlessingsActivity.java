/*
 * Shows the user's blessing cards as pages in a ViewPager, with a scrollable row of tabs above it,
 * and fetches the card counts from the server to decide which pages exist and how each looks.
 * setData is the hub: it rebuilds the shared layouts list, installs a new adapter and updates
 * badges and card images. Combining, opening the reward, sharing, asking for more cards and
 * changing a card each send a request, and on success show a dialog or animation and call setData
 * again. initViewPager must run before setData's handler and setListener, because both read the
 * seven inflated pages, and initIds finds the inner views those steps use. ym is fetched once at
 * start and later goes into the share link.
 */
package com.fentatra.hongbao.fiveBlessings.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.lechuan.midunovel.view.FoxListener;
import com.lechuan.midunovel.view.FoxTbScreen;
import com.fentatra.hongbao.MyAD;
import com.fentatra.hongbao.R;
import com.fentatra.hongbao.base.Config;
import com.fentatra.hongbao.base.UserBean;
import com.fentatra.hongbao.fiveBlessings.bean.FiveCardBean;
import com.fentatra.hongbao.fiveBlessings.dialog.MoreCardDialog;
import com.fentatra.hongbao.fiveBlessings.dialog.ShowCardDialog;
import com.fentatra.hongbao.task.TaskActivity;
import com.fentatra.hongbao.task.activity.Webview;
import com.fentatra.hongbao.url.Path;
import com.fentatra.hongbao.utils.OkHttpDownloadJsonUtil;
import com.fentatra.hongbao.utils.OkHttpDownloadJsonUtil2;
import com.fentatra.hongbao.widget.HBDialog;
import com.fentatra.hongbao.widget.WuFuView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tab widgets come from ButterKnife bindings on the activity layout. The per-page views are looked
 * up by hand in initIds, because they live in separately inflated page layouts.
 */
public class FiveBlessingsActivity extends AppCompatActivity {

    /**
     * Tab images. Tab 1 is the combined card and is reachable only in seven-page mode; the
     * selection methods swap between an unselected image and a selected one.
     */
    @BindView(R.id.card_1)
    ImageView card1;
    @BindView(R.id.card_2)
    ImageView card2;
    @BindView(R.id.card_3)
    ImageView card3;
    @BindView(R.id.card_4)
    ImageView card4;
    @BindView(R.id.card_5)
    ImageView card5;
    @BindView(R.id.card_6)
    ImageView card6;
    @BindView(R.id.card_7)
    ImageView card7;
    /**
     * Tab labels turn yellow for the selected tab and white for the others.
     */
    @BindView(R.id.card_name_1)
    TextView cardName1;
    @BindView(R.id.card_name_2)
    TextView cardName2;
    @BindView(R.id.card_name_3)
    TextView cardName3;
    @BindView(R.id.card_name_4)
    TextView cardName4;
    @BindView(R.id.card_name_5)
    TextView cardName5;
    @BindView(R.id.card_name_6)
    TextView cardName6;
    @BindView(R.id.card_name_7)
    TextView cardName7;
    @BindView(R.id.vp_cards)
    ViewPager vpCards;
    /**
     * Clickable tab containers. rlCard1 is set GONE in six-page mode, so the row then starts at
     * tab 2.
     */
    @BindView(R.id.rl_card_1)
    RelativeLayout rlCard1;
    @BindView(R.id.rl_card_2)
    RelativeLayout rlCard2;
    @BindView(R.id.rl_card_3)
    RelativeLayout rlCard3;
    @BindView(R.id.rl_card_4)
    RelativeLayout rlCard4;
    @BindView(R.id.rl_card_5)
    RelativeLayout rlCard5;
    @BindView(R.id.rl_card_6)
    RelativeLayout rlCard6;
    @BindView(R.id.rl_card_7)
    RelativeLayout rlCard7;
    /**
     * The tab row is wider than the screen, so onPageSelected scrolls it to keep the selected tab
     * in view.
     */
    @BindView(R.id.hsc_card_num)
    HorizontalScrollView hscCardNum;
    /**
     * Count badges. Number 1 shows the combined-card count and 2 to 7 show the per-card counts;
     * badges 2 to 7 are set INVISIBLE at zero so the row keeps its spacing.
     */
    @BindView(R.id.tv_card_number1)
    TextView tvCardNumber1;
    @BindView(R.id.tv_card_number2)
    TextView tvCardNumber2;
    @BindView(R.id.tv_card_number3)
    TextView tvCardNumber3;
    @BindView(R.id.tv_card_number4)
    TextView tvCardNumber4;
    @BindView(R.id.tv_card_number5)
    TextView tvCardNumber5;
    @BindView(R.id.tv_card_number6)
    TextView tvCardNumber6;
    @BindView(R.id.tv_card_number7)
    TextView tvCardNumber7;
    /**
     * Views inside pages 2 to 7. The share button shows while the card count is zero, and the
     * center image switches between a yes and a no drawable. ivIntoChangeCard is the change-card
     * entry on page 2.
     */
    private ImageView iv2CardShareCard, iv3CardShareCard, iv4CardShareCard, iv5CardShareCard, iv6CardShareCard, iv7CardShareCard, iv2CardCenter, iv3CardCenter, iv4CardCenter, iv5CardCenter, iv6CardCenter, iv7CardCenter, ivIntoChangeCard;
    /**
     * A new adapter is created on every successful setData.
     */
    private ViewPagerAdapter mAdapter;
    /**
     * Pages in display order, shared by the adapter, the page listener and the tab click handler.
     * setData fills it with seven pages (layout0 to layout6) or six (layout1 to layout6), so its
     * size tells which mode is active.
     */
    private List<View> layouts = new ArrayList<>();
    /**
     * Inflated once in initViewPager and reused for every adapter. Each page's tag is its card
     * index from 0 to 6.
     */
    private View layout0, layout1, layout2, layout3, layout4, layout5, layout6;
    /**
     * Page-1 views. The combine panel, the open panel and the opened panel are the three states of
     * that page, switched by setData and getfumoney.
     */
    private WuFuView wufuView;
    private ImageView ivWufuhecheng;
    private RelativeLayout rlWufuRedbagToHecheng;
    private RelativeLayout rlWufuRedbagOpen;
    private ImageView ivWufuOpen;
    private RelativeLayout rlRedbagHasOpen;
    private TextView tvMoney;

    /**
     * The ad screen from showAdv, kept so that onDestroy can release it.
     */
    private FoxTbScreen mTMItAd;
    /**
     * Filled from the Signym response and used only in the share URL. A share started before that
     * response arrives uses the empty string.
     */
    private String ym = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView, since it looks up the bound views in the
        // inflated layout.
        setContentView(R.layout.activity_five_blessings);
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarColor(R.color.them).init();
        // Pages are inflated first because setData's handler and setListener's initIds both read
        // layout0 to layout6.
        initViewPager();
        setData();
        setListener();

        // A parse error is printed and ym keeps its previous value; there is no failure callback
        // here.
        OkHttpDownloadJsonUtil.downloadJson(FiveBlessingsActivity.this, Path.Signym(), new OkHttpDownloadJsonUtil.onOkHttpDownloadListener() {
            @Override
            public void onsendJson(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    ym = object.optString("info");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Maps each tab to a page index that depends on the mode. With seven pages tab n goes to page
     * n-1. With six pages tab n goes to page n-2; for example, rl_card_4 selects page 2, which
     * holds layout3 (tag 3).
     */
    @OnClick({R.id.back, R.id.tv_right, R.id.rl_card_1, R.id.rl_card_2, R.id.rl_card_3, R.id.rl_card_4, R.id.rl_card_5, R.id.rl_card_6, R.id.rl_card_7, R.id.rl_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_share:
                shareToWechat();
                break;
            case R.id.tv_right:
                moreCard();
                break;
            // Tab 1 is hidden in six-page mode, so this case is reached with seven pages, where
            // page 0 is the combined card.
            case R.id.rl_card_1:
                vpCards.setCurrentItem(0);
                break;
            case R.id.rl_card_2:
                // More than six pages means layout0 sits at position 0 and every later card moves
                // up by one.
                if (layouts.size() > 6) {
                    vpCards.setCurrentItem(1);
                } else {
                    vpCards.setCurrentItem(0);
                }
                break;
            case R.id.rl_card_3:
                if (layouts.size() > 6) {
                    vpCards.setCurrentItem(2);
                } else {
                    vpCards.setCurrentItem(1);
                }
                break;
            case R.id.rl_card_4:
                if (layouts.size() > 6) {
                    vpCards.setCurrentItem(3);
                } else {
                    vpCards.setCurrentItem(2);
                }
                break;
            case R.id.rl_card_5:
                if (layouts.size() > 6) {
                    vpCards.setCurrentItem(4);
                } else {
                    vpCards.setCurrentItem(3);
                }
                break;
            case R.id.rl_card_6:
                if (layouts.size() > 6) {
                    vpCards.setCurrentItem(5);
                } else {
                    vpCards.setCurrentItem(4);
                }
                break;
            case R.id.rl_card_7:
                if (layouts.size() > 6) {
                    vpCards.setCurrentItem(6);
                } else {
                    vpCards.setCurrentItem(5);
                }
                break;
        }
    }

    /**
     * Fetches the card counts and rebuilds the pager and all per-card views. It is called again
     * after combining, receiving or changing a card. layouts is cleared once the counts are read, so
     * repeated calls rebuild the list instead of appending to it and a response without counts
     * leaves the pages as they were. Any exception in the handler is printed; a failed request is
     * dropped.
     */
    private void setData() {
        OkHttpDownloadJsonUtil2.downloadJson(FiveBlessingsActivity.this, Path.fucard(UserBean.uid), new OkHttpDownloadJsonUtil2.onOkHttpDownloadListener() {
            @Override
            public void onsendJson(String json) {
                try {
                    // A response without a data object throws NullPointerException on the next
                    // line. The broad catch below absorbs it before layouts is cleared.
                    FiveCardBean bean = new Gson().fromJson(json, FiveCardBean.class);
                    int wufu = bean.getData().getWufu();
                    int wanneng = bean.getData().getWanneng();
                    int aiguo = bean.getData().getAiguo();
                    int fuqiang = bean.getData().getFuqiang();
                    int hexie = bean.getData().getHexie();
                    int youshan = bean.getData().getYoushan();
                    int jingye = bean.getData().getJingye();
                    layouts.clear();

                    // Seven-page mode starts when all five cards from aiguo to jingye are held at
                    // least once, or a combined card already exists; wanneng plays no part. For
                    // example, counts 1,1,1,1,0 with wufu 0 give six pages.
                    if ((aiguo >= 1 && fuqiang >= 1 && hexie >= 1 && youshan >= 1 && jingye >= 1) || wufu >= 1) {
                        rlCard1.setVisibility(View.VISIBLE);
                        layouts.add(layout0);
                        layouts.add(layout1);
                        layouts.add(layout2);
                        layouts.add(layout3);
                        layouts.add(layout4);
                        layouts.add(layout5);
                        layouts.add(layout6);
                        // setAdapter on a ViewPager puts it back at its first page, which is why
                        // the tab highlight is reset to position 0 below.
                        mAdapter = new ViewPagerAdapter();
                        vpCards.setAdapter(mAdapter);
                        // Holding a combined card switches page 1 from the combine panel to the
                        // open panel. When wufu is 0 this handler leaves those panels as they are.
                        if (wufu >= 1) {
                            tvCardNumber1.setVisibility(View.VISIBLE);
                            tvCardNumber1.setText(wufu + "");
                            rlWufuRedbagToHecheng.setVisibility(View.GONE);
                            rlWufuRedbagOpen.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Without the combined page the row starts at tab 2, matching the six-page
                        // branch in onViewClicked.
                        rlCard1.setVisibility(View.GONE);
                        layouts.add(layout1);
                        layouts.add(layout2);
                        layouts.add(layout3);
                        layouts.add(layout4);
                        layouts.add(layout5);
                        layouts.add(layout6);
                        mAdapter = new ViewPagerAdapter();
                        vpCards.setAdapter(mAdapter);
                    }

                    // Resets the highlight to the first page, matching the pager reset done by
                    // setAdapter.
                    if (layouts.size() > 6) {
                        setscrollCheckSevenPages(0);
                    } else {
                        setscrollCheck(0);
                    }

                    // The change-card entry appears only while at least one wanneng card is held,
                    // and it shares the badge and image pattern of the other cards.
                    if (wanneng >= 1) {
                        tvCardNumber2.setText(wanneng + "");
                        tvCardNumber2.setVisibility(View.VISIBLE);
                        iv2CardCenter.setImageResource(R.mipmap.card_2_center_yes);
                        iv2CardShareCard.setVisibility(View.GONE);
                        ivIntoChangeCard.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE keeps the badge's space in the tab row; the share button
                        // replaces the count as the action.
                        tvCardNumber2.setVisibility(View.INVISIBLE);
                        iv2CardCenter.setImageResource(R.mipmap.card_2_center_no);
                        iv2CardShareCard.setVisibility(View.VISIBLE);
                        ivIntoChangeCard.setVisibility(View.INVISIBLE);
                    }
                    // Cards 3 to 7 follow the same rule: a count of at least 1 shows the badge and
                    // the yes image, while zero shows the no image and the share button.
                    if (aiguo >= 1) {
                        tvCardNumber3.setText(aiguo + "");
                        tvCardNumber3.setVisibility(View.VISIBLE);
                        iv3CardCenter.setImageResource(R.mipmap.card_3_center_yes);
                        iv3CardShareCard.setVisibility(View.GONE);
                    } else {
                        tvCardNumber3.setVisibility(View.INVISIBLE);
                        iv3CardCenter.setImageResource(R.mipmap.card_3_center_no);
                        iv3CardShareCard.setVisibility(View.VISIBLE);
                    }
                    if (fuqiang >= 1) {
                        tvCardNumber4.setText(fuqiang + "");
                        tvCardNumber4.setVisibility(View.VISIBLE);
                        iv4CardCenter.setImageResource(R.mipmap.card_4_center_yes);
                        iv4CardShareCard.setVisibility(View.GONE);
                    } else {
                        tvCardNumber4.setVisibility(View.INVISIBLE);
                        iv4CardCenter.setImageResource(R.mipmap.card_4_center_no);
                        iv4CardShareCard.setVisibility(View.VISIBLE);
                    }
                    if (hexie >= 1) {
                        tvCardNumber5.setText(hexie + "");
                        tvCardNumber5.setVisibility(View.VISIBLE);
                        iv5CardCenter.setImageResource(R.mipmap.card_5_center_yes);
                        iv5CardShareCard.setVisibility(View.GONE);
                    } else {
                        tvCardNumber5.setVisibility(View.INVISIBLE);
                        iv5CardCenter.setImageResource(R.mipmap.card_5_center_no);
                        iv5CardShareCard.setVisibility(View.VISIBLE);
                    }
                    if (youshan >= 1) {
                        tvCardNumber6.setText(youshan + "");
                        tvCardNumber6.setVisibility(View.VISIBLE);
                        iv6CardCenter.setImageResource(R.mipmap.card_6_center_yes);
                        iv6CardShareCard.setVisibility(View.GONE);
                    } else {
                        tvCardNumber6.setVisibility(View.INVISIBLE);
                        iv6CardCenter.setImageResource(R.mipmap.card_6_center_no);
                        iv6CardShareCard.setVisibility(View.VISIBLE);
                    }
                    if (jingye >= 1) {
                        tvCardNumber7.setText(jingye + "");
                        tvCardNumber7.setVisibility(View.VISIBLE);
                        iv7CardCenter.setImageResource(R.mipmap.card_7_center_yes);
                        iv7CardShareCard.setVisibility(View.GONE);
                    } else {
                        tvCardNumber7.setVisibility(View.INVISIBLE);
                        iv7CardCenter.setImageResource(R.mipmap.card_7_center_no);
                        iv7CardShareCard.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed request changes nothing, so the pages keep their last state.
            @Override
            public void onFailed(String message) {

            }
        });
    }

    /**
     * Inflated without a parent, so the adapter can attach them to the pager. The tags 0 to 6 let
     * the page listener tell which card is shown whether or not layout0 is in the list; in
     * six-page mode position 0 holds layout1, tag 1.
     */
    private void initViewPager() {
        layout0 = LayoutInflater.from(this).inflate(R.layout.layout_card_1, null);
        layout1 = LayoutInflater.from(this).inflate(R.layout.layout_card_2, null);
        layout2 = LayoutInflater.from(this).inflate(R.layout.layout_card_3, null);
        layout3 = LayoutInflater.from(this).inflate(R.layout.layout_card_4, null);
        layout4 = LayoutInflater.from(this).inflate(R.layout.layout_card_5, null);
        layout5 = LayoutInflater.from(this).inflate(R.layout.layout_card_6, null);
        layout6 = LayoutInflater.from(this).inflate(R.layout.layout_card_7, null);
        layout0.setTag(0);
        layout1.setTag(1);
        layout2.setTag(2);
        layout3.setTag(3);
        layout4.setTag(4);
        layout5.setTag(5);
        layout6.setTag(6);
    }

    private void setListener() {
        // initIds runs first because the listeners below attach to views inside the inflated
        // pages.
        initIds();

        vpCards.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reads the card index from the tag rather than the position, because the same
                // position maps to different cards in the two modes.
                int cardIndex = (int) layouts.get(position).getTag();
                // Reaching card index 4 scrolls the tab row fully right, so the later tabs come
                // into view.
                if (layouts.size() - cardIndex < 0 || cardIndex == 4) {
                    hscCardNum.fullScroll(View.FOCUS_RIGHT);
                }
                // Reaching card index 2 scrolls the row back to its start. Example: with seven
                // pages, page 2 holds tag 2 and scrolls left; page 4 holds tag 4 and scrolls
                // right.
                if (layouts.size() - cardIndex > 0 && cardIndex == 2) {
                    hscCardNum.smoothScrollTo(0, 0);
                }
                if (layouts.size() > 6) {
                    setscrollCheckSevenPages(position);
                } else {
                    // With six pages, tags run 1..6, and setscrollCheck expects 0..5 for tabs
                    // 2..7, hence cardIndex - 1. With seven pages, position already equals the tab
                    // index.
                    setscrollCheck(cardIndex - 1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Looks up views inside the seven page layouts; it depends on initViewPager having inflated
     * them.
     */
    private void initIds() {
        rlWufuRedbagToHecheng = layout0.findViewById(R.id.rl_wufu_redbag_to_hecheng);
        wufuView = layout0.findViewById(R.id.wufu_view);
        ivWufuhecheng = layout0.findViewById(R.id.iv_wufuhecheng);

        rlWufuRedbagOpen = layout0.findViewById(R.id.rl_wufu_redbag_open);
        ivWufuOpen = layout0.findViewById(R.id.iv_wufu_open);

        rlRedbagHasOpen = layout0.findViewById(R.id.rl_redbag_has_open);
        tvMoney = layout0.findViewById(R.id.tv_money);

        iv2CardCenter = layout1.findViewById(R.id.iv_2_card_center);
        ivIntoChangeCard = layout1.findViewById(R.id.iv_into_change_card);
        iv2CardShareCard = layout1.findViewById(R.id.iv_2_share_card);

        iv3CardCenter = layout2.findViewById(R.id.iv_3_card_center);
        iv3CardShareCard = layout2.findViewById(R.id.iv_3_share_card);

        iv4CardCenter = layout3.findViewById(R.id.iv_4_card_center);
        iv4CardShareCard = layout3.findViewById(R.id.iv_4_share_card);

        iv5CardCenter = layout4.findViewById(R.id.iv_5_card_center);
        iv5CardShareCard = layout4.findViewById(R.id.iv_5_share_card);

        iv6CardCenter = layout5.findViewById(R.id.iv_6_card_center);
        iv6CardShareCard = layout5.findViewById(R.id.iv_6_share_card);

        iv7CardCenter = layout6.findViewById(R.id.iv_7_card_center);
        iv7CardShareCard = layout6.findViewById(R.id.iv_7_share_card);

        // Each of the six share buttons starts the same share. They are visible only for cards
        // with a count of zero.
        iv2CardShareCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToWechat();
            }
        });
        iv3CardShareCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToWechat();
            }
        });
        iv4CardShareCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToWechat();
            }
        });
        iv5CardShareCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToWechat();
            }
        });
        iv6CardShareCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToWechat();
            }
        });
        iv7CardShareCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToWechat();
            }
        });

        // Tapping the combine view asks the server to combine the five cards.
        wufuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mixwufu();
            }
        });

        // Tapping the open button claims the combined card's reward.
        ivWufuOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getfumoney();
            }
        });

        ivIntoChangeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 is the one onActivityResult checks before it calls changeCard.
                startActivityForResult(new Intent(FiveBlessingsActivity.this, ChangeCardActivity.class), 1);
            }
        });
    }

    /**
     * Fetches how much task progress is done and required, plus a status, and passes them to
     * MoreCardDialog; optInt yields 0 for any missing key. goTask leaves this screen for the task
     * list. getCard starts fustatus and a share at the same time, and each of these can later
     * request getfu.
     */
    private void moreCard() {
        OkHttpDownloadJsonUtil2.downloadJson(FiveBlessingsActivity.this, Path.taskgetfu(UserBean.uid), new OkHttpDownloadJsonUtil2.onOkHttpDownloadListener() {
            @Override
            public void onsendJson(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    MoreCardDialog cardDialog = new MoreCardDialog(FiveBlessingsActivity.this, object.optInt("yizuo"), object.optInt("biaozhun"), object.optInt("wf_status"));
                    cardDialog.setListener(new MoreCardDialog.MoreListener() {
                        @Override
                        public void goTask() {
                            cardDialog.dismiss();
                            startActivity(new Intent(FiveBlessingsActivity.this, TaskActivity.class));
                            finish();
                        }

                        @Override
                        public void getCard() {
                            cardDialog.dismiss();
                            fustatus();
                            shareToWechat();
                        }
                    });
                    // show comes before setData. A Dialog runs its onCreate on first show, so
                    // views built there exist only afterwards.
                    cardDialog.show();
                    cardDialog.setData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String message) {

            }
        });
    }

    /**
     * Combines cards on the server. With status 1 and an info containing the fixed text checked
     * here, it plays the rotation and refreshes only after the animation ends, so the new counts
     * appear after the spin. Status 1 with other info does nothing; any other status shows info as
     * a toast.
     */
    private void mixwufu() {
        OkHttpDownloadJsonUtil2.downloadJson(FiveBlessingsActivity.this, Path.mixwufu(UserBean.uid), new OkHttpDownloadJsonUtil2.onOkHttpDownloadListener() {
            @Override
            public void onsendJson(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optInt("status") == 1) {
                        if (object.optString("info").contains("成功")) {
                            wufuView.startRotation(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    setData();
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                        }
                    } else {
                        Toast.makeText(FiveBlessingsActivity.this, object.optString("info"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String message) {

            }
        });
    }

    /**
     * Claims the reward. On success it writes the returned money into the opened panel and runs a
     * two-step animation: the open button shrinks to nothing, then the panels swap and the opened
     * panel grows from nothing. Other outcomes follow the same status and toast rule as mixwufu.
     */
    private void getfumoney() {
        OkHttpDownloadJsonUtil2.downloadJson(FiveBlessingsActivity.this, Path.getfumoney(UserBean.uid), new OkHttpDownloadJsonUtil2.onOkHttpDownloadListener() {
            @Override
            public void onsendJson(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optInt("status") == 1) {
                        if (object.optString("info").contains("获取奖励")) {
                            tvMoney.setText(object.optString("money"));

                            // Scales from 1 to 0 on both axes around the view's center (0.5 of its
                            // own width and height), over 400 ms.
                            ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                            scaleAnimation.setDuration(400);
                            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // The panels swap only once the shrink has finished, so the
                                    // button vanishes before the result appears.
                                    rlWufuRedbagOpen.setVisibility(View.GONE);
                                    rlRedbagHasOpen.setVisibility(View.VISIBLE);

                                    // Passing false lets each child keep its own interpolator. The
                                    // set holds one 0-to-1 scale, also around the center and also
                                    // 400 ms long.
                                    AnimationSet animationSet = new AnimationSet(false);
                                    ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                                    scaleAnimation.setDuration(400);
                                    animationSet.addAnimation(scaleAnimation);
                                    rlRedbagHasOpen.startAnimation(animationSet);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            ivWufuOpen.startAnimation(scaleAnimation);
                        }
                    } else {
                        Toast.makeText(FiveBlessingsActivity.this, object.optString("info"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String message) {

            }
        });
    }

    /**
     * Sends fustatus, and only after it answers does it request getfu; the first response's body
     * is not read. For getfu, status 1 with info containing the fixed text checked below shows an
     * ad. Any other status-1 info is shown in ShowCardDialog and triggers a refresh, and a non-1
     * status shows a toast. A failure at either step is dropped.
     */
    private void fustatus() {
        OkHttpDownloadJsonUtil2.downloadJson(FiveBlessingsActivity.this, Path.fustatus(UserBean.uid), new OkHttpDownloadJsonUtil2.onOkHttpDownloadListener() {
            @Override
            public void onsendJson(String json) {
                OkHttpDownloadJsonUtil2.downloadJson(FiveBlessingsActivity.this, Path.getfu(UserBean.uid), new OkHttpDownloadJsonUtil2.onOkHttpDownloadListener() {
                    @Override
                    public void onsendJson(String json) {
                        try {
                            JSONObject object = new JSONObject(json);
                            if (object.optInt("status") == 1) {
                                if (object.optString("info").contains("未能获得")) {
                                    showAdv();
                                } else {
                                    ShowCardDialog dialog = new ShowCardDialog(FiveBlessingsActivity.this);
                                    dialog.show();
                                    dialog.initData(object.optString("info"));
                                    setData();
                                }
                            } else {
                                Toast.makeText(FiveBlessingsActivity.this, object.optString("info"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });
            }

            @Override
            public void onFailed(String message) {

            }
        });
    }

    /**
     * Shares a web page to the chat platform. The title embeds the user's uid and the link comes
     * from Path.inviteurl with uid and ym. The share callbacks switch to the UI thread with
     * runOnUiThread before showing toasts or starting requests.
     */
    private void shareToWechat() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle("每天抢50元，一月白抢2000元！我的邀请码：" + UserBean.uid + "!");
        sp.setText("一起来疯抢5千万吧！");
        // The bundled image is decoded anew on every share.
        Bitmap image = BitmapFactory.decodeResource(getResources(), R.mipmap.mrhbmoren);
        sp.setImageData(image);
        sp.setUrl(Path.inviteurl(UserBean.uid, ym));
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.share(sp);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // A finished share requests getfu and handles the result exactly as fustatus does:
                // an ad, a card dialog with a refresh, or a toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        OkHttpDownloadJsonUtil2.downloadJson(FiveBlessingsActivity.this, Path.getfu(UserBean.uid), new OkHttpDownloadJsonUtil2.onOkHttpDownloadListener() {
                            @Override
                            public void onsendJson(String json) {
                                try {
                                    JSONObject object = new JSONObject(json);
                                    if (object.optInt("status") == 1) {
                                        if (object.optString("info").contains("未能获得")) {
                                            showAdv();
                                        } else {
                                            ShowCardDialog dialog = new ShowCardDialog(FiveBlessingsActivity.this);
                                            dialog.show();
                                            dialog.initData(object.optString("info"));
                                            setData();
                                        }
                                    } else {
                                        Toast.makeText(FiveBlessingsActivity.this, object.optString("info"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailed(String message) {

                            }
                        });
                    }
                });

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(FiveBlessingsActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int i) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(FiveBlessingsActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * When UserBean.ad is -1 it loads the SDK screen ad with the Config.chapin slot, and the
     * listener only logs each event. Otherwise it fetches an ad list from Path.AD and shows one
     * entry, picked at random, in HBDialog. Confirming opens Webview with type 1, the entry's url
     * and its zhi value as title.
     */
    private void showAdv() {

        if (UserBean.ad == -1) {
            // Each call creates a new ad screen and overwrites the field, so onDestroy releases
            // only the latest one.
            mTMItAd = new FoxTbScreen (FiveBlessingsActivity.this);
            mTMItAd.setAdListener(new FoxListener() {
                @Override
                public void onReceiveAd() {
                    Log.d("========", "onReceiveAd");
                }

                @Override
                public void onFailedToReceiveAd() {
                    Log.d("========", "onFailedToReceiveAd");
                }

                @Override
                public void onCloseClick() {
                    Log.d("========", "onCloseClick");
                }

                @Override
                public void onLoadFailed() {
                    Log.d("========", "onLoadFailed");
                }

                @Override
                public void onAdClick() {
                    Log.d("========", "onAdClick");
                }

                @Override
                public void onAdExposure() {
                    Log.d("========", "onAdExposure");
                }
            });
            mTMItAd.loadAd(Config.chapin);
        } else {
            OkHttpDownloadJsonUtil2.downloadJson(FiveBlessingsActivity.this, Path.AD(), new OkHttpDownloadJsonUtil2.onOkHttpDownloadListener() {
                @Override
                public void onsendJson(String json) {
                    // Parsing is not wrapped in try here, so a malformed body is not caught in
                    // this method.
                    MyAD ad = new Gson().fromJson(json, MyAD.class);
                    // An empty list shows no ad, since Random.nextInt throws on a bound of 0.
                    if (ad.getDa().isEmpty()) return;
                    // nextInt(size) yields 0 to size-1; with 3 entries the index is 0, 1 or 2.
                    final MyAD.DaBean daBean = ad.getDa().get(new Random().nextInt(ad.getDa().size()));
                    HBDialog dialog = new HBDialog(FiveBlessingsActivity.this);
                    dialog.setListener(new HBDialog.HBDialogListener() {
                        @Override
                        public void checktrue() {
                            startActivity(new Intent(FiveBlessingsActivity.this, Webview.class).putExtra("type", 1).putExtra("url", daBean.getUrl()).putExtra("title", daBean.getZhi()));
                        }
                    });
                    dialog.show();
                    // The image is set after show, the same order used for the other dialogs here.
                    dialog.setAD(daBean.getImg());
                }

                @Override
                public void onFailed(String message) {

                }
            });
        }
    }

    /**
     * Highlight for six-page mode. It resets tabs 2 to 7 to their unselected image and white
     * label, then marks one: position 0 to 5 maps to tabs 2 to 7. Example: position 3 highlights
     * card5. A value outside 0 to 5 leaves every tab unselected.
     */
    private void setscrollCheck(int position) {
        card2.setImageResource(R.mipmap.card20);
        cardName2.setTextColor(getResources().getColor(R.color.card_num_white));
        card3.setImageResource(R.mipmap.card30);
        cardName3.setTextColor(getResources().getColor(R.color.card_num_white));
        card4.setImageResource(R.mipmap.card40);
        cardName4.setTextColor(getResources().getColor(R.color.card_num_white));
        card5.setImageResource(R.mipmap.card50);
        cardName5.setTextColor(getResources().getColor(R.color.card_num_white));
        card6.setImageResource(R.mipmap.card60);
        cardName6.setTextColor(getResources().getColor(R.color.card_num_white));
        card7.setImageResource(R.mipmap.card70);
        cardName7.setTextColor(getResources().getColor(R.color.card_num_white));

        switch (position) {
            case 0:
                card2.setImageResource(R.mipmap.card21);
                cardName2.setTextColor(getResources().getColor(R.color.card_num_yellow));
                break;
            case 1:
                card3.setImageResource(R.mipmap.card31);
                cardName3.setTextColor(getResources().getColor(R.color.card_num_yellow));
                break;
            case 2:
                card4.setImageResource(R.mipmap.card41);
                cardName4.setTextColor(getResources().getColor(R.color.card_num_yellow));
                break;
            case 3:
                card5.setImageResource(R.mipmap.card51);
                cardName5.setTextColor(getResources().getColor(R.color.card_num_yellow));
                break;
            case 4:
                card6.setImageResource(R.mipmap.card61);
                cardName6.setTextColor(getResources().getColor(R.color.card_num_yellow));
                break;
            case 5:
                card7.setImageResource(R.mipmap.card71);
                cardName7.setTextColor(getResources().getColor(R.color.card_num_yellow));
                break;
        }
    }

    /**
     * Highlight for seven-page mode, where position 0 to 6 maps directly to tabs 1 to 7. The reset
     * covers tab 1 as well, so the previous selection is always cleared.
     */
    private void setscrollCheckSevenPages(int position) {

        card1.setImageResource(R.mipmap.card1);
        cardName1.setTextColor(getResources().getColor(R.color.card_num_white));
        card2.setImageResource(R.mipmap.card20);
        cardName2.setTextColor(getResources().getColor(R.color.card_num_white));
        card3.setImageResource(R.mipmap.card30);
        cardName3.setTextColor(getResources().getColor(R.color.card_num_white));
        card4.setImageResource(R.mipmap.card40);
        cardName4.setTextColor(getResources().getColor(R.color.card_num_white));
        card5.setImageResource(R.mipmap.card50);
        cardName5.setTextColor(getResources().getColor(R.color.card_num_white));
        card6.setImageResource(R.mipmap.card60);
        cardName6.setTextColor(getResources().getColor(R.color.card_num_white));
        card7.setImageResource(R.mipmap.card70);
        cardName7.setTextColor(getResources().getColor(R.color.card_num_white));

        switch (position) {
            case 0:
                // Tab 1 uses the same image in both states, so only its label color marks the
                // selection.
                card1.setImageResource(R.mipmap.card1);
                cardName1.setTextColor(getResources().getColor(R.color.card_num_yellow));
                break;
            case 1:
                card2.setImageResource(R.mipmap.card21);
                cardName2.setTextColor(getResources().getColor(R.color.card_num_yellow));
                break;
            case 2:
                card3.setImageResource(R.mipmap.card31);
                cardName3.setTextColor(getResources().getColor(R.color.card_num_yellow));
                break;
            case 3:
                card4.setImageResource(R.mipmap.card41);
                cardName4.setTextColor(getResources().getColor(R.color.card_num_yellow));
                break;
            case 4:
                card5.setImageResource(R.mipmap.card51);
                cardName5.setTextColor(getResources().getColor(R.color.card_num_yellow));
                break;
            case 5:
                card6.setImageResource(R.mipmap.card61);
                cardName6.setTextColor(getResources().getColor(R.color.card_num_yellow));
                break;
            case 6:
                card7.setImageResource(R.mipmap.card71);
                cardName7.setTextColor(getResources().getColor(R.color.card_num_yellow));
                break;
        }
    }

    /**
     * Serves the views held in layouts directly as pages, and its count always follows that list.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return layouts.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // The page object returned by instantiateItem is the View itself, so identity
            // comparison is enough.
            return view == o;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager drop and re-create every page on a data-set change
            // instead of keeping cached ones.
            return POSITION_NONE;
        }


        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the given page itself: when setData has already refilled layouts, the
            // position belongs to the old list.
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Page views are reused across adapters, so a page may still be attached to a pager. A
            // View with a parent cannot be added again, so that parent is emptied first, which
            // also removes its other pages.
            ViewPager viewPager = (ViewPager) layouts.get(position).getParent();
            if (viewPager != null) {
                viewPager.removeAllViews();
            }
            // Adds the page at child index 0 and returns the same View as the page object.
            container.addView(layouts.get(position), 0);
            return layouts.get(position);
        }

        /**
         * 开始更新数据
         */
        @Override
        public void startUpdate(View container) {
        }

        /**
         * 完成更新数据
         */
        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
        }

        /**
         * 保存当前状态
         */
        @Override
        public Parcelable saveState() {
            // Nothing is saved; after a restore the pages come from layouts again.
            return null;
        }

        /**
         * 恢复之前保存的状态
         */
        @Override
        public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1 && data != null) {
            changeCard(data.getIntExtra("type", 0));
        }
    }

    /**
     * Sends the chosen card type to the server. On status 1 it shows the type in ShowCardDialog
     * and refreshes the pages; otherwise it shows the server's info as a toast. A failed request
     * is dropped.
     */
    private void changeCard(final int type) {
        OkHttpDownloadJsonUtil2.downloadJson(FiveBlessingsActivity.this, Path.changefuka(UserBean.uid, type), new OkHttpDownloadJsonUtil2.onOkHttpDownloadListener() {
            @Override
            public void onsendJson(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optInt("status") == 1) {
                        ShowCardDialog dialog = new ShowCardDialog(FiveBlessingsActivity.this);
                        dialog.show();
                        dialog.initData(type);
                        setData();
                    } else {
                        Toast.makeText(FiveBlessingsActivity.this, object.optString("info"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String message) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // The ad screen is released before super.onDestroy, and the status bar settings are
        // released after it.
        if (mTMItAd != null) mTMItAd.destroy();
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }
}
