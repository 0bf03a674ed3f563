/*
 * Picks a number and a string table by the device locale's language and passes both to b_2.a when
 * a() is called through the a_2 interface.
 */
package com.baidu.idl.vae.fr.activity;

import android.content.Context;

import com.baidu.ufosdk.a_2;
import com.baidu.ufosdk.b_2;

final class UfoLocaleConfigurator implements a_2 {
    private Context context;

    public UfoLocaleConfigurator(Context context) {
        this.context = context;
    }

    @Override
    public void a() {
        String language = this.context.getResources().getConfiguration().locale.getLanguage();
        // The language code is matched with endsWith. A language matching none of the three takes
        // the English table with 12.0F instead of 16.0F.
        if (language.endsWith("zh")) {
            b_2.a(16.0F);
            b_2.a(StringTables.getChineseStrings());
        } else if (language.endsWith("ko")) {
            b_2.a(16.0F);
            b_2.a(StringTables.getKoreanStrings());
        } else if (language.endsWith("in")) {
            b_2.a(16.0F);
            b_2.a(StringTables.getIndonesianStrings());
        } else {
            b_2.a(12.0F);
            b_2.a(StringTables.getEnglishStrings());
        }
    }
}
