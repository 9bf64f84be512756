/*
 * Drives CigaretteActivity against the test server and cross-checks each change through
 * getCigaretteAll. Eleven seeded brands fill a first page of ten, newest first. Load-more and
 * refresh are triggered through the refresh layout, and its animations are advanced by hand
 * between steps. Adding and editing go through CigaretteAddPop. The form refuses an all-blank
 * submission, pre-fills only values above zero when editing, and calls its onAdd listener once per
 * save the server accepts.
 */
package com.beldalia.smoking.ui.cigarette;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldalia.smoking.AppTestBase;
import com.beldalia.smoking.R;
import com.beldalia.smoking.base.ResultEntity;
import com.beldalia.smoking.request.RetrofitUtil;
import com.beldalia.smoking.ui.entity.CigaretteEntity;
import com.beldalia.smoking.util.TokenUtil;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The brand list pages, refreshes, adds and edits through CigaretteAddPop, and deletes.
 */
public class CigaretteActivityTest extends AppTestBase {

    /**
     * Fetches every brand in one call, independent of the screen's paging. Failures are rethrown
     * unchecked so the call can sit inside waitFor lambdas.
     */
    private static List<CigaretteEntity> serverList() {
        try {
            return ResultEntity.parseData(RetrofitUtil.getRequest().getCigaretteAll().execute().body().string(),
                    new TypeToken<List<CigaretteEntity>>() {
                    }.getType());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static int count(CigaretteActivity activity) {
        RecyclerView.Adapter<?> adapter = activity.binding.recyclerView.getAdapter();
        // Returns -1 to tell "no adapter yet" apart from an empty list.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private static String text(CigaretteActivity activity, int position, int id) {
        RecyclerView.ViewHolder holder = activity.binding.recyclerView.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the most recent popup is showing and returns its content. When forms open one
     * after another, this gives the newest.
     */
    private static View pop() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Runs the refresh layout's header and footer animations (they go by the looper's clock). */
    private static void animate() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void pagesAddsEditsAndDeletes() throws Exception {
        registerAndLogin("smoker", "pw1234");
        for (int i = 1; i <= 11; i++) {
            // Each brand has only a name and flag 0, and each response body is closed after use.
            // The eleventh brand is the newest, so it tops page 1.
            RetrofitUtil.getRequest().addCigarette("add", "烟" + i, "", "", "", 0).execute().body().close();
        }
        CigaretteActivity activity = Robolectric.buildActivity(CigaretteActivity.class).setup().get();
        waitFor(() -> count(activity) == 10);
        assertEquals("烟11", text(activity, 0, R.id.tv_name));
        // A blank tar is shown as dashes after the label.
        assertEquals("焦油：--", text(activity, 0, R.id.tv_tar));

        // a failed pull leaves the page where it was, so the next one still asks for page 2
        System.setProperty("smoking.server", "http://127.0.0.1:1/");
        activity.onLoadMore(activity.binding.refreshLayout);
        waitFor(() -> activity.getString(R.string.load_result_fail).equals(ShadowToast.getTextOfLatestToast()));
        System.setProperty("smoking.server", server.baseUrl());
        // Runs the failed pull's footer animation to its end before the next load-more is started.
        animate();
        // load more: page 2 holds the oldest; page 3 is empty and changes nothing; refresh: page 1
        activity.binding.refreshLayout.autoLoadMore();
        animate();
        waitFor(() -> count(activity) == 11);
        animate();
        activity.binding.refreshLayout.autoLoadMore();
        animate();
        settle();
        animate();
        assertEquals(11, count(activity));
        // Refresh reloads page 1 only, so the list drops back to ten entries.
        activity.binding.refreshLayout.autoRefresh();
        animate();
        waitFor(() -> count(activity) == 10);
        animate();

        // an all-empty form is refused; a filled one is added and the list reloads
        activity.binding.tvAdd.performClick();
        View form = pop();
        form.findViewById(R.id.tv_add).performClick();
        assertEquals("至少填写一个哦~", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_name)).setText("玉溪");
        ((EditText) form.findViewById(R.id.et_tar)).setText("0.8");
        form.findViewById(R.id.tv_add).performClick();
        waitFor(() -> serverList().size() == 12);
        animate();
        // The new brand is the newest, so it heads the reloaded list. Its blank price shows as
        // dashes.
        waitFor(() -> text(activity, 0, R.id.tv_name).equals("玉溪"));
        assertEquals("焦油：0.8", text(activity, 0, R.id.tv_tar));
        assertEquals("RMB：--", text(activity, 0, R.id.tv_price));

        // edit in place: the form shows the values above zero; saving keeps the others
        activity.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_info).performClick();
        form = pop();
        assertEquals("玉溪", ((EditText) form.findViewById(R.id.et_name)).getText().toString());
        assertEquals("0.8", ((EditText) form.findViewById(R.id.et_tar)).getText().toString());
        // The price was blank, so the field stays empty rather than showing a zero.
        assertEquals("", ((EditText) form.findViewById(R.id.et_price)).getText().toString());
        ((EditText) form.findViewById(R.id.et_price)).setText("23");
        form.findViewById(R.id.tv_add).performClick();
        waitFor(() -> text(activity, 0, R.id.tv_price).equals("RMB：23"));
        waitFor(() -> "23".equals(serverList().get(0).getJiage()));
        // Saving only the price leaves the earlier tar unchanged on the server.
        assertEquals("0.8", serverList().get(0).getJiaoyou());

        // the entry now holds an empty count; editing it again still shows its price and tar
        activity.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_info).performClick();
        form = pop();
        assertEquals("23", ((EditText) form.findViewById(R.id.et_price)).getText().toString());
        assertEquals("0.8", ((EditText) form.findViewById(R.id.et_tar)).getText().toString());
        // Cancel closes the form without saving, so the list keeps its current first entry for the
        // delete below.
        form.findViewById(R.id.tv_cancel).performClick();

        // delete
        activity.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_del).performClick();
        // After the top brand is deleted, the eleventh seeded brand is first again, both on screen
        // and on the server.
        waitFor(() -> text(activity, 0, R.id.tv_name).equals("烟11"));
        assertEquals(11, serverList().size());
        assertEquals("烟11", serverList().get(0).getName());
    }

    @Test
    public void formTellsItsCallerOnceAndOnlyWhatTheServerSaved() throws Exception {
        registerAndLogin("smoker", "pw1234");
        CigaretteActivity activity = Robolectric.buildActivity(CigaretteActivity.class).setup().get();
        List<CigaretteEntity> told = new ArrayList<>();
        // A null entry opens the form in add mode. The second form below is given an existing
        // entry and edits it.
        CigaretteAddPop add = new CigaretteAddPop(activity, null);
        add.setOnAdd(told::add);
        add.showPopupWindow();
        ((EditText) pop().findViewById(R.id.et_name)).setText("玉溪");
        pop().findViewById(R.id.tv_add).performClick();
        waitFor(() -> serverList().size() == 1);
        settle();
        // One accepted save produces exactly one listener call.
        assertEquals(1, told.size());

        // a save the server refuses is not passed on
        CigaretteAddPop edit = new CigaretteAddPop(activity, serverList().get(0));
        edit.setOnAdd(told::add);
        // With the uid cleared, the save is refused with the login toast, and the listener count
        // must stay at one.
        TokenUtil.setUid("");
        edit.showPopupWindow();
        pop().findViewById(R.id.tv_add).performClick();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertEquals(1, told.size());
    }
}
