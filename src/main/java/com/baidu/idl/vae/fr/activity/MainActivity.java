/*
 * Runs the main screen in two phases: initContent(false), called from onCreate, shows the startup
 * image and the optional guide pager and queues timed handler messages; initContent(true) builds
 * the sliding menu, the tabbed main ViewPager and the sync mask, then checks for updates and calls
 * refreshSession. refreshSession compares the session against DefaultText.uid, redraws the menu
 * and starts a user data sync for a logged-in account, and reloadPlans refreshes the plan pages
 * once the pager has been laid out. Pager pages 0 and 1 show today and tomorrow, and page 2 holds
 * a calendar. Other screens report edits through static MealState flags, which onResume and
 * onEnterAnimationComplete consume and clear.
 */
package com.baidu.idl.vae.fr.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.baidu.clientupdate.ClientUpdater;
import com.baidu.clientupdate.appinfo.ClientUpdateInfo;
import com.baidu.idl.vae.fr.R;
import com.baidu.idl.vae.fr.activity.login.LoginActivity;
import com.baidu.idl.vae.fr.anim.CarouselPageTransformer;
import com.baidu.idl.vae.fr.domain.FoodItem;
import com.baidu.idl.vae.fr.domain.Plan;
import com.baidu.idl.vae.fr.net2.NetController;
import com.baidu.idl.vae.fr.util.CommonUtil;
import com.baidu.idl.vae.fr.util.DateUtil;
import com.baidu.idl.vae.fr.util.DefaultText;
import com.baidu.idl.vae.fr.util.MealState;
import com.baidu.idl.vae.fr.util.PrefsUtil;
import com.baidu.idl.vae.fr.util.StatEventLogger;
import com.baidu.idl.vae.fr.util.TypefaceHolder;
import com.baidu.idl.vae.fr.widget.CalendarView;
import com.baidu.idl.vae.fr.widget.ExpandableView;
import com.baidu.idl.vae.fr.widget.FoodItemListener;
import com.baidu.idl.vae.fr.widget.LoadingView;
import com.baidu.idl.vae.fr.widget.MealPlanListener;
import com.baidu.idl.vae.fr.widget.ProgressListener;
import com.baidu.idl.vae.fr.widget.SlidingMenu;
import com.baidu.idl.vae.fr.widget.SlidingMenuContentLayout;
import com.baidu.idl.vae.fr.widget.SlidingTabLayout;
import com.baidu.idl.vae.fr.widget.dialog.ConfirmDialog;
import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.ufosdk.b_2;
import com.flyco.a.a.a_2;

import java.util.Calendar;
import java.util.Locale;

public class MainActivity extends BaseToolbarActivity implements View.OnClickListener {

    /**
     * Receives the numbered messages this activity schedules: 1 and 2 from initContent(false), 3
     * from onBackPressed, and 4 and 5 from updateSyncProgress. What each message does is decided
     * by MainActivityHandler.
     */
    private final Handler handler = new MainActivityHandler(this);

    /**
     * The guide views are looked up only while the "isshowguide" preference is true; otherwise
     * they stay null.
     */
    private ViewPager guideViewPager;
    FrameLayout guideLayout;
    ImageView startupImage;
    ImageView guideIndicator1;
    ImageView guideIndicator2;
    ImageView guideIndicator3;
    ImageView guideIndicator4;

    private SlidingTabLayout tabLayout;
    private MainPagerAdapter pagerAdapter;
    private ImageView ingredientButton;
    private ImageView menuPhotoView;
    private TextView menuLoginText;
    private LinearLayout menuLogoutLayout;
    private LinearLayout menuHomeLayout;
    private LinearLayout menuFeedbackLayout;
    private LinearLayout menuAboutLayout;
    ImageView menuUpdateBadge;
    LoadingView syncLoadingView;
    RelativeLayout syncMaskContainer;
    RoundCornerProgressBar syncProgressBar;
    TextView syncProgressText;

    ViewPager viewPager;
    /**
     * Both plans are created in initContent(false), for today and for tomorrow.
     */
    Plan currentPlan;
    Plan nextPlan;
    private SlidingMenu slidingMenu;
    /**
     * Sent to AboutActivity as the "clientUpdateInfo" extra, with whatever value it holds at click
     * time; this class only reads it.
     */
    ClientUpdateInfo clientUpdateInfo;

