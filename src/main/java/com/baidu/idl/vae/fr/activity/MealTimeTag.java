/*
 * Bundles what a meal row's click needs: the meal type, the Plan whose show flag is toggled, and
 * the row layout and title to restyle. It is stored as the clickable container's view tag.
 */
package com.baidu.idl.vae.fr.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.idl.vae.fr.domain.Plan;

final class MealTimeTag {
    int mealType;
    Plan plan;
    RelativeLayout layout;
    TextView title;
    final IngredientListActivity activity;
    
    public MealTimeTag(IngredientListActivity activity, int mealType, Plan plan, RelativeLayout layout, TextView title) {
        this.activity = activity;
        this.mealType = mealType;
        this.plan = plan;
        this.layout = layout;
        this.title = title;
    }
}
