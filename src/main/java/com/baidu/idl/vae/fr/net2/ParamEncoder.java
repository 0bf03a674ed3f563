/*
 * Builds a URL query string for DataJsonRequest.getUrl. Pairs are key=value joined with &, each
 * value's toString() is URL-encoded as UTF-8, and keys are not encoded. Example: {q: "a b"} gives
 * "q=a+b".
 */
package com.baidu.idl.vae.fr.net2;

import android.util.Log;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public class ParamEncoder {

    public static String buildQuery(Map<String, Object> params) {
        Iterator<String> iterator = params.keySet().iterator();
        String result = "";
        try {
            while (iterator.hasNext()) {
                String k = iterator.next();
                if (result.equals("")) {
                    result = result + k + "=" + URLEncoder.encode(params.get(k).toString(), "UTF-8");
                } else {
                    result = result + "&" + k + "=" + URLEncoder.encode(params.get(k).toString(), "UTF-8");
                }
            }
            Log.d("DataJsonRequest", result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
