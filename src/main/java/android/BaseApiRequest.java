/*
 * Base for okhttp requests that send no body: generateRequestBody always returns null.
 * generateRequestBuilder recomputes the url field from baseUrl and the URL params, then returns a
 * fresh Request.Builder that carries only the collected headers.
 */
package android;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class BaseApiRequest<T, R extends BaseApiRequest> extends AbstractRequest<T, R> {
    private static final long serialVersionUID = 1200621102761691196L;


    public BaseApiRequest(String baseUrl) {
        super(baseUrl);
    }


    @Override
    public RequestBody generateRequestBody() {
        return null;
    }


    /**
     * Each call overwrites url, so later changes to params show up only after this method runs
     * again.
     */
    public Request.Builder generateRequestBuilder(RequestBody requestBody) {
        //  1. 生产URL
        url = UrlHelper.appendParams(baseUrl, params.urlParamsMap);
        //  2. 生产请求Builder
        Request.Builder requestBuilder = new Request.Builder();
        //  3. generateHeaders
        if (!headers.headersMap.isEmpty()) {
            // okhttp's Headers.Builder.add throws on an illegal name or value. The catch logs the
            // exception and stops adding, but headers added before the failure are still applied
            // below. An empty map skips this block and sets no headers at all.
            Headers.Builder builder = new Headers.Builder();
            try {
                for (Map.Entry<String, String> entry : headers.headersMap.entrySet()) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            } catch (Exception e) {
                CallbackUtils.printIfNotNull(e);
            }
            requestBuilder.headers(builder.build());
        }
        return requestBuilder;
    }


}
