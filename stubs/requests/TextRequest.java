/*
 * Stand-in for an HTTP library's text request: a Volley StringRequest that reports to the app's
 * callbacks.
 */
package requests;

import com.android.volley.toolbox.StringRequest;

import network.RequestCallbacks;
import network.RequestError;

public class TextRequest extends StringRequest {

    public TextRequest(int method, String url, RequestCallbacks.SuccessListener<String> success,
                       RequestCallbacks.FailureListener failure) {
        super(method, url, success::onSuccess, error -> failure.onFailure(new RequestError(error)));
    }
}
