/*
 * Stand-in for an HTTP library's request queue: hands each request on to a Volley RequestQueue.
 */
package network;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

public class RequestDispatcher {
    private final RequestQueue queue;

    public RequestDispatcher(RequestQueue queue) {
        this.queue = queue;
    }

    public <T> Request<T> add(Request<T> request) {
        return queue.add(request);
    }
}
