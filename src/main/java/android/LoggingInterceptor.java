/*
 * OkHttp interceptor that logs each request and response through java.util.logging under a tag.
 * The print level chooses how much is logged (1 nothing, 2 the request and status lines, 3 also
 * the headers, 4 also the bodies), and colorLevel is the logging level the lines are written at.
 */
package android;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public final class LoggingInterceptor implements Interceptor {

    public static final int NONE = 1;
    public static final int BASIC = 2;
    public static final int HEADERS = 3;
    public static final int BODY = 4;

    public int printLevel = NONE;
    public Level colorLevel = Level.INFO;
    public final Logger logger;

    public LoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(int level) {
        printLevel = level;
    }

    private void log(String message) {
        logger.log(colorLevel, message);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel <= NONE) {
            return chain.proceed(request);
        }
        log("--> " + request.method() + ' ' + request.url());
        if (printLevel >= HEADERS) {
            log(request.headers().toString());
        }
        RequestBody requestBody = request.body();
        if (printLevel >= BODY && requestBody != null && isText(requestBody.contentType())) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            log(buffer.readString(charset(requestBody.contentType())));
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = (System.nanoTime() - start) / 1000000L;
        log("<-- " + response.code() + ' ' + response.message() + ' ' + response.request().url() + " (" + tookMs + "ms)");
        if (printLevel >= HEADERS) {
            log(response.headers().toString());
        }
        ResponseBody body = response.body();
        if (printLevel >= BODY && body != null && isText(body.contentType())) {
            // peekBody leaves the body unread for the caller.
            log(response.peekBody(Long.MAX_VALUE).string());
        }
        return response;
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("html") || subtype.contains("x-www-form-urlencoded");
    }

    private static Charset charset(MediaType type) {
        Charset utf8 = Charset.forName("UTF-8");
        return type == null ? utf8 : type.charset(utf8);
    }
}
