/*
 * Builds ExoPlayer media sources for a URL, choosing RTMP or RTSP by scheme and otherwise DASH,
 * HLS or progressive by the type code. HTTP loads go through an OkHttp-backed factory held in
 * httpDataSourceFactory. A process-wide instance is kept in a static field.
 * createDataSourceFactory creates the HTTP factory on first use, and createMediaSource2 then
 * rewrites its user agent and default headers on every call, so the most recent call's headers
 * replace earlier ones.
 */
package android;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ext.rtmp.RtmpDataSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

public final class MediaSourceFactory {

    public static MediaSourceFactory instance;
    public final Context context;
	/**
	 * Used only when the HTTP factory is first built, so it must be set before the first
	 * createDataSourceFactory call to have any effect.
	 */
	public OkHttpClient mediaClient;
    public OkHttpSource.HttpDataSourceFactory httpDataSourceFactory;

    public MediaSourceFactory(Context ctx) {
        // Keeping the application context means the static instance does not hold on to an
        // Activity.
        this.context = ctx.getApplicationContext();
    }

    /**
     * Double-checked creation, where the first caller's context is kept and contexts passed later
     * are ignored.
     */
    public static MediaSourceFactory getInstance(Context ctx) {
        if (instance == null) {
            synchronized (MediaSourceFactory.class) {
                if (instance == null) {
                    instance = new MediaSourceFactory(ctx);
				}
            }
        }
        return instance;
    }

	public final MediaSource createMediaSource2(String url, Map playerHeaders, int type) {
        Uri uri = Uri.parse(url);
        // RTMP and RTSP bypass the HTTP factory, so the supplied headers and type are not used for
        // them.
        if ("rtmp".equals(uri.getScheme())) {
            return new ProgressiveMediaSource.Factory(new RtmpDataSourceFactory(null)).createMediaSource(MediaItem.fromUri(uri));
        } else if ("rtsp".equals(uri.getScheme())) {
            return new RtspMediaSource.Factory().createMediaSource(MediaItem.fromUri(uri));
        }
        // Must run before the header assignments below, because it creates httpDataSourceFactory
        // on first use.
        DataSource.Factory dataSourceFactory = createDataSourceFactory();

        Map<String, String> headersR = new HashMap<>();
        String userAgent = null;
        if (playerHeaders != null && playerHeaders.size() > 0) {
            Set<Map.Entry<String, String>> entries = playerHeaders.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                String k = entry.getKey();
				String v = entry.getValue();
                // Entries with an empty key or value are dropped, and so is the yftv-Format key.
                // User-Agent is taken out of the header map and kept separately, trimmed, and the
                // last matching entry wins.
                if (TextUtils.isEmpty(k) || TextUtils.isEmpty(v))continue;
				if("yftv-Format".equalsIgnoreCase(k))continue;
				if ("User-Agent".equalsIgnoreCase(k)) {
					userAgent = v.trim();
				} else headersR.put(k, v.trim());
			}
        }

		// Both are overwritten even when no headers were given, which clears a user agent and
		// headers left by a previous call.
		httpDataSourceFactory.userAgent = userAgent;
        httpDataSourceFactory.setDefaultRequestProperties(headersR);

		// type is matched against ExoPlayer's C content types, and any value other than DASH or
		// HLS falls back to progressive.
		switch (type) {
			case C.TYPE_DASH:
				return new DashMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
			case C.TYPE_HLS:
				// Only HLS gets the LoadErrorPolicy.
				return new HlsMediaSource.Factory(dataSourceFactory).setLoadErrorHandlingPolicy(new LoadErrorPolicy()).createMediaSource(MediaItem.fromUri(uri));
			default:
				return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
        }
    }

    public final DataSource.Factory createDataSourceFactory() {
        Context appContext = context;
        if (httpDataSourceFactory == null) {
            OkHttpClient defaultClient = mediaClient;
            if (defaultClient == null) {
                defaultClient = new OkHttpClient.Builder().build();
				}
            httpDataSourceFactory = new OkHttpSource.HttpDataSourceFactory(defaultClient);
		}
        return new DefaultDataSourceFactory(appContext, httpDataSourceFactory);
    }
}
