/*
 * Error class names that DataJsonRequest.toErrorCode matches against an error's simple class name.
 */
package com.baidu.idl.vae.fr.net2;

enum ErrorType {
    VolleyError,
    AuthFailureError,
    NetworkError,
    NoConnectionError,
    ParseError,
    ServerError,
    TimeoutError,
    ResponseContentError
}
