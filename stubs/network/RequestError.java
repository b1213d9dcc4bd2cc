/*
 * Stand-in for an HTTP library's request error: a Volley error that carries the one Volley reported.
 */
package network;

import com.android.volley.VolleyError;

public class RequestError extends VolleyError {

    public RequestError(VolleyError cause) {
        super(cause);
    }
}
