/*
 * Loads poster images into an ImageView through Glide and falls back to drawn placeholders when it
 * cannot. loadPoster first builds two 180x240 placeholders: the first character of a text, and a
 * centred logo. Both are memoized in the shared placeholderCache. isSpecialUrl then decides
 * whether to skip loading and show the text placeholder at once. Otherwise parseSourceUrl splits
 * the raw string into a bare URL plus header values and wraps them in a GlideUrl. Glide loads that
 * with rounded-corner options.
 */
package android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.beldero.base.App;
import com.beldero.shark.SharkSecrets;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public final class PosterLoader {
    /**
     * Both placeholder builders write here. A hit hands back the very same Drawable instance, so
     * every ImageView using a given key shares one object.
     */
    public static final HashMap<String, Drawable> placeholderCache = new HashMap<String, Drawable>();

    /**
     * Draws the first character of the text, centred on a rounded rectangle filled with a vertical
     * gradient. Empty text falls back to a fixed default string, and a radius of zero or less
     * becomes 1.
     */
    public static Drawable textPlaceholder(String text, float radius) {
        String safeText = TextUtils.isEmpty(text) ? SharkSecrets.decodeInts(new int[]{51193, 32417, 46378, 58041}, -1448473432) : text;
        float safeRadius = radius <= 0f ? 1f : radius;
        // Only this one char is drawn, and the key uses only it. So "Alpha" and "Apple" share
        // one cache entry.
        String char_ = safeText.substring(0, 1);
        // The key holds the first character, both dimensions and the radius cut to an int, so radii 4.2
        // and 4.9 both map to 4 and share one entry.
        String cacheKey = new StringBuilder(char_).append(SharkSecrets.decodeInts(new int[]{51167}, -1448473432)).append(180)
                .append(SharkSecrets.decodeInts(new int[]{51192}, -1448473432)).append(240)
                .append(SharkSecrets.decodeInts(new int[]{51167}, -1448473432)).append((int) safeRadius).toString();

        if (placeholderCache.containsKey(cacheKey)) {
            return placeholderCache.get(cacheKey);
        }

        Bitmap bitmap = Bitmap.createBitmap(180, 240, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The gradient runs from y=0 to y=240, the full bitmap height, and CLAMP holds the end
        // colours outside that span.
        paint.setShader(new LinearGradient(0, 0, 0, 240, -14473421, -15395042, Shader.TileMode.CLAMP));
        paint.setStyle(Paint.Style.FILL);
        RectF rect = new RectF(0, 0, 180, 240);
        canvas.drawRoundRect(rect, safeRadius, safeRadius, paint);
        // The shader is cleared so that the glyph is painted in the flat colour set next rather
        // than in the gradient.
        paint.setShader(null);
        paint.setColor(-11906976);
        paint.setFakeBoldText(true);
        // The size is 0.42 of the shorter side: min(180, 240) = 180, giving 75.6 px.
        paint.setTextSize(Math.min(180, 240) * 0.42f);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // FontMetrics top is negative and bottom positive, so this centres the glyph box
        // vertically. With top=-70 and bottom=18 the baseline is (240-18+70)/2 = 146.
        float textY = (240f - fm.bottom - fm.top) / 2f;
        // x = 90 is the horizontal middle, and Align.CENTER centres the glyph on it.
        canvas.drawText(char_, 90f, textY, paint);
        Drawable result = new BitmapDrawable(App.instance.getResources(), bitmap);
        placeholderCache.put(cacheKey, result);
        return result;
    }

    /**
     * Returns the raw string unchanged when it starts with one fixed prefix. Otherwise each
     * optional segment is the text after its marker, up to the next separator. Returns null when
     * the part before the first separator is empty. A null rawUrl throws at startsWith.
     */
    public static Object parseSourceUrl(String rawUrl) {
        if (rawUrl.startsWith(SharkSecrets.decodeInts(new int[]{51172, 32422, 46378, 58030, 9066}, -1448473432))) {
            return rawUrl;
        }

        String headerJson = null;
        if (rawUrl.contains(SharkSecrets.decodeInts(new int[]{51136, 32399, 46395, 58030, 9012, 29519, 36270, 50456, 4064}, -1448473432))) {
            // [1] is the text after the first marker and [0] of the second split cuts it at the
            // next separator. String.split treats both markers as regular expressions.
            headerJson = rawUrl.split(SharkSecrets.decodeInts(new int[]{51136, 32399, 46395, 58030, 9012, 29519, 36270, 50456, 4064}, -1448473432))[1].split(SharkSecrets.decodeInts(new int[]{51136}, -1448473432))[0];
            try {
                // If the charset is unsupported, the exception is ignored and the undecoded text
                // is kept.
                headerJson = URLDecoder.decode(headerJson, SharkSecrets.decodeInts(new int[]{51157, 32403, 46360, 58082, 9064}, -1448473432));
            } catch (UnsupportedEncodingException e) {
            }
        }

        String cookie = null;
        if (rawUrl.contains(SharkSecrets.decodeInts(new int[]{51136, 32388, 46385, 58016, 9019, 29507, 36281, 50518}, -1448473432))) {
            cookie = rawUrl.split(SharkSecrets.decodeInts(new int[]{51136, 32388, 46385, 58016, 9019, 29507, 36281, 50518}, -1448473432))[1].split(SharkSecrets.decodeInts(new int[]{51136}, -1448473432))[0];
        }

        String referer = null;
        if (rawUrl.contains(SharkSecrets.decodeInts(new int[]{51136, 32402, 46381, 58026, 8994, 29447, 36253, 50444, 4024, 26836, 44701, 58384}, -1448473432))) {
            referer = rawUrl.split(SharkSecrets.decodeInts(new int[]{51136, 32402, 46381, 58026, 8994, 29447, 36253, 50444, 4024, 26836, 44701, 58384}, -1448473432))[1].split(SharkSecrets.decodeInts(new int[]{51136}, -1448473432))[0];
        }

        String origin = null;
        if (rawUrl.contains(SharkSecrets.decodeInts(new int[]{51136, 32405, 46395, 58025, 9013, 29528, 36281, 50457, 4064}, -1448473432))) {
            origin = rawUrl.split(SharkSecrets.decodeInts(new int[]{51136, 32405, 46395, 58025, 9013, 29528, 36281, 50457, 4064}, -1448473432))[1].split(SharkSecrets.decodeInts(new int[]{51136}, -1448473432))[0];
        }

        // A rawUrl that is empty or begins with the separator yields an empty first element here,
        // so the method returns null.
        String url = rawUrl.split(SharkSecrets.decodeInts(new int[]{51136}, -1448473432))[0];
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        LazyHeaders.Builder builder = new LazyHeaders.Builder();
        HashMap<String, String> headers = new HashMap<String, String>();

        // JSON headers go in first, so cookie, referer and origin put afterwards overwrite keys of
        // the same name. Malformed JSON, or a value whose getAsString throws, is swallowed;
        // entries added before the failure stay.
        if (!TextUtils.isEmpty(headerJson)) {
            try {
                JsonObject jsonObj = new Gson().fromJson(headerJson, JsonObject.class);
                for (String key : jsonObj.keySet()) {
                    putIfNotBlank(headers, key, jsonObj.get(key).getAsString());
                }
            } catch (Throwable t) {
            }
        }

        putIfNotBlank(headers, SharkSecrets.decodeInts(new int[]{51139, 32424, 46385, 58020, 9017, 29519}, -1448473432), cookie);
        if (!TextUtils.isEmpty(referer)) {
            putIfNotBlank(headers, SharkSecrets.decodeInts(new int[]{51157, 32436, 46395, 58045, 9085, 29547, 36283, 50446, 4019, 26830}, -1448473432), referer);
        }
        if (!TextUtils.isEmpty(origin)) {
            putIfNotBlank(headers, SharkSecrets.decodeInts(new int[]{51154, 32418, 46392, 58026, 8994, 29519, 36270}, -1448473432), origin);
        }

        // Each key replaces any earlier value with exactly one header, in HashMap iteration
        // order; supplying User-Agent under any letter case replaces the builder's default agent.
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.setHeader(entry.getKey(), entry.getValue());
        }
        return new GlideUrl(url, builder.build());
    }

    /**
     * Returning true means "do not load, show the text placeholder". Null, empty and
     * whitespace-only input are true. Beyond that, only URLs matching the prefix or containing the
     * marker are checked, for a query parameter named targetParam with an empty value.
     */
    public static boolean isSpecialUrl(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) return true;
        String url = imageUrl.trim();
        if (TextUtils.isEmpty(url)) return true;
        String targetParam = SharkSecrets.decodeInts(new int[]{51177, 32426, 46393}, -1448473432);
        if (url.startsWith(SharkSecrets.decodeInts(new int[]{51184, 32437, 46385, 58039, 9001, 29456, 36339, 50500}, -1448473432))
                || url.contains(SharkSecrets.decodeInts(new int[]{51119, 32439, 46380, 58016, 9000, 29523, 36323}, -1448473432))) {
            // The query is taken after the first character with code 63. If there is none,
            // everything after the prefix length is used instead.
            int queryStart = url.indexOf(63);
            String queryString = queryStart >= 0
                    ? url.substring(queryStart + 1)
                    : url.substring(SharkSecrets.decodeInts(new int[]{51184, 32437, 46385, 58039, 9001, 29456, 36339, 50500}, -1448473432).length());
            String[] queryParams = queryString.split(SharkSecrets.decodeInts(new int[]{51110}, -1448473432));
            for (String param : queryParams) {
                // Segments lacking character code 61 are skipped. A segment whose key equals
                // targetParam and whose value is empty returns true. Any non-empty value moves on
                // to the next segment.
                int eqIndex = param.indexOf(61);
                if (eqIndex >= 0 && targetParam.equals(param.substring(0, eqIndex))
                        && TextUtils.isEmpty(param.substring(eqIndex + 1))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Ignores a null or empty key or value. The value is trimmed only after the check, so "   "
     * passes and is stored as "". Keys are stored untrimmed.
     */
    public static void putIfNotBlank(Map<String, String> map, String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            map.put(key, value.trim());
        }
    }

    /**
     * Both placeholders are built, or fetched from the cache, on every call, even when the URL is
     * then rejected. A radius of zero or less becomes 1 before either is built.
     */
    public static void loadPoster(String url, ImageView imageView, int cornerRadius, String placeholderText) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (cornerRadius <= 0) cornerRadius = 1;
        String text = TextUtils.isEmpty(placeholderText) ? SharkSecrets.decodeInts(new int[]{51193, 32417, 46378, 58041}, -1448473432) : placeholderText;
        Drawable textPlaceholder = textPlaceholder(text, (float) cornerRadius);
        Drawable logoPlaceholder = logoPlaceholder((float) cornerRadius);

        // Rejected URLs never reach Glide; the view just gets the text placeholder.
        if (isSpecialUrl(url)) {
            imageView.setImageDrawable(textPlaceholder);
            return;
        }

        // RGB_565 uses 2 bytes per pixel instead of 4 but has no alpha. Centre-crop runs before
        // the rounded corners, so the corners are cut on the final cropped shape.
        RequestOptions options = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .dontAnimate()
                .transform(new CenterCrop(), new RoundedCornersTransform(cornerRadius));

        // parseSourceUrl may return null or the unchanged string, and either goes straight to
        // load. The text placeholder is passed both to error and to the ImageViewBitmapTarget.
        Glide.with(App.instance).asBitmap()
                .load(parseSourceUrl(url))
                .placeholder(logoPlaceholder)
                .error(textPlaceholder)
                .listener(new ImageViewBitmapTarget(imageView, ImageView.ScaleType.CENTER_CROP, textPlaceholder))
                .apply(options)
                .into(imageView);
    }

    /**
     * Centres the decoded logo unscaled on a transparent 180x240 bitmap. If decoding returns null,
     * the fully transparent bitmap is still wrapped and cached.
     */
    public static Drawable logoPlaceholder(float radius) {
        float safeRadius = radius <= 0f ? 1f : radius;
        String cacheKey = SharkSecrets.decodeInts(new int[]{51184, 32427, 46399, 58028, 9013, 29506, 36275, 50439, 4025, 26847, 44699, 58482}, -1448473432)
                + 180 + SharkSecrets.decodeInts(new int[]{51192}, -1448473432) + 240 + SharkSecrets.decodeInts(new int[]{51167}, -1448473432) + (int) safeRadius;

        if (placeholderCache.containsKey(cacheKey)) {
            return placeholderCache.get(cacheKey);
        }

        Bitmap bitmap = Bitmap.createBitmap(180, 240, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // drawable resource id
        Bitmap logoBitmap = BitmapFactory.decodeResource(App.instance.getResources(), 2131231063);
        if (logoBitmap != null) {
            // A 120 px wide logo gives left = 30. A logo larger than the canvas gets negative
            // offsets and is clipped at the edges.
            float left = (180 - logoBitmap.getWidth()) / 2.0f;
            float top = (240 - logoBitmap.getHeight()) / 2.0f;
            canvas.drawBitmap(logoBitmap, left, top, null);
        }

        Drawable result = new BitmapDrawable(App.instance.getResources(), bitmap);
        placeholderCache.put(cacheKey, result);
        return result;
    }
}
