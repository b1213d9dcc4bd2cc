/*
 * Stand-in for an HTTP library's queue factory: a started Volley queue behind a RequestDispatcher.
 */
package requests;

import android.content.Context;

import com.android.volley.toolbox.Volley;

import network.RequestDispatcher;

public class RequestQueues {

    public static RequestDispatcher create(Context context) {
        return new RequestDispatcher(Volley.newRequestQueue(context));
    }
}
