/*
 * Checks the price text the task adapters put in gv_price: game rows priced from GoldSum, game
 * steps from TaskGold, and offer-wall rows from a loaded offer. Each assertion first sets the
 * static prices, then binds a row again. The expected text is therefore what the adapters derive
 * from the current UserBean values at bind time. The offer adapter is built once and still follows
 * each later price change.
 */
package com.fentatra.hongbao.task;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fentatra.hongbao.R;
import com.fentatra.hongbao.base.UserBean;
import com.fentatra.hongbao.task.adapter.GVAdapter;
import com.fentatra.hongbao.task.adapter.GameListAdapter;
import com.fentatra.hongbao.task.adapter.GamedetailAdapter;
import com.fentatra.hongbao.task.bean.CustomObject;
import com.fentatra.hongbao.task.bean.GameList;
import com.fentatra.hongbao.task.bean.Gbean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import xcs.ert.jlj.os.df.AppSummaryDataInterface;
import xcs.ert.jlj.os.df.AppSummaryObjectList;
import xcs.ert.jlj.os.df.DiyOfferWallManager;

public class PriceRulesTest extends TaskTestBase {
    final Context c = RuntimeEnvironment.getApplication();
    final FrameLayout parent = new FrameLayout(c);

    /**
     * Writes straight into UserBean's static fields, which outlast a single assertion, so every
     * check calls this first. divide is pinned to 1.0 so the sums below need no scaling.
     */
    static void prices(String add, String tjadd) {
        UserBean.add = add;
        UserBean.tjadd = tjadd;
        UserBean.divide = "1.0";
    }

    /**
     * Binds a one-item GameListAdapter the way a RecyclerView would, creating the holder inside
     * parent, so the price comes from a freshly bound row.
     */
    String gameRow(String goldSum) {
        GameList.DataBean.ListBean item = new Gson().fromJson("{\"AppName\":\"x\",\"GoldSum\":\"" + goldSum + "\"}", GameList.DataBean.ListBean.class);
        GameListAdapter adapter = new GameListAdapter(R.layout.adapter_game, Collections.singletonList(item));
        BaseViewHolder h = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(h, 0);
        return text(h.itemView, R.id.gv_price);
    }

    /**
     * Null as convertView means no recycled row is handed back, so a price change between calls
     * shows up in the new rows.
     */
    List<String> rows(BaseAdapter adapter) {
        String[] out = new String[adapter.getCount()];
        for (int i = 0; i < out.length; i++) out[i] = text(adapter.getView(i, null, parent), R.id.gv_price);
        return Arrays.asList(out);
    }

    /**
     * Worked: GoldSum 2 × 0.9 + add 0.5 = 2.3. With tjadd 0.04 the row shows 0.04 instead, but
     * with add 0.1 it shows 0.1 even though tjadd is still 0.04.
     */
    @Test
    public void gameListPriceIsGoldSumTimes09PlusAddUnlessFixed() {
        prices("0.5", "0");
        assertEquals("¥2.3", gameRow("2"));
        prices("0.5", "0.04");
        assertEquals("¥0.04", gameRow("2"));
        prices("0.1", "0.04");
        assertEquals("¥0.1", gameRow("2"));
    }

    /**
     * With add 0.5 on tab 0, the first step gets 1 × 0.9 + 0.5 = 1.4, the 充值 step halves 6 × 0.9
     * to 2.7, and the last gives 2 × 0.9 = 1.8. Tab 1 drops the add and shows 0.9. Add 0.01 shows
     * 0.01 on every step.
     */
    @Test
    public void gameStepPricesAddOnFirstStepOfFirstTabAndHalveTopUps() {
        List<Gbean> steps = new Gson().fromJson("[{\"TaskContent\":\"注册\",\"TaskGold\":\"1\"},{\"TaskContent\":\"充值6元\",\"TaskGold\":\"6\"},"
                + "{\"TaskContent\":\"升到10级\",\"TaskGold\":\"2\"}]", new TypeToken<List<Gbean>>() {}.getType());
        prices("0.5", "0");
        assertEquals(Arrays.asList("¥1.4", "¥2.7", "¥1.8"), rows(new GamedetailAdapter(c, steps, 0)));
        assertEquals(Arrays.asList("¥0.9", "¥2.7", "¥1.8"), rows(new GamedetailAdapter(c, steps, 1)));
        prices("0.01", "0");
        assertEquals(Arrays.asList("¥0.01", "¥0.01", "¥0.01"), rows(new GamedetailAdapter(c, steps, 0)));
    }

    /**
     * A total of 3.1 can only be 230 + 50 + 30, so the extra task with status 2 is left out: 310 ×
     * 1.0 / 100 + 0.5 = 3.6. Add values of 0.1 and 0.01 fix the price at those values.
     */
    @Test
    public void offerPriceIsOpenPointsTimesDivideOver100PlusAddUnlessFixed() throws Exception {
        answer("offerwall/list", "{\"status\":1,\"offers\":[{\"id\":1,\"name\":\"x\",\"points\":230,\"extraTasks\":["
                + "{\"points\":50,\"status\":0},{\"points\":30,\"status\":1},{\"points\":20,\"status\":2}]}]}");
        final AtomicReference<AppSummaryObjectList> got = new AtomicReference<>();
        DiyOfferWallManager.getInstance(c).loadOfferWallAdList(1, 1, 20, new AppSummaryDataInterface() {
            public void onLoadAppSumDataSuccess(Context context, AppSummaryObjectList list) {
                got.set(list);
            }

            // The failure callbacks leave got null, so only a successful load ends the wait below.
            public void onLoadAppSumDataFailedWithErrorCode(int code) {
            }

            public void onLoadAppSumDataFailed() {
            }
        });
        await(() -> got.get() != null);
        CustomObject row = new CustomObject();
        row.setAppSummaryObject(got.get().get(0));
        GVAdapter adapter = new GVAdapter(Collections.singletonList(row), c, 2);
        prices("0.5", "0");
        assertEquals(Arrays.asList("¥3.6"), rows(adapter));
        prices("0.1", "0");
        assertEquals(Arrays.asList("¥0.1"), rows(adapter));
        prices("0.01", "0");
        assertEquals(Arrays.asList("¥0.01"), rows(adapter));
    }
}
