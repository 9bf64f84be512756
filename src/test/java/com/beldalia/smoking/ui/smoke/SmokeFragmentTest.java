/*
 * Drives the home SmokeFragment inside a MainActivity under Robolectric and checks both what the
 * screen shows and what the backend stores. open() sets first_run to false before building
 * MainActivity and takes its first fragment as the SmokeFragment. The tests read results in two
 * ways: rows() reads the recycler's item count and mark() reads a chooser row's icon, while
 * todaySmokes() and cigarettes() query the backend directly through RetrofitUtil. pop() finds
 * views inside whichever popup is showing. The tests cover a logged-out tap leading to login and
 * adding a brand, recording, confirming and deleting smokes, switching the default cigarette, and
 * reloading from the first page after a load-more.
 */
package com.beldalia.smoking.ui.smoke;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.beldalia.smoking.AppTestBase;
import com.beldalia.smoking.R;
import com.beldalia.smoking.base.ResultEntity;
import com.beldalia.smoking.request.RetrofitUtil;
import com.beldalia.smoking.ui.MainActivity;
import com.beldalia.smoking.ui.entity.CigaretteEntity;
import com.beldalia.smoking.ui.entity.SmokeEntity;
import com.beldalia.smoking.ui.user.LoginActivity;
import com.beldalia.smoking.util.DateTimeUtil;
import com.beldalia.smoking.util.MainUtil;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Call;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen records smokes with the default cigarette, asks before a second one
 * while smoking, deletes, and changes or adds the default from the settings icon.
 */
public class SmokeFragmentTest extends AppTestBase {
    /**
     * Kept so a test can pause and resume the activity, which makes the fragment load again, and
     * can read the activities it starts.
     */
    private ActivityController<MainActivity> controller;

