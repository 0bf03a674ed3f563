/*
 * Volley error that DataJsonRequest.parseNetworkResponse passes on unwrapped; toErrorCode gives it
 * -1.
 */
package com.baidu.idl.vae.fr.net2;

import com.android.volley.VolleyError;

public class DataException extends VolleyError {

}
