/*
 * Sends one server call as a Volley request and turns the reply into a callback result. The body
 * wraps the call name and its values as {"method": name, "params": {"request": values}}, encoded
 * with JsonUtil as UTF-8. For GET, the values also go into the URL query. Volley first calls
 * parseNetworkResponse, which decodes the reply into the requested type and already calls the
 * listener's onSuccess. Then deliverResponse or deliverError reports one onResult with a numeric
 * code, where 0 means success.
 */
package com.baidu.idl.vae.fr.net2;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.baidu.idl.vae.fr.net.callback.ResponseCallback;
import com.baidu.idl.vae.fr.net.data.JsonUtil;
import com.baidu.idl.vae.fr.net.data.ResponseJsonData;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class DataJsonRequest<V> extends Request<V> {

    /**
     * Request values: getBody nests them under "request", and getUrl turns them into a query for
     * GET.
     */
    private Map<String, Object> params;

    private String methodName;

    private ResponseCallback<V> listener;

    /**
     * Class the reply is decoded into; a class whose simple name is String keeps the raw body text
     * instead.
     */
    private Class<V> responseType;

    public DataJsonRequest(Class<V> responseType, int method, String url,
                           String methodName, Map<String, Object> params, ResponseCallback<V> listener) {
        super(method, url, null);
        this.methodName = methodName;
        this.responseType = responseType;
        this.params = params;
        this.listener = listener;

        // Replies bypass Volley's cache. The retry policy below gives the first try a 6000 ms
        // timeout and allows one retry. DefaultRetryPolicy grows that timeout by the 0.2
        // multiplier to 6000 + 1200 = 7200 ms for the retry.
        setShouldCache(false);
        // 6秒异常重新请求，其余请求一次
        setRetryPolicy(new DefaultRetryPolicy(6000, 1, 0.2f));

    }

    /**
     * Looks up the error's exact simple class name in ErrorType to get the code passed to
     * onResult. A subclass without its own entry, such as DataException, gets -1, as does any
     * other unknown class. Example: a TimeoutError gives 6, and a ParseError from
     * parseNetworkResponse gives 4.
     */
    protected int toErrorCode(VolleyError error) {
        int code = -1;
        ErrorType errorType;
        try {
            errorType = ErrorType.valueOf(error.getClass().getSimpleName());
        } catch (IllegalArgumentException e) {
            // error classes without an ErrorType entry have no specific code
            return code;
        }
        switch (errorType) {
            case VolleyError:
                code = 1;
                break;
            case AuthFailureError:
                code = 7;
                break;
            case NetworkError:
                code = 2;
                break;
            case NoConnectionError:
                code = 3;
                break;
            case ParseError:
                code = 4;
                break;
            case ServerError:
                code = 5;
                break;
            case ResponseContentError:
                code = 8;
                break;
            case TimeoutError:
                code = 6;
                break;
        }
        return code;
    }

    /**
     * Reports a failure as onResult with the toErrorCode code and no data. The message is the
     * localized message, a plus sign, then the class name, so an error with no message reads
     * "null+TimeoutError".
     */
    @Override
    public void deliverError(VolleyError error) {
        if (listener != null) {
            Log.d("DataJsonRequest", "error:" + error.toString());
            listener.onResult(toErrorCode(error), null, error.getLocalizedMessage() + "+"
                    + error.getClass().getSimpleName());
        }
    }

    /**
     * A null reply gets code 5. A ResponseJsonData reply is judged by its errnum: 0 gives 0, 2
     * gives 5, and 1, 3 or any other value give 8, the same codes toErrorCode uses for ServerError
     * and ResponseContentError. Any other reply type counts as success.
     */
    @Override
    protected void deliverResponse(V response) {
        if (listener != null) {
            if (response == null) {
                listener.onResult(5, response, "empty response error");
            } else if (response instanceof ResponseJsonData) {
                switch (((ResponseJsonData) response).errnum) {
                    case 0:
                        listener.onResult(0, response, null);
                        break;
                    case 1:
                        listener.onResult(8, response, "invalid param");
                        break;
                    case 2:
                        listener.onResult(5, response, "empty response");
                        break;
                    case 3:
                        listener.onResult(8, response, "error response");
                        break;
                    default:
                        listener.onResult(8, response, "other error response");
                        break;
                }
            } else {
                listener.onResult(0, response, null);
            }
        }
    }

    /**
     * Rebuilt from params on every call; null is returned only if the UTF-8 charset is
     * unsupported.
     */
    @Override
    public byte[] getBody() {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("request", params);

        Map<String, Object> valuesMap = new HashMap<>();
        valuesMap.put("method", methodName);
        valuesMap.put("params", dataMap);

        try {
            return JsonUtil.encode(valuesMap).getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            Log.e("DataJsonRequest", e.getMessage(), e);
        }
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public String getUrl() {
        String url = super.getUrl();
        if (url != null && getMethod() == Method.GET && params != null && params.size() > 0) {
            int index = url.indexOf("?");
            String query = ParamEncoder.buildQuery(params);
            if (index < 0) {
                url = url + "?" + query;
            } else {
                if (index == url.length() - 1) {
                    url = url + query;
                } else {
                    url = url + "&" + query;
                }
            }
        }
        return url;
    }

    /**
     * Runs on Volley's network thread before delivery and calls onSuccess with the decoded value.
     * Charset or JSON syntax failures become ParseError (code 4). A DataException passes through
     * as is (code -1). Any other exception, including one thrown by onSuccess, becomes a plain
     * VolleyError (code 1).
     */
    @Override
    protected Response<V> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data, "utf-8");
            V result;
            if (responseType.getSimpleName().equals("String")) {
                result = (V) jsonString;
            } else {
                result = JsonUtil.decode(jsonString, responseType);
            }
            listener.onSuccess(result);
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        } catch (DataException e) {
            return Response.error(e);
        } catch (Exception e) {
            return Response.error(new VolleyError(e));
        }
    }

}