    private SmokeFragment open() {
        MainUtil.getInstance().putBoolean("first_run", false);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return (SmokeFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Gives -1 while no adapter is set, so a wait for 0 rows passes only once the fragment has
     * loaded and set an adapter that reports an empty list.
     */
    private static int rows(SmokeFragment fragment) {
        RecyclerView.Adapter<?> adapter = fragment.binding.recyclerView.getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /**
     * Runs the call synchronously and parses the body with ResultEntity.parseData into a list of
     * the given type. Any failure, including a null body, is rethrown unchecked so the helper can
     * be used inside waitFor lambdas.
     */
    private static <T> List<T> read(Call<ResponseBody> call, Type type) {
        try {
            return ResultEntity.parseData(call.execute().body().string(), type);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Asks for page 1 of the smoke list with both date bounds set to today. The tests treat
     * element 0 as the newest record.
     */
    private static List<SmokeEntity> todaySmokes() {
        String today = DateTimeUtil.getCurTime_ymd();
        return read(RetrofitUtil.getRequest().getSmokeList(1, "", today, today), new TypeToken<List<SmokeEntity>>() {
        }.getType());
    }

    /**
     * Every cigarette the backend has. The chooser test relies on the newest coming first.
     */
    private static List<CigaretteEntity> cigarettes() {
        return read(RetrofitUtil.getRequest().getCigaretteAll(), new TypeToken<List<CigaretteEntity>>() {
        }.getType());
    }

    /** The content of the popup now showing that holds the view id. */
    private static View pop(int id) {
        // Requires the popup to be showing and to contain the id, so an earlier popup that lacks
        // the view is not returned by mistake. The same latest popup's content view is returned
        // afterwards.
        waitFor(() -> {
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pop != null && pop.isShowing() && pop.getContentView().findViewById(id) != null;
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Gives the drawable resource the row's img_chose icon was created from: ic_chose_s marks the
     * default cigarette and ic_chose marks the others. The view holder at that position must
     * already be laid out, or this throws.
     */
    private static int mark(RecyclerView list, int position) {
        ImageView view = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.img_chose);
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void loggedOutTapOpensLoginThenSettingsAddsABrand() throws Exception {
        SmokeFragment fragment = open();
        // Without a login, the tap starts LoginActivity instead of recording a smoke, and the
        // button label keeps its idle text.
        fragment.binding.flSmoke.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("抽烟", fragment.binding.tvSmoke.getText().toString());

        // back from logging in, the home screen loads; with no brands the icon offers to add one
        registerAndLogin("smoker", "pw1234");
        // Returning to the activity makes the fragment load again, now as a logged-in user.
        controller.pause().resume();
        waitFor(() -> rows(fragment) == 0);
        settle();
        // With no brand yet, the settings icon opens the add form holding et_name. After a brand
        // is added, the same icon opens the chooser with tv_sure and a one-row list.
        fragment.binding.imgSetting.performClick();
        View form = pop(R.id.et_name);
        ((EditText) form.findViewById(R.id.et_name)).setText("中华");
        form.findViewById(R.id.tv_add).performClick();
        // Polls the backend until the add request has been stored.
        waitFor(() -> cigarettes().size() == 1);
        settle();
        fragment.binding.imgSetting.performClick();
        RecyclerView list = pop(R.id.tv_sure).findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void tapsRecordSmokesWithTheDefaultCigarette() throws Exception {
        registerAndLogin("smoker", "pw1234");
        // The last argument is the default flag, as the later getMoren checks show: A is the
        // default and B is not. Each body is closed after the call.
        RetrofitUtil.getRequest().addCigarette("add", "A", "10", "20", "20", 1).execute().body().close();
        RetrofitUtil.getRequest().addCigarette("add", "B", "8", "30", "20", 0).execute().body().close();
        // Pins the backend clock to today's midnight for the seeded smoke, so it falls in today's
        // list but before the taps. The clock is set back to null before the screen opens.
        server.setClock(DateTimeUtil.date_Format_ymdhms.parse(DateTimeUtil.getCurTime_ymd() + " 00:00:00"));
        RetrofitUtil.getRequest().addSmoke("add", "", "").execute().body().close();
        server.setClock(null);
        SmokeFragment fragment = open();
        waitFor(() -> rows(fragment) == 1);
        settle();
        // With one earlier smoke, the info line shows the time elapsed since it.
        assertTrue(fragment.binding.tvInfo.getText().toString().startsWith("距离上一只烟  已过去"));

        // The first tap records at once. The label switches to the smoking state, a second row
        // appears, the elapsed time reads 0 minutes, and the stored smoke takes brand A, the
        // default.
        fragment.binding.flSmoke.performClick();
        assertEquals("抽烟中", fragment.binding.tvSmoke.getText().toString());
        waitFor(() -> rows(fragment) == 2);
        assertEquals("距离上一只烟  已过去0分钟", fragment.binding.tvInfo.getText().toString());
        assertEquals("A", todaySmokes().get(0).getName());

        // while smoking a tap asks first: cancel adds nothing, confirm adds one
        fragment.binding.flSmoke.performClick();
        // While smoking, a tap opens a confirm popup instead of recording. tv_cancel closes it
        // with nothing added, and tv_add in a new popup records the third smoke.
        pop(R.id.tv_cancel).findViewById(R.id.tv_cancel).performClick();
        fragment.binding.flSmoke.performClick();
        pop(R.id.tv_cancel).findViewById(R.id.tv_add).performClick();
        waitFor(() -> rows(fragment) == 3);
        assertEquals(3, todaySmokes().size());

        // delete the newest row
        String lid = todaySmokes().get(0).getLid();
        // Taps the delete button of row 0, the newest smoke, whose lid was saved just above.
        fragment.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_del).performClick();
        waitFor(() -> rows(fragment) == 2);
        assertEquals(2, todaySmokes().size());
        // After the delete, the first stored smoke has a different lid, so the newest record was
        // the one removed.
        assertNotEquals(lid, todaySmokes().get(0).getLid());

        // the settings icon moves the default to B (newest first: B, A); the next smoke is B's
        fragment.binding.imgSetting.performClick();
        View chooser = pop(R.id.tv_sure);
        RecyclerView list = chooser.findViewById(R.id.recycler_view);
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        // In the chooser, B is at position 0 and A at position 1. A carries the default mark until
        // B's icon is tapped. The tap moves the mark and the backend's moren flags, which read 1
        // for B and 0 for A.
        assertEquals(R.drawable.ic_chose, mark(list, 0));
        assertEquals(R.drawable.ic_chose_s, mark(list, 1));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_chose).performClick();
        waitFor(() -> mark(list, 0) == R.drawable.ic_chose_s);
        assertEquals(R.drawable.ic_chose, mark(list, 1));
        assertEquals(1, cigarettes().get(0).getMoren());
        assertEquals(0, cigarettes().get(1).getMoren());
        // tv_sure closes the chooser. The next tap is still in the smoking state, so it goes
        // through the confirm popup and records a smoke with B.
        chooser.findViewById(R.id.tv_sure).performClick();
        settle();
        fragment.binding.flSmoke.performClick();
        pop(R.id.tv_cancel).findViewById(R.id.tv_add).performClick();
        waitFor(() -> rows(fragment) == 3);
        assertEquals("B", todaySmokes().get(0).getName());
    }

    @Test
    public void reloadAfterLoadMoreStartsAgainFromTheFirstPage() throws Exception {
        registerAndLogin("smoker", "pw1234");
        Calendar now = Calendar.getInstance();
        for (int i = 0; i < 11; i++) {
            // Seeds eleven smokes dated today, one more than the ten rows the first load shows.
            addSmoke("", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH), 0, i);
        }
        server.setClock(null);
        SmokeFragment fragment = open();
        waitFor(() -> rows(fragment) == 10);
        // Calls the refresh layout's load-more callback directly, and the next page appends the
        // eleventh row.
        fragment.onLoadMore(fragment.binding.refreshLayout);
        waitFor(() -> rows(fragment) == 11);

        // back on the screen, the list is reloaded from its first page
        controller.pause().resume();
        waitFor(() -> rows(fragment) == 10);
    }
}
