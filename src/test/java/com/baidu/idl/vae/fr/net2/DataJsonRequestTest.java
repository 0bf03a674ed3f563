/*
 * Checks how DataJsonRequest turns response bodies into the result code given to its
 * ResponseCallback. Each body goes through parseNetworkResponse and then deliverResponse or
 * deliverError, the order Volley uses, and the test reads back the code that onResult recorded.
 */
package com.baidu.idl.vae.fr.net2;

import static org.junit.Assert.assertEquals;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.baidu.idl.vae.fr.net.callback.ResponseCallback;
import com.baidu.idl.vae.fr.net.data.ResponseJsonData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class DataJsonRequestTest {

    /**
     * This field is written only by the callback, so it keeps the previous body's code if a
     * delivery never reaches onResult.
     */
    private int code;

    /**
     * One request object serves every body, and the callback stores just the code, ignoring the
     * parsed data and message.
     */
    private final DataJsonRequest<ResponseJsonData> request = new DataJsonRequest<>(ResponseJsonData.class,
            Request.Method.POST, "http://127.0.0.1/service/oldapi", "syncuserbehavior", new HashMap<String, Object>(),
            new ResponseCallback<ResponseJsonData>() {
                @Override
                public void onResult(int code, ResponseJsonData response, String message) {
                    DataJsonRequestTest.this.code = code;
                }
            });

    /**
     * The body goes the way Volley takes it: parsed on the network thread, then delivered.
     */
    private int codeFor(String body) {
        Response<ResponseJsonData> response = request.parseNetworkResponse(
                new NetworkResponse(body.getBytes(StandardCharsets.UTF_8)));
        // A failed parse is delivered as an error, and the test expects that error to reach
        // onResult with a code as well.
        if (response.isSuccess()) {
            request.deliverResponse(response.result);
        } else {
            request.deliverError(response.error);
        }
        return code;
    }

    @Test
    public void errnumAndBadBodiesBecomeResultCodes() {
        // An errnum of 0, or no errnum at all, gives 0.
        assertEquals(0, codeFor("{\"errnum\":0}"));
        assertEquals(0, codeFor("{}"));
        // Numeric errnum values of 1, 3 and 9 all give 8, while the string "2" gives 5.
        assertEquals(8, codeFor("{\"errnum\":1}"));
        assertEquals(5, codeFor("{\"errnum\":\"2\"}"));
        assertEquals(8, codeFor("{\"errnum\":3}"));
        assertEquals(8, codeFor("{\"errnum\":9}"));
        // An empty body gives 5 and a body that is not JSON gives 4.
        assertEquals(5, codeFor(""));
        assertEquals(4, codeFor("not json"));
    }
}
