package com.baidu.idl.vae.fr.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.idl.vae.fr.R;
import com.baidu.idl.vae.fr.domain.FoodItem;
import com.baidu.idl.vae.fr.net2.NetController;
import com.baidu.idl.vae.fr.util.MealState;
import com.baidu.idl.vae.fr.widget.dialog.LoadingDialog;
import com.baidu.sapi2.SapiAccountManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Searches foods for the food list's meal: hot foods as tags, suggestions while typing, and the
 * results of a search. Foods added or cancelled on a detail page from here change
 * MealState.pendingFoods, which the food list reads when it comes back.
 */
public class FoodSearchActivity extends BaseToolbarActivity {

    EditText searchInput;
    View clearButton;
    View loadingView;
    View toolbarMenuContainer;
    TextView toolbarMenuText;
    final View.OnClickListener menuClickListener = new SearchButtonClickListener(this);
    final Animation.AnimationListener animationListener = new BlinkAnimationListener(this);
    final SearchHandler handler = new SearchHandler(this);
    // Suggestion requests still unanswered.
    int pendingRequests;
    RecyclerView recommendList;
    final RecommendAdapter recommendAdapter = new RecommendAdapter(this);
    InputMethodManager inputMethodManager;
    ViewGroup hotFoodLayout;
    // The hot foods shown as tags.
    final List<FoodItem> hotFoods = new ArrayList<FoodItem>();
    final View.OnClickListener searchClickListener = new ItemTagClickListener(this);
    View searchResultContainer;
    final FoodAdapter searchAdapter = new FoodAdapter(this);
    View searchFailContainer;
    boolean searching;
    // Whether the results of a search are shown.
    boolean searchMode;
    // SearchCallback removes the dialogs from this list while it walks it.
    final List<LoadingDialog> loadingDialogs = new CopyOnWriteArrayList<LoadingDialog>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_search);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        searchInput = findView(R.id.et_search_input);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchInput.setOnFocusChangeListener(new SearchFocusListener(this));
        clearButton = findView(R.id.tv_search_clear);
        clearButton.setOnClickListener(new ClearTextClickListener(this));
        loadingView = findView(R.id.lv_search_loading);
        toolbarMenuContainer = findView(R.id.rl_search_menu);
        toolbarMenuText = findView(R.id.tv_search_menu);
        recommendList = findView(R.id.rv_search_recommend);
        recommendList.setLayoutManager(new LinearLayoutManager(this));
        recommendList.setAdapter(recommendAdapter);
        recommendList.addOnScrollListener(new SearchScrollListener(this));
        hotFoodLayout = findView(R.id.gl_search_hot);
        searchResultContainer = findView(R.id.ll_search_result);
        searchFailContainer = findView(R.id.tv_search_fail);
        RecyclerView resultList = findView(R.id.rv_search_result);
        resultList.setLayoutManager(new LinearLayoutManager(this));
        resultList.setAdapter(searchAdapter);
        initToolbar();
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        NetController.getInstance().getHotFoodTagList(MealState.mealIndex, 9, new HotTagCallback(this));
    }

    @Override
    protected void configureToolbar(Toolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.selector_toolbar_navigation_back);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from a detail page where the food was added or cancelled.
        if (MealState.isFoodToggled) {
            MealState.isFoodToggled = false;
            if (MealState.isFoodAddable) {
                MealState.pendingFoods.remove(MealState.currentFood);
            } else {
                MealState.pendingFoods.add(0, MealState.currentFood);
            }
        }
    }

    /**
     * Asks for suggestions for the text typed so far.
     */
    void loadRecommendations(String text) {
        pendingRequests++;
        loadingView.setVisibility(View.VISIBLE);
        clearButton.setVisibility(View.GONE);
        SapiAccountManager accounts = SapiAccountManager.getInstance();
        NetController.getInstance().getRecommendFoodList(MealState.mealIndex, 10, text, accounts.getSession("uid"),
                accounts.getSession("username"), accounts.getSession("displayname"), new RecommendCallback(this, text));
    }

    /**
     * Searches the keyword behind a cancelable loading dialog; the input takes no focus meanwhile.
     */
    void searchFood(String keyword) {
        searching = true;
        inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        searchInput.setFocusable(false);
        searchInput.setFocusableInTouchMode(false);
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.setOnCancelListener(new SearchCancelListener(this));
        dialog.show();
        loadingDialogs.add(dialog);
        SapiAccountManager accounts = SapiAccountManager.getInstance();
        NetController.getInstance().searchFoodList(MealState.mealIndex, 20, keyword, accounts.getSession("uid"),
                accounts.getSession("username"), accounts.getSession("displayname"), new SearchCallback(this, keyword));
    }

    /**
     * Leaves the results of a search.
     */
    void exitSearchMode() {
        searchMode = false;
        searchResultContainer.setVisibility(View.GONE);
        searchFailContainer.setVisibility(View.GONE);
        toolbarMenuText.setText("搜索");
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
    }

    /**
     * The detail page adds or cancels the food in place.
     */
    void openFoodDetail(FoodItem item) {
        MealState.currentFood = item;
        MealState.showAddButton = true;
        MealState.closeOnToggle = false;
        MealState.isFoodAddable = !MealState.pendingFoods.contains(item);
        startActivity(new Intent(this, FoodDetailWebActivity.class));
    }

    /**
     * Foods from the server join this meal.
     */
    void setMealType(List<FoodItem> items) {
        if (items != null) {
            for (FoodItem item : items) {
                item.type = MealState.mealIndex;
            }
        }
    }
}
