/*
 * Displays the recipe pages of the food held in MealState.currentFood. Each FoodSource in the
 * food's url list gets a row in a collapsible source list, and choosing a row loads its URL into a
 * CustomWebView. The add/cancel state is copied from MealState when the screen opens, kept in
 * addPending while the user toggles it, and written back in onPause. Listeners, web clients and
 * the handler are helper objects built with this activity, so the fields they need are
 * non-private. Each ValueAnimator field also acts as a guard: a new animation starts only while
 * that field is null.
 */
package com.baidu.idl.vae.fr.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.baidu.idl.vae.fr.R;
import com.baidu.idl.vae.fr.domain.FoodItem;
import com.baidu.idl.vae.fr.domain.FoodSource;
import com.baidu.idl.vae.fr.util.MealState;
import com.baidu.idl.vae.fr.widget.CustomWebView;

/**
 * 完成网页加载及相关操作
 */
public class FoodDetailWebActivity extends BaseToolbarActivity {

    // 当前食材信息
    private FoodItem foodItem;
    // 添加/取消菜谱按钮
    RelativeLayout addFoodContainer;
    TextView addFoodText;
    // 网页容器
    private RelativeLayout webViewContainer;
    // 来源选择区
    private LinearLayout sourceLayout;
    // 来源列表展开/收起动画与进度条淡出动画
    com.nineoldandroids.animation.ValueAnimator expandAnimator = null;
    com.nineoldandroids.animation.ValueAnimator progressAnimator = null;
    // 刷新进度条
    RoundCornerProgressBar progressBar;
    // 来源列表展开后的高度
    private int sourceListHeight = 0;
    CustomWebView webView;

    // 当前食材是否处于可添加状态
    boolean addPending = false;
    // 是否显示添加/取消菜谱按钮
    private boolean showAddButton = true;
    boolean closeOnToggle = true;
    // 来源列表是否已展开
    boolean sourceListExpanded = false;
    // 是否已提示再按一次退出
    boolean exitPrompted = false;
    boolean sourceChanged = false;
    private FoodSource currentSource;
    LinearLayout sourceContainer;

    private final Handler handler = new FoodDetailHandler(this);

    private final GestureDetector.SimpleOnGestureListener gestureListener = new TapGestureListener(this);

    private final WebChromeClient chromeClient = new ProgressChromeClient(this);

    private final WebViewClient webViewClient = new UrlOverrideClient(this);
    private final View.OnClickListener addClickListener = new FavoriteClickListener(this);

    private final View.OnClickListener sourceClickListener = new FoodSourceClickListener(this);

    private final com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener expandAnimListener = new HeightUpdateListener(this);

