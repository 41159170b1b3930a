/*
 * Shows five card pages (the "3" to "7" layouts) in a swipeable ViewPager, with a horizontal row
 * of thumbnails kept in step with the current page. onCreate must set the content view and run
 * ButterKnife.bind before initViewPager, because initViewPager reads the bound vpCards and
 * hscCardNum fields. The page views are inflated once and kept in layouts, and the inner adapter
 * adds and removes those same instances by position. Swiping calls setscrollCheck to highlight the
 * matching thumbnail, and tapping a thumbnail moves the pager. Tapping a page's change button
 * returns that page's type (1 to 5) to the caller and closes the screen.
 */
package com.fentatra.hongbao.fiveBlessings.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.fentatra.hongbao.R;

import java.util.ArrayList;
import java.util.List;

public class ChangeCardActivity extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate, so every bound field is null until that call has
     * run.
     */
    @BindView(R.id.vp_cards)
    ViewPager vpCards;
    @BindView(R.id.hsc_card_num)
    HorizontalScrollView hscCardNum;
    /**
     * Thumbnail image and name pairs, in the same order as the pages: card3 and cardName3 belong
     * to page 0, and card7 and cardName7 to page 4.
     */
    @BindView(R.id.card_3)
    ImageView card3;
    @BindView(R.id.card_name_3)
    TextView cardName3;
    @BindView(R.id.card_4)
    ImageView card4;
    @BindView(R.id.card_name_4)
    TextView cardName4;
    @BindView(R.id.card_5)
    ImageView card5;
    @BindView(R.id.card_name_5)
    TextView cardName5;
    @BindView(R.id.card_6)
    ImageView card6;
    @BindView(R.id.card_name_6)
    TextView cardName6;
    @BindView(R.id.card_7)
    ImageView card7;
    @BindView(R.id.card_name_7)
    TextView cardName7;
    private ViewPagerAdapter mPagerAdapter;
    /**
     * Page views in pager order; index i shows card i+3. The adapter reuses these exact instances,
     * so each one may have at most one parent at a time.
     */
    private List<View> layouts = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_card);
        ButterKnife.bind(this);
        // Tints the status bar; the matching destroy call in onDestroy releases this ImmersionBar
        // instance.
        ImmersionBar.with(this).statusBarColor(R.color.them).init();
        initViewPager();
    }

    private void initViewPager() {
        // Inflated with a null parent so that the adapter can attach each view to the pager later;
        // with no parent, the layout_* attributes on the XML root are ignored.
        View cardView3 = LayoutInflater.from(this).inflate(R.layout.layout_card_change_3, null);
        View cardView4 = LayoutInflater.from(this).inflate(R.layout.layout_card_change_4, null);
        View cardView5 = LayoutInflater.from(this).inflate(R.layout.layout_card_change_5, null);
        View cardView6 = LayoutInflater.from(this).inflate(R.layout.layout_card_change_6, null);
        View cardView7 = LayoutInflater.from(this).inflate(R.layout.layout_card_change_7, null);
        // The order of these adds fixes the page positions 0 to 4 that setscrollCheck,
        // onViewClicked and the change buttons all rely on.
        layouts.add(cardView3);
        layouts.add(cardView4);
        layouts.add(cardView5);
        layouts.add(cardView6);
        layouts.add(cardView7);
        mPagerAdapter = new ViewPagerAdapter();
        vpCards.setAdapter(mPagerAdapter);
        vpCards.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The last card scrolls the thumbnail row to its end, the first back to its start.
                if (position == layouts.size() - 1) {
                    hscCardNum.fullScroll(View.FOCUS_RIGHT);
                }
                if (position == 0) {
                    hscCardNum.smoothScrollTo(0, 0);
                }
                // Moves the yellow highlight to the thumbnail of the page that was just selected.
                setscrollCheck(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // ViewPager does not report the initial page through onPageSelected, so page 0 is
        // highlighted here by hand.
        setscrollCheck(0);

        // Each page's button returns its position plus one as the type: page 0 returns 1, and page
        // 4 returns 5.
        cardView3.findViewById(R.id.iv_change_card_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResultBack(1);
            }
        });
        cardView4.findViewById(R.id.iv_change_card_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResultBack(2);
            }
        });
        cardView5.findViewById(R.id.iv_change_card_5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResultBack(3);
            }
        });
        cardView6.findViewById(R.id.iv_change_card_6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResultBack(4);
            }
        });
        cardView7.findViewById(R.id.iv_change_card_7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResultBack(5);
            }
        });
    }

    @OnClick({R.id.back, R.id.rl_card_3, R.id.rl_card_4, R.id.rl_card_5, R.id.rl_card_6, R.id.rl_card_7})
    public void onViewClicked(View view) {
        // Maps thumbnail rows to page positions: rl_card_3 goes to 0 and rl_card_7 to 4. Moving to
        // a different page fires onPageSelected, which updates the highlight. The back button
        // finishes without calling setResult, so the caller receives RESULT_CANCELED.
        switch (view.getId()) {
            case R.id.rl_card_3:
                vpCards.setCurrentItem(0);
                break;
            case R.id.rl_card_4:
                vpCards.setCurrentItem(1);
                break;
            case R.id.rl_card_5:
                vpCards.setCurrentItem(2);
                break;
            case R.id.rl_card_6:
                vpCards.setCurrentItem(3);
                break;
            case R.id.rl_card_7:
                vpCards.setCurrentItem(4);
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Resets all five thumbnails to their "0" image and white text, then sets only the one at
     * position to its "1" image and yellow text. For example, position 2 highlights card5 and
     * cardName5. A position outside 0 to 4 leaves every thumbnail unhighlighted.
     */
    private void setscrollCheck(int position) {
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
                card3.setImageResource(R.mipmap.card31);
                cardName3.setTextColor(getResources().getColor(R.color.card_num_yellow));
                break;
            case 1:
                card4.setImageResource(R.mipmap.card41);
                cardName4.setTextColor(getResources().getColor(R.color.card_num_yellow));
                break;
            case 2:
                card5.setImageResource(R.mipmap.card51);
                cardName5.setTextColor(getResources().getColor(R.color.card_num_yellow));
                break;
            case 3:
                card6.setImageResource(R.mipmap.card61);
                cardName6.setTextColor(getResources().getColor(R.color.card_num_yellow));
                break;
            case 4:
                card7.setImageResource(R.mipmap.card71);
                cardName7.setTextColor(getResources().getColor(R.color.card_num_yellow));
                break;
            default:
                break;
        }
    }

    /**
     * Serves the prebuilt views in layouts by position instead of creating new ones.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return layouts.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Plain identity check, because instantiateItem returns the page view itself as its
            // key object.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Detaches the stored instance when the pager drops an offscreen page. Without this,
            // re-adding the same view in instantiateItem would fail because the view would still
            // have a parent.
            container.removeView(layouts.get(position));
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The view must have no parent at this point, which holds only because destroyItem
            // always removed it first.
            container.addView(layouts.get(position), 0);
            return layouts.get(position);
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
        }

        @Override
        public Parcelable saveState() {
            // Returns null, so the adapter adds nothing to the pager's saved state.
            return null;
        }

        @Override
        public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
        }
    }

    /**
     * Sends the chosen type in the "type" extra with result code 1, which equals
     * RESULT_FIRST_USER, and then closes the screen. Callers must check for that code to read the
     * type.
     */
    private void setResultBack(int type) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        setResult(1, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state created in onCreate.
        ImmersionBar.with(this).destroy();
    }
}
