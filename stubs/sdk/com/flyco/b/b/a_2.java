/*
 * Stand-in for FlycoDialog's button-click listener (not served), under the short name the app
 * implements: a() runs when a dialog button is clicked.
 */
package com.flyco.b.b;

public interface a_2 {
    void a();
}
