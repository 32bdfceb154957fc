/*
 * Builds HTTP GET requests on the shared request base, adding the stored url and tag.
 */
package android;

import okhttp3.Request;
import okhttp3.RequestBody;

public final class GetRequestBuilder<T> extends BaseApiRequest<T, GetRequestBuilder<T>> {
    public GetRequestBuilder(String str) {
        super(str);
    }

    public Request generateRequest(RequestBody requestBody) {
        // get() sets the method with no body, so any request body passed in is not sent.
        return generateRequestBuilder(requestBody).get().url(this.url).tag(this.tag).build();
    }

    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }
}
