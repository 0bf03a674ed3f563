/*
 * Runs MainActivity and the screens it opens through Robolectric. Tests seed DBManager before
 * open() and then assert on the pager's pages: today at 0, tomorrow at 1 and the calendar at 2.
 * open() keeps the activity's controller in a field so a test can pause and resume it later.
 * names() reads a meal's foods from its ExpandableView, and food() makes items with an id, name,
 * meal type and empty source list. Tests that log in or check updates call StandIns.start()
 * themselves; the rest stay logged out with uid "".
 */
package com.baidu.idl.vae.fr.activity;

import static com.baidu.idl.vae.fr.activity.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.idl.vae.fr.R;
import com.baidu.idl.vae.fr.activity.login.FastRegActivity;
import com.baidu.idl.vae.fr.activity.login.LoginActivity;
import com.baidu.idl.vae.fr.database.DBManager;
import com.baidu.idl.vae.fr.domain.FoodItem;
import com.baidu.idl.vae.fr.domain.FoodSource;
import com.baidu.idl.vae.fr.run.StandIns;
import com.baidu.idl.vae.fr.run.UpdateServer;
import com.baidu.idl.vae.fr.sync.SyncUserBehaviorTask;
import com.baidu.idl.vae.fr.util.DefaultText;
import com.baidu.idl.vae.fr.util.MealState;
import com.baidu.idl.vae.fr.widget.ExpandableView;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiWebView;
import com.baidu.ufosdk.FeedbackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The calendar's six weeks need a taller screen than Robolectric's default. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MainActivityTest {

    /**
     * Taken from a singleton that TestFRApplication clears before each test, so it starts fresh
     * here.
     */
    private final DBManager db = DBManager.getInstance();
    /**
     * Captured when the test instance is made, before open(), and used both to store plans and to
     * query them.
     */
    private final Calendar today = Calendar.getInstance();
    /**
     * Set by each open(), so it always controls the most recently opened MainActivity.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void loggedOut() {
        DefaultText.uid = "";
        // MealState's flags are static and outlive a test, so they are reset before each one.
        MealState.isDirty = MealState.isDayPlanChanged = MealState.isFoodToggled = false;
    }

    @Test
    public void opensOnTodayWithTheThreeMealsStoredForTheLoggedOutUser() {
        // Meal types 0, 1 and 2 land in the morning, noon and evening views, as the asserts below
        // show.
        db.insertPlanItems("", today, Arrays.asList(food("1", "豆浆", 0), food("2", "宫保鸡丁", 1),
                food("3", "番茄蛋汤", 2)));
        MainActivity main = open();

        assertEquals(0, main.viewPager.getCurrentItem());
        View page = main.viewPager.getChildAt(0);
        assertEquals(Arrays.asList("豆浆"), names(page, R.id.ev_morning));
        assertEquals(Arrays.asList("宫保鸡丁"), names(page, R.id.ev_noon));
        assertEquals(Arrays.asList("番茄蛋汤"), names(page, R.id.ev_evening));
        // Each food's row, then the row that opens the food list.
        ViewGroup rows = page.findViewById(R.id.ev_morning).findViewById(R.id.ll_expandable_items);
        // Each food's row comes first, then the add row tagged with a FoodItem whose id is "-1".
        assertEquals("豆浆", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("-1", ((FoodItem) rows.getChildAt(1).getTag()).id);
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_ingredient_list).getVisibility());
        // Page 1 is tomorrow, which has nothing stored, so its lunch has no plan.
        assertFalse(((ExpandableView) main.viewPager.getChildAt(1).findViewById(R.id.ev_noon)).hasPlan());

        // The header collapses the meal to itself (40 dp) and expands it again.
        View header = page.findViewById(R.id.ev_morning).findViewById(R.id.rl_expandable_header);
        View meal = page.findViewById(R.id.ev_morning).findViewById(R.id.ll_expandable_content);
        // Full height is read before collapsing so the second wait knows what to return to.
        int full = meal.getHeight();
        header.performClick();
        // The collapse animates the content down to the header's own height, so both ends are
        // awaited rather than checked at once.
        idleUntil(() -> meal.getHeight() == header.getHeight());
        header.performClick();
        idleUntil(() -> meal.getHeight() == full);
    }

    @Test
    public void theGuideShowsOnTheFirstRunOnly() {
        MainActivity first = open();
        assertEquals(View.VISIBLE, first.findViewById(R.id.fl_guide).getVisibility());
        ViewPager guide = first.findViewById(R.id.vp_guide);
        // Index 3 is the guide's last page, which holds the enter button; it jumps there without
        // smooth scrolling and then waits for the page to be built.
        guide.setCurrentItem(3, false);
        idleUntil(() -> guide.findViewById(R.id.tv_enter) != null);
        guide.findViewById(R.id.tv_enter).performClick();
        assertEquals(View.GONE, first.findViewById(R.id.fl_guide).getVisibility());

        // A second open() in the same test no longer shows the guide, so finishing it is kept
        // beyond the activity.
        assertEquals(View.GONE, open().findViewById(R.id.fl_guide).getVisibility());
    }

    @Test
    public void theCalendarMarksADayWithMealsAndOpensItInTheDayScreen() {
        Calendar tomorrow = (Calendar) today.clone();
        tomorrow.add(Calendar.DATE, 1);
        db.insertPlanItems("", tomorrow, Arrays.asList(food("1", "豆浆", 0), food("3", "番茄蛋汤", 2)));
        // The plan summary is stored as given alongside the items; the cell below shows dots for
        // the two stored meals, morning and evening.
        db.insertPlanSummary("", tomorrow, 0x1010);
        MainActivity main = open();

        // The month view is looked up by the numeric id 120 inside page 2.
        ViewGroup month = main.viewPager.getChildAt(2).findViewById(120);
        View cell = null;
        for (int i = 0; i < month.getChildCount(); i++) {
            // Cells carry their day as a Calendar tag; untagged cells are skipped, and the last
            // cell matching tomorrow's day of year is kept.
            Calendar day = (Calendar) month.getChildAt(i).getTag();
            if (day != null && day.get(Calendar.DAY_OF_YEAR) == tomorrow.get(Calendar.DAY_OF_YEAR)) {
                cell = month.getChildAt(i);
            }
        }
        assertEquals(View.VISIBLE, cell.findViewById(R.id.v_item_day_plan_morning).getVisibility());
        // Lunch is INVISIBLE rather than GONE, so the dot keeps its space in the cell.
        assertEquals(View.INVISIBLE, cell.findViewById(R.id.v_item_day_plan_noon).getVisibility());
        assertEquals(View.VISIBLE, cell.findViewById(R.id.v_item_day_plan_evening).getVisibility());

        cell.performClick();
        // The cell click records the day screen's Intent, which then builds
        // MainCalendarPlanActivity.
        Intent intent = shadowOf(main).getNextStartedActivity();
        Activity day = Robolectric.buildActivity(MainCalendarPlanActivity.class, intent).setup().get();
        // Calendar.MONTH counts from 0, so one is added; for 5 March the title reads 3月5日.
        assertEquals((tomorrow.get(Calendar.MONTH) + 1) + "月" + tomorrow.get(Calendar.DATE) + "日",
                ((Toolbar) day.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(Arrays.asList("豆浆"), names(day.getWindow().getDecorView(), R.id.ev_morning));
        assertEquals(Arrays.asList("番茄蛋汤"), names(day.getWindow().getDecorView(), R.id.ev_evening));
        assertEquals(View.VISIBLE, day.findViewById(R.id.iv_ingredient_list).getVisibility());
    }

    @Test
    public void aLongPressRemovesTheFoodFromTheMealAndTheDatabase() {
        // The same dish at lunch and dinner: only lunch's is removed.
        db.insertPlanItems("", today, Arrays.asList(food("2", "宫保鸡丁", 1), food("4", "米饭", 1), food("2", "宫保鸡丁", 2)));
        MainActivity main = open();
        View page = main.viewPager.getChildAt(0);
        ViewGroup rows = page.findViewById(R.id.ev_noon).findViewById(R.id.ll_expandable_items);

        rows.getChildAt(0).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView menu = dialog.findViewById(R.id.lv_dialog_items);
        // The long press dialog's first item is 取消菜谱 (cancel recipe).
        assertEquals("取消菜谱", menu.getAdapter().getItem(0));
        menu.performItemClick(null, 0, 0);
        // The menu leaves once its exit animation has played.
        idleUntil(() -> !dialog.isShowing());

        // Only the long-pressed lunch row is gone from the view.
        assertEquals(Arrays.asList("米饭"), names(page, R.id.ev_noon));
        // The delete is awaited; afterwards lunch holds only id 4 while dinner still holds id 2.
        idleUntil(() -> db.getPlanItemsByType("", today, 1).size() == 1);
        assertEquals("4", db.getPlanItemsByType("", today, 1).get(0).id);
        assertEquals("2", db.getPlanItemsByType("", today, 2).get(0).id);
        // Today's summary is read back as a single value once lunch has lost one of its two foods.
        assertEquals(Arrays.asList(0x1100), db.getPlanSummaries("", today, today, 0));
    }

    @Test
    public void cancellingTheRecipeOnItsDetailPageRemovesItFromTheMealOnReturn() {
        FoodItem dish = food("d01", "宫保鸡丁", 1);
        dish.url.add(new FoodSource(0, "http://127.0.0.1/recipe/d01-0.html", null));
        db.insertPlanItems("", today, Arrays.asList(dish, food("4", "米饭", 1)));
        MainActivity main = open();
        View page = main.viewPager.getChildAt(0);
        ((ViewGroup) page.findViewById(R.id.ev_noon).findViewById(R.id.ll_expandable_items)).getChildAt(0).performClick();
        // The row click records the detail page's Intent; the main activity is paused by hand, as
        // it would be while covered.
        Intent intent = shadowOf(main).getNextStartedActivity();
        controller.pause();

        ActivityController<FoodDetailWebActivity> detail = Robolectric.buildActivity(FoodDetailWebActivity.class, intent).setup();
        assertEquals("取消菜谱", ((TextView) detail.get().findViewById(R.id.tv_food_add_text)).getText().toString());
        detail.get().findViewById(R.id.rl_food_add).performClick();
        assertTrue(detail.get().isFinishing());
        // The detail page is paused before the main activity resumes, keeping the lifecycle order
        // of a real return.
        detail.pause();
        // Back in front: the system calls this once the enter animation has played.
        controller.resume();
        main.onEnterAnimationComplete();

        // The cancelled dish leaves the lunch view, and its database row is then awaited.
        assertEquals(Arrays.asList("米饭"), names(page, R.id.ev_noon));
        idleUntil(() -> db.getPlanItemsByType("", today, 1).size() == 1);
        assertEquals("4", db.getPlanItemsByType("", today, 1).get(0).id);
    }

    @Test
    public void loginFromTheMenuShowsTheAccountAndLogoutFallsBackToTheOtherAccountHereThenToNone() throws Exception {
        StandIns.start();
        String cook = signUp("cook");
        String baker = signUp("baker");
        // Each sign-up logs its account in, so logging out here makes the main screen start with
        // no session and show 登录 (log in).
        SapiAccountManager.getInstance().logout();
        // A different breakfast per uid shows which account the screen uses: 红烧肉 for cook, 包子 for
        // baker, 豆浆 for no login.
        db.insertPlanItems(cook, today, Arrays.asList(food("5", "红烧肉", 0)));
        db.insertPlanItems(baker, today, Arrays.asList(food("6", "包子", 0)));
        db.insertPlanItems("", today, Arrays.asList(food("1", "豆浆", 0)));
        MainActivity main = open();
        TextView login = main.findViewById(R.id.tv_main_menu_login);
        View logout = main.findViewById(R.id.ll_main_menu_logout);
        assertEquals("登录", login.getText().toString());

        login.performClick();
        IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // The login screen is started for a result with request code 1.
        assertEquals(1, request.requestCode);
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class, request.intent).setup().get();
        SapiWebView form = page.findViewById(R.id.sapi_webview);
        ((EditText) form.findViewWithTag("account")).setText("cook");
        ((EditText) form.findViewWithTag("password")).setText("secret");
        form.findViewWithTag("login").performClick();
        // The login page's result code is passed back by hand, since Robolectric does not deliver
        // results between separately built activities.
        shadowOf(main).receiveResult(request.intent, shadowOf(page).getResultCode(), null);
        assertEquals("cook", login.getText().toString());
        assertEquals(View.VISIBLE, logout.getVisibility());
        idleUntil(() -> names(main.viewPager.getChildAt(0), R.id.ev_morning).equals(Arrays.asList("红烧肉")));

        // cook comes first in this phone's login list, but baker is still logged in here, so logging
        // out switches to baker.
        logout.performClick();
        // The confirm dialog's right button carries out the logout.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right).performClick();
        assertEquals(baker, SapiAccountManager.getInstance().getSession("uid"));
        assertEquals("baker", login.getText().toString());
        idleUntil(() -> names(main.viewPager.getChildAt(0), R.id.ev_morning).equals(Arrays.asList("包子")));

        logout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right).performClick();
        // After the second logout no session remains, and the menu returns to 登录.
        assertNull(SapiAccountManager.getInstance().getSession());
        assertEquals("登录", login.getText().toString());
        assertEquals(View.GONE, logout.getVisibility());
        idleUntil(() -> names(main.viewPager.getChildAt(0), R.id.ev_morning).equals(Arrays.asList("豆浆")));
    }

    /** Tomorrow's dinner planned on another phone: the login brings it back behind the sync mask. */
    @Test
    public void loginPullsTheUsersUploadedPlansBackBehindTheSyncMask() throws Exception {
        StandIns.start();
        String uid = signUp("cook");
        Calendar tomorrow = (Calendar) today.clone();
        tomorrow.add(Calendar.DATE, 1);
        // Uploaded through the app's own task, which then clears it here.
        db.insertUserBehavior(uid, tomorrow, food("t06", "玉米排骨汤", 2), 1);
        new SyncUserBehaviorTask(RuntimeEnvironment.getApplication(), SapiAccountManager.getInstance().getSession()).execute();
        // The local record is cleared after upload, which is what the wait detects.
        idleUntil(() -> db.getUserBehaviors(uid, Calendar.getInstance()).isEmpty());

        MainActivity main = open();
        // Page 1 is tomorrow; the pulled dish must show and the sync mask must be hidden before
        // the checks that follow.
        idleUntil(() -> names(main.viewPager.getChildAt(1), R.id.ev_evening).equals(Arrays.asList("玉米排骨汤"))
                && main.syncMaskContainer.getVisibility() == View.GONE);
        assertEquals("100%", main.syncProgressText.getText().toString());
        assertEquals("t06", db.getPlanItemsByType(uid, tomorrow, 2).get(0).id);
    }

    @Test
    @Config(qualifiers = "+zh")
    public void feedbackFromTheMenuTakesTheChineseTableAndRefusesAShortText() throws Exception {
        MainActivity main = open();
        main.findViewById(R.id.ll_main_menu_feedback).performClick();
        Activity screen = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The feedback views are read by position under the content root: title, then input, then
        // send button.
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("帮助和反馈", ((TextView) root.getChildAt(0)).getText().toString());
        EditText input = (EditText) root.getChildAt(1);

        input.setText("好吃");
        root.getChildAt(2).performClick();
        // 好吃 is two characters, under the four-character minimum, so the toast (fewer than 4
        // characters, please say a bit more) shows and the screen stays open.
        assertEquals("输入少于4个字，请多说两句吧", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        input.setText("请多推荐素菜");
        root.getChildAt(2).performClick();
        assertEquals("谢谢支持", ShadowToast.getTextOfLatestToast());
        // A long enough text is accepted with 谢谢支持 (thanks for your support) and the screen
        // finishes.
        assertTrue(screen.isFinishing());
        File kept = new File(main.getFilesDir(), "ufo_feedback.txt");
        // The accepted text is kept in ufo_feedback.txt in the app's files directory, followed by
        // a newline.
        assertEquals("请多推荐素菜\n", new String(Files.readAllBytes(kept.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aNewerVersionShowsTheAboutBadgeAndAboutOffersIt() throws Exception {
        StandIns.start();
        // Set before open(), so the version check made while the screen opens sees 2.0.
        UpdateServer.version = "2.0";
        MainActivity main = open();
        idleUntil(() -> main.menuUpdateBadge.getVisibility() == View.VISIBLE);

        main.findViewById(R.id.ll_main_menu_about).performClick();
        Activity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The about screen offers the update as V2.0.
        assertEquals("升级到新版本: V2.0", ((TextView) about.findViewById(R.id.tv_update)).getText().toString());
    }

    /** The start: message 1 builds the main screen, whose pager then lays out its three pages. */
    private MainActivity open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // viewPager stays null until message 1 has run, so the null check keeps the wait from
        // throwing.
        idleUntil(() -> main.viewPager != null && main.viewPager.getChildCount() == 3);
        return main;
    }

    private static List<String> names(View page, int meal) {
        List<String> names = new ArrayList<>();
        // Reads the foods the meal view holds, not its rows, so the add row is never included.
        for (FoodItem food : ((ExpandableView) page.findViewById(meal)).getPlanList()) {
            names.add(food.name);
        }
        return names;
    }

    private static FoodItem food(String id, String name, int meal) {
        FoodItem food = new FoodItem(id, name, null);
        food.type = meal;
        // A mutable empty list; one test adds a source to it after creation.
        food.url = new ArrayList<>();
        return food;
    }

    /** Registers an account on the sign-in screen, which logs it in; returns its uid. */
    private static String signUp(String name) {
        Activity reg = Robolectric.buildActivity(FastRegActivity.class).setup().get();
        // The registration form is the content root's first child, and its fields are found by
        // tag.
        View form = ((ViewGroup) reg.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.findViewWithTag("account")).setText(name);
        ((EditText) form.findViewWithTag("password")).setText("secret");
        form.findViewWithTag("register").performClick();
        // Registering logs the account in, so the new uid is read from the current session.
        return SapiAccountManager.getInstance().getSession("uid");
    }
}
