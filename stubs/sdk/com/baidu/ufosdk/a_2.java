/*
 * Stand-in for the maker's feedback SDK (com.baidu.ufosdk.a_2): the hook the app gives b_2 to set
 * the font size and string table for the current locale. b_2.b(Context) runs it before the
 * feedback screen is built.
 */
package com.baidu.ufosdk;

public interface a_2 {
    void a();
}