    /**
     * Set by the first back press; onBackPressed finishes only when this flag is already true.
     */
    boolean backPressedOnce = false;
    /**
     * Stays true until reloadPlans clears it. refreshSession uses it to force the first menu
     * update even when the uid matches, and to skip closing the menu on that first pass.
     */
    boolean initialLoad = true;
    /**
     * reloadPlans posts a reload straight away only when this is true; otherwise it waits for the
     * next global layout.
     */
    boolean layoutReady = false;

    /**
     * Each listener holds this activity: scrollListener follows the sliding menu's scroll,
     * guidePageListener the guide pager, mainPageListener the main pager and
     * planButtonClickListener the ingredient button.
     */
    private final ProgressListener scrollListener = new AlphaChangeListener(this);
    private final ViewPager.OnPageChangeListener guidePageListener = new PageIndicatorListener(this);
    private final ViewPager.OnPageChangeListener mainPageListener = new PagePlanListener(this);
    private final View.OnClickListener planButtonClickListener = new PlanButtonClickListener(this);
    final MealPlanListener planChangeListener = new MealPlanChangeListener(this);
    final FoodItemListener deleteListener = new FoodItemChangeListener(this);

    /**
     * Shows the button only for the plan of the page on screen: today on page 0 or tomorrow on
     * page 1, since && binds tighter than ||. All three meal lists must exist and at least one
     * must be non-empty. A null plan hides the button. For example, today's plan with two noon
     * items and empty morning and evening lists, viewed on page 0, shows it. Any other case leaves
     * the visibility as it was.
     */
    void updateIngredientButton(Plan plan) {
        if (plan == null) {
            ingredientButton.setVisibility(View.INVISIBLE);
        } else {
            if (DateUtil.isToday(plan.day) && viewPager.getCurrentItem() == 0
                    || DateUtil.isTomorrow(plan.day) && viewPager.getCurrentItem() == 1) {
                if (plan.morningPlan != null && plan.noonPlan != null && plan.eveningPlan != null) {
                    if (plan.morningPlan.size() > 0 || plan.noonPlan.size() > 0 || plan.eveningPlan.size() > 0) {
                        ingredientButton.setVisibility(View.VISIBLE);
                    } else {
                        ingredientButton.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * On the first call, an empty uid (logged out) only clears initialLoad and reloads nothing. On
     * the first call with a uid, the reload is posted at once if the pager has been laid out;
     * otherwise the uid goes to InitialLayoutListener and initialLoad stays true. Every later call
     * posts a reload.
     */
    void reloadPlans(String uid) {
        if (initialLoad) {
            if (uid.equals("")) {
                initialLoad = false;
            } else {
                if (layoutReady) {
                    postReloadPlans(uid);
                    initialLoad = false;
                } else {
                    viewPager.getViewTreeObserver().addOnGlobalLayoutListener(
                            new InitialLayoutListener(this, uid));
                }
            }
        } else {
            postReloadPlans(uid);
        }
    }

    /**
     * During the initial load, if the startup image is still showing, the progress jumps to 100% and the mask
     * hides at once. Otherwise the remaining progress fills in ten messages spaced duration/10 ms
     * apart. For example, progress 40 with duration 1000 gives 6 per step every 100 ms. After the
     * initial load, no animation only sends message 4 after the full duration.
     */
    final void updateSyncProgress(boolean duringInitialLoad, long duration, boolean shouldAnimate) {
        if (duringInitialLoad) {
            if (shouldAnimate) {
                if (startupImage.getVisibility() == View.VISIBLE) {
                    syncProgressBar.setProgress(100f);
                    syncProgressText.setText("100%");

                    syncLoadingView.setVisibility(View.GONE);
                    syncMaskContainer.setVisibility(View.GONE);
                } else {
                    // fill the remaining progress in ten steps
                    float progressDelta = 100 - syncProgressBar.getProgress();
                    // Integer division applies here: a duration of 1005 gives dt 100, and any
                    // duration under 10 gives 0, so the first step is sent immediately.
                    int dt = (int)(duration / 10);
                    // arg1 and arg2 both carry the step delay, and obj carries the per-step
                    // progress increment as a Float.
                    Message msg = handler.obtainMessage(5, dt, dt, progressDelta / 10);
                    handler.sendMessageDelayed(msg, dt);
                }
            } else {
                syncLoadingView.setVisibility(View.GONE);
                syncMaskContainer.setVisibility(View.GONE);
            }
        } else {
            if (shouldAnimate) {
                float progressDelta = 100 - syncProgressBar.getProgress();
                int dt = (int)(duration / 10);
                Message msg = handler.obtainMessage(5, dt, dt, progressDelta / 10);
                handler.sendMessageDelayed(msg, dt);
            } else {
                handler.sendEmptyMessageDelayed(4, duration);
            }
        }
    }

    /**
     * Defers the reload through viewPager's message queue instead of running it inside the caller.
     */
    void postReloadPlans(String uid) {
        viewPager.post(new UpdateExpandableViewsRunnable(this, uid));
    }

    /**
     * Phase one (false) makes the window fullscreen and sets up the dates, today's and tomorrow's
     * plans, the startup image and, when enabled, the guide. Phase two (true) assigns viewPager,
     * slidingMenu and every menu and sync view. refreshSession, reloadPlans and the MealState
     * branches of onResume all use those fields.
     */
    void initContent(boolean afterStartup) {
        if (!afterStartup) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            DateUtil.initDates();
            currentPlan = new Plan(DateUtil.getToday());
            nextPlan = new Plan(DateUtil.getTomorrow());
            startupImage = findView(R.id.iv_startup);
            startupImage.setOnClickListener(this);
            // The guide is shown while the "isshowguide" preference is true, which is the default.
            // Calling onPageSelected(0) draws the first indicator state before any swipe.
            if (PrefsUtil.getBoolean(this, "isshowguide", true)) {
                guideLayout = findView(R.id.fl_guide);
                guideLayout.setVisibility(View.VISIBLE);
                guideIndicator1 = findView(R.id.iv_guide_indicator_1);
                guideIndicator2 = findView(R.id.iv_guide_indicator_2);
                guideIndicator3 = findView(R.id.iv_guide_indicator_3);
                guideIndicator4 = findView(R.id.iv_guide_indicator_4);
                guideViewPager = findView(R.id.vp_guide);
                guideViewPager.setAdapter(new GuidePagerAdapter(this));
                guideViewPager.setOnPageChangeListener(this.guidePageListener);
                this.guidePageListener.onPageSelected(0);
            }
            // Wider screens get shorter delays, and both pairs keep messages 1 and 2 exactly 2800
            // ms apart.
            if (CommonUtil.getScreenWidth(this) > 720) {
                this.handler.sendEmptyMessageDelayed(1, 200L);
                this.handler.sendEmptyMessageDelayed(2, 3000L);
            } else {
                this.handler.sendEmptyMessageDelayed(1, 600L);
                this.handler.sendEmptyMessageDelayed(2, 3400L);
            }
        } else {
            checkForUpdate();
            SapiAccount account = SapiAccountManager.getInstance().getSession();
            // DefaultText.uid holds the session uid, "" when logged out. refreshSession
            // compares against it to detect an account change.
            DefaultText.uid = account == null ? "" : account.uid;
            loadTypeface();
            FrameLayout content = findView(R.id.rl_main_content);
            // Inflating with attachToRoot false returns the SlidingMenu itself, which the cast
            // needs; attaching to the root would return the parent frame instead.
            slidingMenu = (SlidingMenu) getLayoutInflater().inflate(R.layout.activity_main_content, content, false);
            slidingMenu.setOnScrollChangedListener(scrollListener);
            content.addView(slidingMenu);
            viewPager = findView(R.id.vp);
            tabLayout = findView(R.id.tabs);
            pagerAdapter = new MainPagerAdapter(this);
            viewPager.setAdapter(pagerAdapter);
            // With an offscreen limit of 3, pages up to three positions from the current one stay
            // attached. onResume reads pager children 0 to 2 by index.
            viewPager.setOffscreenPageLimit(3);
            viewPager.setPageTransformer(true, new CarouselPageTransformer());
            viewPager.setOnPageChangeListener(mainPageListener);
            tabLayout.setViewPager(viewPager, pagerAdapter.tabTitles);
            tabLayout.setCurrentTab(0);
            ingredientButton = findView(R.id.iv_ingredient_list);
            ingredientButton.setOnClickListener(planButtonClickListener);
            menuPhotoView = findView(R.id.iv_main_menu_photo);
            menuLoginText = findView(R.id.tv_main_menu_login);
            menuLogoutLayout = findView(R.id.ll_main_menu_logout);
            menuHomeLayout = findView(R.id.ll_main_menu_home);
            menuHomeLayout.setOnClickListener(this);
            menuFeedbackLayout = findView(R.id.ll_main_menu_feedback);
            menuFeedbackLayout.setOnClickListener(this);
            menuAboutLayout = findView(R.id.ll_main_menu_about);
            menuAboutLayout.setOnClickListener(this);
            menuUpdateBadge = findView(R.id.iv_main_menu_about_has_update);
            syncLoadingView = findView(R.id.lv_sync_loading);
            syncMaskContainer = findView(R.id.rl_sync_mask_container);
            syncProgressBar = findView(R.id.pb_sync_mask);
            syncProgressText = findView(R.id.tv_sync_mask);
            super.initToolbar();
            // DefaultText.uid was just set from the same session, so this first call updates the
            // menu only because initialLoad is still true.
            refreshSession();
            StatEventLogger.logMainToday(this);
            // reloadPlans checks layoutReady before posting directly.
            viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
            // onCreate lets content draw under a transparent status bar on Lollipop and later, so
            // the menu and the content get top padding equal to the status bar height.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                RelativeLayout menuLayout = findView(R.id.rl_main_content_menu);
                SlidingMenuContentLayout contentLayout = findView(R.id.rl_main_content_container);
                int statusBarHeightInPixels = CommonUtil.getStatusBarHeight(this);
                menuLayout.setPadding(menuLayout.getPaddingLeft(), statusBarHeightInPixels, menuLayout.getPaddingRight(), menuLayout.getPaddingBottom());
                contentLayout.setPadding(contentLayout.getPaddingLeft(), statusBarHeightInPixels, contentLayout.getPaddingRight(), contentLayout.getPaddingBottom());
            }
        }
    }

    /**
     * Configures the shared ClientUpdater instance and starts a check whose result goes to
     * ClientUpdateCallback, which holds this activity.
     */
    private void checkForUpdate() {
        ClientUpdateCallback cb = new ClientUpdateCallback(this);
        ClientUpdater updater = ClientUpdater.getInstance(getApplicationContext());
        updater.setOsName("YOUR_OS_NAME");
        updater.setTypeId("0");
        updater.setFrom("YOUR_FROM_ID");
        updater.setUseRSA(true);
        updater.setDownloadPublicKey(true);
        updater.setUseCFG(false);
        updater.checkUpdate(cb);
    }

    /**
     * Does nothing until slidingMenu exists. After the first load it acts only when the session
     * uid differs from DefaultText.uid, so coming back from login with the same account
     * changes nothing.
     */
    final void refreshSession() {
        if (slidingMenu != null) {
            SapiAccount account = SapiAccountManager.getInstance().getSession();
            String uid = account == null ? "" : account.uid;
            if (initialLoad || !uid.equals(DefaultText.uid)) {
                if (account == null) {
                    menuPhotoView.setImageResource(R.drawable.ic_main_menu_photo_unlogin);
                    menuPhotoView.setOnClickListener(this);
                    menuLoginText.setText("登录");
                    menuLoginText.setOnClickListener(this);
                    menuLoginText.setClickable(true);
                    menuLoginText.setTextColor(getResources().getColorStateList(R.color.selector_main_menu_textcolor));
                    menuLogoutLayout.setVisibility(View.GONE);
                    menuLogoutLayout.setOnClickListener(null);
                    DefaultText.uid = "";
                    // During the initial load this only clears initialLoad; later it posts a
                    // reload for the logged-out state.
                    reloadPlans("");
                } else {
                    if (!initialLoad) {
                        // The menu is closed only when the account changes after the first load.
                        slidingMenu.toggleMenu(false);
                    }
                    menuPhotoView.setImageResource(R.drawable.ic_main_menu_photo_login);
                    menuPhotoView.setOnClickListener(null);
                    menuLoginText.setText(account.displayname);
                    menuLoginText.setOnClickListener(null);
                    menuLoginText.setClickable(false);
                    menuLoginText.setTextColor(Color.WHITE);
                    menuLogoutLayout.setVisibility(View.VISIBLE);
                    menuLogoutLayout.setOnClickListener(this);
                    DefaultText.uid = account.uid;
                    // The sync mask restarts at 0%, and the per-account success flag is cleared
                    // before the sync starts.
                    resetSyncProgress();
                    PrefsUtil.putBoolean(this, PrefsUtil.buildKey("issyncuserdatasuccess", account.uid), false);
                    // The sync window starts at the account's last sync timestamp, or three months
                    // ago when none is stored. That time is formatted and sent along with the uid,
                    // username and display name.
                    Calendar cal = Calendar.getInstance(Locale.getDefault());
                    cal.setTimeInMillis(PrefsUtil.getLong(this, PrefsUtil.buildKey("keylastsyncuserdatatimestamp", account.uid),
                            DateUtil.getThreeMonthsAgo().getTimeInMillis()));
                    NetController.getInstance().syncUserData(account.uid,
                            account.username, account.displayname, DateUtil.formatDateTime(cal),
                            new SyncUserDataCallback(this, account));
                }
            }
        }
    }

    private void resetSyncProgress() {
        syncLoadingView.setVisibility(View.VISIBLE);
        syncProgressBar.setProgress(0f);
        syncProgressText.setText("0%");
    }

    private void initStatistics() {
        StatService.setSessionTimeOut(30);
        StatService.setLogSenderDelayed(20);
        StatService.setSendLogStrategy(this, SendStrategyEnum.APP_START, 0, true);
        StatService.setDebugOn(false);
    }

    /**
     * The asset font is loaded only while the static holder is empty, so at most once per process,
     * and it is used for both the primary and the secondary typeface.
     */
    private void loadTypeface() {
        if (TypefaceHolder.secondaryTypeface == null) {
            TypefaceHolder.secondaryTypeface = Typeface.createFromAsset(getAssets(),
                    "fonts/my_font.ttf");
            TypefaceHolder.primaryTypeface = TypefaceHolder.secondaryTypeface;
        }
    }

    @Override
    protected void configureToolbar(Toolbar tb) {
        tb.setNavigationIcon(R.drawable.selector_toolbar_navigation_main);
        tb.setTitle(R.string.app_name);
    }

    @Override
    protected boolean onNavigationClick() {
        slidingMenu.toggleMenu(true);
        StatEventLogger.logMainHome(this);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the login screen started from onClick. resultCode is ignored because
        // refreshSession itself detects whether the account changed.
        if (requestCode == 1) refreshSession();
    }

    @Override
    public void onBackPressed() {
        // A first press only sets backPressedOnce, shows the toast and schedules handler message 3
        // two seconds later. Only a press made while the flag is true reaches the default back
        // handling.
        if (backPressedOnce) {
            super.onBackPressed();
        } else {
            backPressedOnce = true;
            handler.sendEmptyMessageDelayed(3, 2000L);
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Request code 1 routes the return through onActivityResult to refreshSession.
        if (v == menuLoginText || v == menuPhotoView) {
            startActivityForResult(new Intent(this, LoginActivity.class), 1);
            StatEventLogger.logMainLogin(this);
        } else if (v == menuLogoutLayout) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setOnButtonClickListeners(new DismissDialogCallback(this, dialog),
                    new LogoutCallback(this, dialog));
            dialog.style(1).title("提示信息").titleTextSize(18f).content("确认退出登录吗？").contentTextSize(15f).contentTextColor(0xFF3E3F3F)
                    .showAnim(new a_2()).show();
        } else if (v == menuHomeLayout) {
            // Home only toggles the sliding menu, as the toolbar navigation icon does.
            slidingMenu.toggleMenu(true);
        } else if (v == menuFeedbackLayout) {
            startActivity(b_2.b(this));
            StatEventLogger.logMainFeedback(this);
        } else if (v == menuAboutLayout) {
            Intent intent = new Intent(this, AboutActivity.class);
            intent.putExtra("clientUpdateInfo", clientUpdateInfo);
            startActivity(intent);
            StatEventLogger.logMainAbout(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On Lollipop and later the layout extends under a transparent status bar;
        // initContent(true) adds the matching top padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // Only phase one runs here; the main UI views are not built in onCreate.
        initContent(false);
        initStatistics();
    }

    @Override
    public void onEnterAnimationComplete() {
        // Consumes isFoodToggled once. The pending food change is replayed through deleteListener only
        // when isFoodAddable is also set.
        if (MealState.isFoodToggled) {
            MealState.isFoodToggled = false;
            if (MealState.isFoodAddable) {
                deleteListener.onFoodItemDeleted(MealState.currentDate,
                        MealState.mealIndex, MealState.currentFood);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isDirty wins over isDayPlanChanged, so at most one of the two branches runs per resume.
        if (MealState.isDirty) {
            MealState.isDirty = false;
            View page = null;
            if (DateUtil.isToday(MealState.currentDate)) {
                page = viewPager.getChildAt(0);
            } else if (DateUtil.isTomorrow(MealState.currentDate)) {
                page = viewPager.getChildAt(1);
            }
            ExpandableView morningView = (ExpandableView) page.findViewById(R.id.ev_morning);
            ExpandableView noonView = (ExpandableView) page.findViewById(R.id.ev_noon);
            ExpandableView eveningView = (ExpandableView) page.findViewById(R.id.ev_evening);
            // Only the meal named by mealIndex receives MealState.mealFoods. The other two views
            // keep their lists but still count toward planSummary.
            switch (MealState.mealIndex) {
                case FoodItem.TYPE_MORNING:
                    morningView.setPlanList(MealState.mealFoods);
                    break;
                case FoodItem.TYPE_NOON:
                    noonView.setPlanList(MealState.mealFoods);
                    break;
                case FoodItem.TYPE_EVENING:
                    eveningView.setPlanList(MealState.mealFoods);
                    break;
            }
            // one flag digit per meal that has a plan, 1 when none has
            int planSummary = 0;
            if (morningView.hasPlan()) planSummary += 0x10;
            if (noonView.hasPlan()) planSummary += 0x100;
            if (eveningView.hasPlan()) planSummary += 0x1000;
            if (planSummary == 0) planSummary = 1;
            page = viewPager.getChildAt(2);
            CalendarView calendarView = (CalendarView) ((RelativeLayout) page).getChildAt(0);
            // For example, planned morning and evening meals give 0x1010, and both the calendar
            // cell for currentDate and SyncPlanTask receive that value.
            calendarView.updateDayCells(MealState.currentDate, planSummary);
            new SyncPlanTask(this).execute(planSummary);
        } else if (MealState.isDayPlanChanged) {
            MealState.isDayPlanChanged = false;
            View page = null;
            if (DateUtil.isToday(MealState.currentDate)) {
                page = viewPager.getChildAt(0);
            } else if (DateUtil.isTomorrow(MealState.currentDate)) {
                page = viewPager.getChildAt(1);
            }
            // A date that is neither today nor tomorrow skips the meal views but still updates the
            // calendar with MealState.planType, which MainCalendarPlanActivity stores.
            if (page != null) {
                ExpandableView morningView = (ExpandableView) page.findViewById(R.id.ev_morning);
                ExpandableView noonView = (ExpandableView) page.findViewById(R.id.ev_noon);
                ExpandableView eveningView = (ExpandableView) page.findViewById(R.id.ev_evening);
                morningView.setPlanList(MealState.morningFoods);
                noonView.setPlanList(MealState.noonFoods);
                eveningView.setPlanList(MealState.eveningFoods);
            }
            page = viewPager.getChildAt(2);
            CalendarView calendarView = (CalendarView) ((RelativeLayout) page).getChildAt(0);
            calendarView.updateDayCells(MealState.currentDate, MealState.planType);
        }
        // Activity.onEnterAnimationComplete exists only from Lollipop on. Older versions handle a
        // toggled food here instead, by running DeleteFoodRunnable after the medium animation time
        // plus 100 ms.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (MealState.isFoodToggled) {
                MealState.isFoodToggled = false;
                Runnable runnable = new DeleteFoodRunnable(this);
                // postDelayed returns false when the runnable cannot be queued, and in that case
                // it runs at once.
                if (!getWindow().getDecorView().postDelayed(runnable,
                        getResources().getInteger(android.R.integer.config_mediumAnimTime) + 100)) {
                    runnable.run();
                }
            }
        }
    }
}
