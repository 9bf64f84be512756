/*
 * Opens SmokeDetailActivity for one fixed day and checks its paged list against the server. The
 * day is seeded with twelve smokes, plus one on the next day that the date filter must leave out.
 * Pages hold ten entries, newest first, and load-more keeps its page number when a pull fails or
 * comes back empty. In edit mode each name gets a drawable, and tapping a name opens a brand
 * chooser whose choice is saved on the server. Outside edit mode the chooser does not open. Delete
 * removes a row both on screen and on the server.
 */
package com.beldalia.smoking.ui.calendar;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldalia.smoking.AppTestBase;
import com.beldalia.smoking.R;
import com.beldalia.smoking.request.RetrofitUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class SmokeDetailActivityTest extends AppTestBase {
    private SmokeDetailActivity activity;

    private RecyclerView list() {
        return activity.binding.recyclerView;
    }

    /**
     * Works only for positions whose view holder is laid out. For others,
     * findViewHolderForAdapterPosition returns null and this call throws.
     */
    private View row(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private String name(int position) {
        return ((TextView) row(list(), position, R.id.tv_name)).getText().toString();
    }

    /**
     * The day's smokes on the server, page 1, newest first.
     */
    private static JsonArray serverPage() throws Exception {
        // Goes straight to the server rather than the screen, to confirm that edits and deletes
        // were stored and not only shown.
        String json = RetrofitUtil.getRequest().getSmokeList(1, "", "2024-03-07", "2024-03-07").execute().body().string();
        return JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("data");
    }

    @Test
    public void listsPagesEditsAndDeletesTheDaysSmokes() throws Exception {
        registerAndLogin("day", "pwd");
        String a = addCigarette("中华", "", "", "");
        addCigarette("玉溪", "", "", "");
        // Twelve smokes are more than one page of ten, so page 2 holds the remaining two.
        for (int i = 0; i < 12; i++) addSmoke(a, 2024, 3, 7, 8, i);
        addSmoke(a, 2024, 3, 8, 8, 0);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmokeDetailActivity.class).putExtra("time", "2024-03-07");
        activity = Robolectric.buildActivity(SmokeDetailActivity.class, intent).setup().get();
        waitFor(() -> list().getAdapter() != null && list().getAdapter().getItemCount() == 10);
        assertEquals("2024年03月07日", activity.binding.tvTime.getText().toString());
        // Newest first, so row 0 is the last of the twelve added.
        assertEquals("08:11", ((TextView) row(list(), 0, R.id.tv_time)).getText().toString());
        assertEquals("中华", name(0));

        // a failed pull leaves the page where it was, so the next one still asks for page 2
        System.setProperty("smoking.server", "http://127.0.0.1:1/");
        activity.onLoadMore(activity.binding.refreshLayout);
        waitFor(() -> activity.getString(R.string.load_result_fail).equals(ShadowToast.getTextOfLatestToast()));
        // With the server restored, the retried pull gets page 2 and brings the list to twelve.
        System.setProperty("smoking.server", server.baseUrl());
        activity.onLoadMore(activity.binding.refreshLayout);
        waitFor(() -> list().getAdapter().getItemCount() == 12);
        // page 3 is empty: the next pull asks for page 3 again
        activity.onLoadMore(activity.binding.refreshLayout);
        settle();
        // Nine earlier smokes on the same day make 21 in all. Page 3 now holds one entry, so the
        // repeated pull grows the list to thirteen.
        for (int i = 0; i < 9; i++) addSmoke(a, 2024, 3, 7, 7, i);
        activity.onLoadMore(activity.binding.refreshLayout);
        waitFor(() -> list().getAdapter().getItemCount() == 13);

        TextView edit = activity.findViewById(R.id.tv_bar_right);
        assertEquals("编辑", edit.getText().toString());
        edit.performClick();
        assertEquals("完成", edit.getText().toString());
        settle();
        // Index 2 of getCompoundDrawables is the right-hand drawable, which is present only in
        // edit mode.
        assertNotNull(((TextView) row(list(), 0, R.id.tv_name)).getCompoundDrawables()[2]);

        row(list(), 0, R.id.tv_name).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView brands = pop.getContentView().findViewById(R.id.recycler_view);
        waitFor(() -> brands.getAdapter() != null && brands.getChildCount() == 2);
        // The chooser's row order is not assumed, so the wanted brand's row is located by its
        // name.
        int yuxi = "玉溪".equals(((TextView) row(brands, 0, R.id.tv_name)).getText().toString()) ? 0 : 1;
        row(brands, yuxi, R.id.img_chose).performClick();
        pop.getContentView().findViewById(R.id.tv_sure).performClick();
        waitFor(() -> "玉溪".equals(name(0)));
        assertEquals("玉溪", serverPage().get(0).getAsJsonObject().get("name").getAsString());

        edit.performClick();
        assertEquals("编辑", edit.getText().toString());
        settle();
        assertNull(((TextView) row(list(), 0, R.id.tv_name)).getCompoundDrawables()[2]);
        row(list(), 0, R.id.tv_name).performClick();
        // Outside edit mode, a tap creates no popup, so the latest one is still the earlier
        // chooser.
        assertSame(pop, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        String lid = serverPage().get(0).getAsJsonObject().get("lid").getAsString();
        // Deleting the newest row leaves twelve, and the former second row, 08:10, moves to the
        // top. The server page must no longer contain the deleted lid.
        row(list(), 0, R.id.tv_del).performClick();
        waitFor(() -> list().getAdapter().getItemCount() == 12);
        settle();
        assertEquals("08:10", ((TextView) row(list(), 0, R.id.tv_time)).getText().toString());
        assertFalse(serverPage().toString().contains("\"lid\":\"" + lid + "\""));
    }
}