    private final com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener progressAnimListener = new AlphaUpdateListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_detail_web);
        initViews();
        super.initToolbar();
    }

    @Override
    protected void configureToolbar(Toolbar toolbar) {
    }

    @Override
    protected void onPause() {
        // addPending started as MealState.isFoodAddable. A mismatch means the user toggled the
        // recipe on this page, so the new value is written back and a sync is flagged.
        if (addPending != MealState.isFoodAddable) {
            MealState.isFoodToggled = true;
            MealState.isFoodAddable = addPending;
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back first walks the web view's history; only when no history is left does the exit
        // prompt logic run. The first such press sets exitPrompted, shows a toast and posts
        // message 1 to the handler after 2000 ms. A press while exitPrompted is still true closes
        // the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else if (exitPrompted) {
            super.onBackPressed();
        } else {
            exitPrompted = true;
            handler.sendEmptyMessageDelayed(1, 2000);
            Toast.makeText(this, "再按一次退出第三方页面", Toast.LENGTH_SHORT).show();
        }
    }

    void startProgressAnimation(float start, float end) {
        // Calls are ignored while progressAnimator exists, so only one 500 ms linear run can be in
        // flight. loadSource cancels and clears it so the next page can start a fresh one.
        if (progressAnimator == null) {
            progressAnimator = com.nineoldandroids.animation.ValueAnimator.ofFloat(start, end);
            progressAnimator.setInterpolator(new LinearInterpolator());
            progressAnimator.setDuration(500L);
            progressAnimator.addUpdateListener(progressAnimListener);
            progressAnimator.start();
        }
    }

    void loadSource(FoodSource newSource) {
        // Reselecting the current source does nothing. On the first call currentSource is null, so
        // the first source loads as long as FoodSource.equals treats null as unequal.
        if (!newSource.equals(currentSource)) {
            if (progressAnimator != null) {
                progressAnimator.cancel();
                progressAnimator = null;
            }
            // The bar is reset to empty and fully opaque, undoing any fade left from the previous
            // page.
            progressBar.setProgress(0f);
            progressBar.setAlpha(1f);
            // Each listed source sets a maximum of 70; any other source value keeps whatever
            // maximum the bar already had.
            switch (newSource.source) {
                case FoodSource.FOOD_SOURCE_MSJ:
                    progressBar.setMax(70f);
                    break;
                case FoodSource.FOOD_SOURCE_XCF:
                    progressBar.setMax(70f);
                    break;
                case FoodSource.FOOD_SOURCE_DGMS:
                    progressBar.setMax(70f);
                    break;
                case FoodSource.FOOD_SOURCE_HDCP:
                    progressBar.setMax(70f);
                    break;
                default:
                    break;
            }

            sourceChanged = true;
            currentSource = newSource;
            webView.loadUrl(currentSource.url);
            sourceText.setText(currentSource.getSourceName());
            // The check icon shows only on the row whose tag equals the new source, so the rows
            // must already exist and be tagged. initViews ensures this by building them before its
            // first loadSource call.
            int childCount = sourceContainer.getChildCount();
            for (int index = 0; index < childCount; index++) {
                View childView = sourceContainer.getChildAt(index);
                ImageView indicator = (ImageView) childView.findViewById(R.id.iv_food_source_item);
                FoodSource indicatedSource = (FoodSource) childView.getTag();
                if (indicatedSource.equals(newSource)) {
                    indicator.setVisibility(View.VISIBLE);
                } else {
                    indicator.setVisibility(View.GONE);
                }
            }
        }

    }

    // 展开或收起来源列表
    final void toggleSourceList() {
        // A toggle is ignored while expandAnimator is non-null, and this method never clears it,
        // so later toggles run only after something else resets it to null. The animation runs for
        // 200 ms between 0 and sourceListHeight, shrinking when the list is expanded and growing
        // otherwise; each frame goes to expandAnimListener.
        if (expandAnimator == null) {
            com.nineoldandroids.animation.Animator.AnimatorListener listener;
            if (sourceListExpanded) {
                expandAnimator = com.nineoldandroids.animation.ValueAnimator.ofInt(sourceListHeight, 0);
                listener = new PanelHideListener(this);
            } else {
                expandAnimator = com.nineoldandroids.animation.ValueAnimator.ofInt(0, sourceListHeight);
                listener = new DetailPanelListener(this);
            }
            expandAnimator.setInterpolator(new LinearInterpolator());
            expandAnimator.setDuration(200L);
            expandAnimator.addUpdateListener(expandAnimListener);
            expandAnimator.addListener(listener);
            expandAnimator.start();
        }
    }

    private TextView foodNameText;
    private ImageView closeButton;

    private TextView sourceText;


    private void initViews() {
        closeButton = findView(R.id.iv_close);
        foodNameText = findView(R.id.tv_food_name);
        addFoodContainer = findView(R.id.rl_food_add);
        addFoodText = findView(R.id.tv_food_add_text);
        webViewContainer = findView(R.id.rl_webview_container);
        sourceLayout = findView(R.id.ll_food_source);
        sourceText = findView(R.id.tv_food_source);
        sourceContainer = findView(R.id.ll_food_source_container);
        progressBar = findView(R.id.pb_progress);

        // Snapshots shared state. onPause compares addPending against isFoodAddable to detect a
        // change.
        addPending = MealState.isFoodAddable;
        showAddButton = MealState.showAddButton;
        closeOnToggle = MealState.closeOnToggle;

        // currentFood must be set and its url list non-empty before this screen starts, since the
        // name is read here and the first source is loaded below.
        foodItem = MealState.currentFood;
        foodNameText.setText(foodItem.name);
        //关闭按钮
        closeButton.setOnClickListener(new FinishClickListener(this));

        sourceLayout.setOnClickListener(new PanelClickListener(this));

        // addPending true means the food can be added, so the button offers 添加菜谱; false means it
        // is already added, so the button offers 取消菜谱. When the button is not shown, its
        // background and listener are cleared as well as hiding it.
        if (showAddButton) {
            addFoodContainer.setVisibility(View.VISIBLE);
            addFoodContainer.setOnClickListener(addClickListener);
            if (addPending) {
                addFoodContainer.setBackgroundResource(R.drawable.selector_food_detail_web_add);
                addFoodText.setText("添加菜谱");
                addFoodText.setTextColor(0xFFFFFFFF);
            } else {
                addFoodContainer.setBackgroundResource(R.drawable.selector_food_detail_web_delete);
                addFoodText.setText("取消菜谱");
                addFoodText.setTextColor(0xFFF9B892);
            }
        } else {
            addFoodContainer.setBackground(null);
            addFoodContainer.setVisibility(View.GONE);
            addFoodContainer.setOnClickListener(null);
        }


        // Inflated with the container as parent only for layout parameters (attachToRoot false),
        // then added explicitly once configured.
        webView = (CustomWebView) getLayoutInflater().inflate(R.layout.view_custom_webview, webViewContainer, false);
        WebSettings settings = webView.getSettings();
        // JavaScript is on, form and password saving are off, and the three named JavaScript
        // interfaces are removed from the web view.
        settings.setJavaScriptEnabled(true);
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
        // 设置手势监听器
        webView.setGestureDetector(new GestureDetector(this, gestureListener));
        webViewContainer.addView(webView);
        // One row per source, tagged with its FoodSource so that sourceClickListener and
        // loadSource can map a row back to its source.
        for (FoodSource source : foodItem.url) {
            View sourceRow = getLayoutInflater().inflate(R.layout.activity_food_detail_web_source_item, sourceContainer, false);
            TextView sourceName = (TextView) sourceRow.findViewById(R.id.tv_food_source_item);
            sourceContainer.addView(sourceRow);
            sourceRow.setTag(source);
            sourceRow.setOnClickListener(sourceClickListener);
            sourceName.setText(source.getSourceName());
        }
        loadSource(foodItem.url.get(0));
        // Measuring with UNSPECIFIED specs gives the list's full natural height whatever its
        // current layout, e.g. four 48 px rows give 192. toggleSourceList animates between 0 and
        // this value.
        sourceContainer.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        sourceListHeight = sourceContainer.getMeasuredHeight();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The web view is detached from its container before destroy is called on it.
            webViewContainer.removeAllViews();
            webView.removeAllViews();
            webView.destroy();
        }
    }
}
