/*
 * Fetches a GlideUrl over HTTP with OkHttp and hands the body to a DataCallback as an InputStream.
 * loadData queues the call asynchronously, and OkHttp later calls onResponse or onFailure on this
 * object, which forward the outcome to the saved callback. cleanup closes the wrapped stream and
 * the body once the consumer is done, and cancel stops a call that is still in flight.
 */
package android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class OkHttpStreamFetcher implements DataFetcher<InputStream>, Callback {
    @Nullable
    public volatile Call call;
    public DataCallback<? super InputStream> callback;
    public final Call.Factory callFactory;
    public final GlideUrl glideUrl;
    public ResponseBody responseBody;
    public InputStream wrappedStream;

    public OkHttpStreamFetcher(Call.Factory factory, GlideUrl glideUrl) {
        this.callFactory = factory;
        this.glideUrl = glideUrl;
    }

    @Override
    public final void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> dataCallback) {
        Request.Builder builder = new Request.Builder().url(this.glideUrl.toStringUrl());
        for (Map.Entry<String, String> entry : this.glideUrl.getHeaders().entrySet()) {
            String str = entry.getKey();
            String str2 = entry.getValue();
            // Headers with a null name or value are skipped rather than added.
            if (!(str == null || str2 == null)) {
                builder.addHeader(str, str2);
            }
        }
        Request build = builder.build();
        // The callback is stored before the call is queued, because the OkHttp callbacks read it
        // and may run on another thread.
        this.callback = dataCallback;
        this.call = this.callFactory.newCall(build);
        this.call.enqueue(this);
    }

    @Override
    public final void cleanup() {
        try {
            // The wrapper is closed first, then the body; an IOException from the wrapper is
            // ignored so that the body still gets closed.
            InputStream inputStream = this.wrappedStream;
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException unused) {
        }
        ResponseBody responseBody = this.responseBody;
        if (responseBody != null) {
            responseBody.close();
        }
        // After cleanup a late onResponse or onFailure finds no callback and delivers nothing.
        this.callback = null;
    }

    @Override
    public final void cancel() {
        // Reads the volatile call once, so it works from any thread; before loadData there is
        // nothing to cancel.
        Call call = this.call;
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    @NonNull
    public final Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    @NonNull
    public final DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public final void onFailure(@NonNull Call call, @NonNull IOException iOException) {
        DataCallback<? super InputStream> dataCallback = this.callback;
        if (dataCallback != null) {
            dataCallback.onLoadFailed(iOException);
        }
    }

    @Override
    public final void onResponse(@NonNull Call call, @NonNull Response response) {
        // The body is kept even for a failed response so that cleanup can close it.
        this.responseBody = response.body();
        DataCallback<? super InputStream> dataCallback = this.callback;
        if (dataCallback != null) {
            if (response.isSuccessful()) {
                // OkHttp reports -1 when the length is unknown; that value goes into the wrapper
                // as it is.
                long contentLength = Objects.requireNonNull(this.responseBody, "Argument must not be null").contentLength();
                InputStream byteStream = this.responseBody.byteStream();
                this.wrappedStream = ContentLengthInputStream.obtain(byteStream, contentLength);
                dataCallback.onDataReady(this.wrappedStream);
                return;
            }
            // Any status outside 200 to 299 becomes an HttpException carrying the status message
            // and code.
            dataCallback.onLoadFailed(new HttpException(response.message(), response.code()));
        }
    }
}
