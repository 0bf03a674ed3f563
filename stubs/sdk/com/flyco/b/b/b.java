/*
 * Stand-in for FlycoDialog's menu-item click listener (not served), under the short name the app
 * implements: a(...) runs when a dialog's list item is clicked.
 */
package com.flyco.b.b;

import android.view.View;
import android.widget.AdapterView;

public interface b {
    void a(AdapterView<?> parent, View view, int position, long id);
}
