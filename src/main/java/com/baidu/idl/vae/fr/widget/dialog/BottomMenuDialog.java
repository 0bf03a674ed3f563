/*
 * Builds a menu dialog from a string array. onCreate rounds the white panel behind the title with
 * cornerRadius converted from dp to pixels, and hides the title when showTitle(false) was called.
 * It fills the list through an ArrayAdapter whose rows take the configured text color and size.
 * The setters only store values, and onCreate reads them once, on the first show, so they must be
 * called before that. A row click is handed on, with its parent, view, position and id, to the
 * listener set through setOnItemClickListener.
 */
package com.baidu.idl.vae.fr.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.idl.vae.fr.R;

/**
 * A list of actions under an optional title; a click on one runs the item listener.
 */
public class BottomMenuDialog extends BaseDialog implements AdapterView.OnItemClickListener {

    /**
     * One row per entry, in array order, so the position passed to onItemClick is the index of the
     * tapped entry here.
     */
    private final String[] items;
    private com.flyco.b.b.b itemClickListener;
    private boolean titleShown = true;
    private int itemTextColor = 0xFF303030;
    /**
     * Passed to TextView.setTextSize(float), which reads it as sp.
     */
    private float itemTextSize = 17f;
    /**
     * Kept in dp; onCreate multiplies it by the display density, so 5 dp on a density-2 screen
     * gives a 10-pixel radius.
     */
    private float cornerRadius = 5f;
    private LayoutAnimationController layoutAnimation;

    public BottomMenuDialog(Context context, String[] items) {
        super(context);
        this.items = items;
    }

    public void setOnItemClickListener(com.flyco.b.b.b listener) {
        this.itemClickListener = listener;
    }

    public BottomMenuDialog showTitle(boolean shown) {
        this.titleShown = shown;
        return this;
    }

    public BottomMenuDialog itemTextColor(int color) {
        this.itemTextColor = color;
        return this;
    }

    public BottomMenuDialog itemTextSize(float size) {
        this.itemTextSize = size;
        return this;
    }

    /**
     * In dp.
     */
    public BottomMenuDialog cornerRadius(float radius) {
        this.cornerRadius = radius;
        return this;
    }

    /**
     * null shows the items without one.
     */
    public BottomMenuDialog layoutAnimation(LayoutAnimationController controller) {
        this.layoutAnimation = controller;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_menu);
        // The window background is made transparent so that only the rounded white drawable shows;
        // the default dialog background would otherwise show square corners around it.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(cornerRadius * getContext().getResources().getDisplayMetrics().density);
        // The rounded background goes on the title's parent, not on the title, so it stays when
        // the title itself is set to GONE.
        View title = findViewById(R.id.tv_dialog_title);
        ((View) title.getParent()).setBackgroundDrawable(background);
        title.setVisibility(titleShown ? View.VISIBLE : View.GONE);
        ListView listView = (ListView) findViewById(R.id.lv_dialog_items);
        listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // simple_list_item_1 has a TextView as its root, so the cast holds. Color and size
                // are set on every call because recycled rows come back in through convertView.
                TextView item = (TextView) super.getView(position, convertView, parent);
                item.setTextColor(itemTextColor);
                item.setTextSize(itemTextSize);
                return item;
            }
        });
        // A null controller leaves the list without a layout animation.
        listView.setLayoutAnimation(layoutAnimation);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        itemClickListener.a(parent, view, position, id);
    }
}
