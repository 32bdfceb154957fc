/*
 * The HTTP data source MediaSourceFactory reads streams through: each open sends one GET through
 * the shared OkHttpClient with the factory's user agent, its default headers and the data spec's
 * range, and reads the body until the requested length is served.
 */
package android;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class OkHttpSource extends BaseDataSource implements HttpDataSource {

    public static final class HttpDataSourceFactory extends HttpDataSource.BaseFactory {
        public final OkHttpClient client;
        public String userAgent;

        public HttpDataSourceFactory(OkHttpClient client) {
            this.client = client;
        }

        @Override
        protected HttpDataSource createDataSourceInternal(RequestProperties defaultRequestProperties) {
            return new OkHttpSource(client, userAgent, defaultRequestProperties);
        }
    }

    public final OkHttpClient client;
    public final String userAgent;
    public final RequestProperties defaultProperties;
    public final RequestProperties requestProperties = new RequestProperties();
    public DataSpec dataSpec;
    public Response response;
    public InputStream stream;
    public long bytesRemaining;

    public OkHttpSource(OkHttpClient client, String userAgent, RequestProperties defaultProperties) {
        super(true);
        this.client = client;
        this.userAgent = userAgent;
        this.defaultProperties = defaultProperties;
    }

    @Override
    public long open(DataSpec dataSpec) throws HttpDataSourceException {
        this.dataSpec = dataSpec;
        transferInitializing(dataSpec);
        Request.Builder builder = new Request.Builder().url(dataSpec.uri.toString());
        for (Map.Entry<String, String> e : defaultProperties.getSnapshot().entrySet()) builder.header(e.getKey(), e.getValue());
        for (Map.Entry<String, String> e : requestProperties.getSnapshot().entrySet()) builder.header(e.getKey(), e.getValue());
        for (Map.Entry<String, String> e : dataSpec.httpRequestHeaders.entrySet()) builder.header(e.getKey(), e.getValue());
        if (userAgent != null) builder.header("User-Agent", userAgent);
        if (dataSpec.position != 0 || dataSpec.length != C.LENGTH_UNSET) {
            String range = "bytes=" + dataSpec.position + "-" + (dataSpec.length == C.LENGTH_UNSET ? "" : String.valueOf(dataSpec.position + dataSpec.length - 1));
            builder.header("Range", range);
        }
        try {
            response = client.newCall(builder.build()).execute();
            stream = response.body().byteStream();
        } catch (IOException e) {
            throw HttpDataSourceException.createForIOException(e, dataSpec, HttpDataSourceException.TYPE_OPEN);
        }
        int code = response.code();
        if (code < 200 || code > 299) {
            Map<String, List<String>> headers = response.headers().toMultimap();
            closeQuietly();
            throw new InvalidResponseCodeException(code, response.message(), null, headers, dataSpec, new byte[0]);
        }
        long contentLength = response.body().contentLength();
        // A server that ignores the range sends the whole body: skip to the requested position.
        if (code == 200 && dataSpec.position != 0) {
            try {
                long skipped = stream.skip(dataSpec.position);
                if (skipped < dataSpec.position) throw new IOException("short skip");
            } catch (IOException e) {
                closeQuietly();
                throw new HttpDataSourceException(e, dataSpec, PlaybackException.ERROR_CODE_IO_UNSPECIFIED, HttpDataSourceException.TYPE_OPEN);
            }
            if (contentLength != -1) contentLength -= dataSpec.position;
        }
        bytesRemaining = dataSpec.length != C.LENGTH_UNSET ? dataSpec.length : (contentLength != -1 ? contentLength : C.LENGTH_UNSET);
        transferStarted(dataSpec);
        return bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws HttpDataSourceException {
        if (length == 0) return 0;
        if (bytesRemaining == 0) return C.RESULT_END_OF_INPUT;
        int toRead = bytesRemaining == C.LENGTH_UNSET ? length : (int) Math.min(length, bytesRemaining);
        try {
            int read = stream.read(buffer, offset, toRead);
            if (read == -1) return C.RESULT_END_OF_INPUT;
            if (bytesRemaining != C.LENGTH_UNSET) bytesRemaining -= read;
            bytesTransferred(read);
            return read;
        } catch (IOException e) {
            throw HttpDataSourceException.createForIOException(e, dataSpec, HttpDataSourceException.TYPE_READ);
        }
    }

    @Override
    public Uri getUri() {
        return response == null ? (dataSpec == null ? null : dataSpec.uri) : Uri.parse(response.request().url().toString());
    }

    @Override
    public void close() {
        if (response != null) {
            closeQuietly();
            transferEnded();
        }
    }

    public void closeQuietly() {
        if (response != null) response.close();
        response = null;
        stream = null;
    }

    @Override
    public void setRequestProperty(String name, String value) { requestProperties.set(name, value); }

    @Override
    public void clearRequestProperty(String name) { requestProperties.remove(name); }

    @Override
    public void clearAllRequestProperties() { requestProperties.clear(); }

    @Override
    public int getResponseCode() { return response == null ? -1 : response.code(); }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return response == null ? Collections.emptyMap() : response.headers().toMultimap();
    }
}
