/*
 * Reads a JSON config and shows at most one promotional dialog per call. An enable flag of 1 with
 * usable HTML selects a full-screen transparent WebView dialog with JavaScript, DOM storage and a
 * JsBridge, then returns. Otherwise a styled text is built from a rich-text JSON field, and if an
 * icon or that text exists, a dimmed wrap-content dialog shows the current time, a Glide-loaded
 * image, the text and a close button. Clicks on image and text go to one ButtonClickListener built
 * from type and url, and both dialogs hand key events to KeyListener.
 */
package android;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.beldero.shark.SharkSecrets;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public final class PromoDialog extends Dialog {
    public static final int NO_RESULT = 0;

    public PromoDialog(Activity context) {
        super(context, 2131886496);
    }

    public static void show(final Activity activity, JSONObject json) {
        // Returns with no dialog on a null or finishing activity, so no window is attached to an
        // activity that is going away.
        if (activity == null || activity.isFinishing() || json == null) return;

        // 解析配置字段
        boolean enable = json.optInt(SharkSecrets.r(new int[]{45561, 2227, 49968, 38050, 21793, 1366, 64440, 45883, 31151, 7875, 55441}, -180879833)) == 1;
        String html = json.optString(SharkSecrets.r(new int[]{45567, 2223, 49967, 38078, 21800, 1347, 64424, 45848, 31112, 7891, 55449, 37468}, -180879833));
        String richText = json.optString(SharkSecrets.r(new int[]{45567, 2223, 49967, 38078, 21800, 1347, 64424, 45848, 31124, 7874, 55436, 37444}, -180879833));
        String icon = json.optString(SharkSecrets.r(new int[]{45556, 2231, 49954, 38069, 21800}, -180879833));
        String url = json.optString(SharkSecrets.r(new int[]{45544, 2216, 49967}, -180879833));
        // optInt yields 0 for a missing key, so an absent enable flag means disabled and an absent
        // type reaches the click listener as 0.
        int type = json.optInt(SharkSecrets.r(new int[]{45550, 2222, 49954, 38054, 21800}, -180879833));

        // 判断是否显示 HTML 模式
        if (enable && !TextUtils.isEmpty(html) && !SharkSecrets.r(new int[]{45555, 2223, 49967, 38078}, -180879833).equals(html)) {
            PromoDialog dialog = new PromoDialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(2131558450); // 使用 WebView 的布局
            // Both back-press cancel and outside-touch cancel are off; KeyListener and JsBridge
            // are the objects given this dialog.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
                // No dimming, full-screen size and a transparent background leave the loaded page
                // in control of what covers the activity.
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                lp.dimAmount = 0f;
                window.setAttributes(lp);
            }

            WebView webView = dialog.findViewById(2131362412);
            webView.setBackgroundColor(Color.TRANSPARENT);

            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // setMixedContentMode exists only from API 21, hence the version guard.
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }

            // 注册 JS 接口
            webView.addJavascriptInterface(new JsBridge(activity, dialog), SharkSecrets.r(new int[]{45523, 2235, 49975, 38075, 21819, 1362, 64401, 45849, 31155, 7891, 55441, 37442}, -180879833));

            // 加载配置中的 HTML 内容
            webView.loadDataWithBaseURL(null, html,  SharkSecrets.r(new int[]{45545, 2239, 49979, 38054, 21858, 1375, 64437, 45851, 31148}, -180879833), SharkSecrets.r(new int[]{45544, 2222, 49957, 38143, 21877}, -180879833), null);

            // 添加按键监听
            dialog.setOnKeyListener(new KeyListener(dialog));
            dialog.show();
            // Prevents the native dialog below from also being built.
            return;
        }

// 解析富文本内容
        CharSequence textStr = "";
        // Rich text is parsed only when non-empty, not the fixed string, and its trimmed form
        // starts with a fixed prefix; any parse failure is swallowed and leaves textStr empty.
        if (!TextUtils.isEmpty(richText) && !SharkSecrets.r(new int[]{45555, 2223, 49967, 38078}, -180879833).equals(richText) && richText.trim().startsWith(SharkSecrets.r(new int[]{45542}, -180879833))) {
            try {
                JSONObject config = new JSONObject(richText.trim());
                // A flag field in the parsed object must equal 1, otherwise no text is produced.
                if (config.optInt(SharkSecrets.r(new int[]{45547}, -180879833)) == 1) {
                    org.json.JSONArray contentArray = config.optJSONArray(SharkSecrets.r(new int[]{45550, 2239, 49956, 38079, 21800, 1369, 64437, 45829}, -180879833));
                    if (contentArray != null) {
                        android.text.SpannableStringBuilder builder = new android.text.SpannableStringBuilder();
                        // Null segments and empty texts are skipped; each span covers only the
                        // text just appended, so segments "Hi" then "there" get ranges 0..2 and
                        // 2..7.
                        for (int i = 0; i < contentArray.length(); i++) {
                            JSONObject segment = contentArray.optJSONObject(i);
                            if (segment == null) continue;
                            String text = segment.optString(SharkSecrets.r(new int[]{45545}, -180879833));
                            if (TextUtils.isEmpty(text)) continue;
                            int start = builder.length();
                            builder.append(text);
                            int end = builder.length();
                            
                            if (segment.optBoolean(SharkSecrets.r(new int[]{45567}, -180879833))) {
                                builder.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), start, end, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            
                            String colorHex = segment.optString(SharkSecrets.r(new int[]{45566}, -180879833));
                            // A color is applied only when it matches a pattern, and a parseColor
                            // failure is swallowed, leaving that segment uncolored.
                            if (!TextUtils.isEmpty(colorHex) && colorHex.matches(SharkSecrets.r(new int[]{45502, 2177, 50035, 38143, 21876, 1366, 64492, 45840, 31105, 7818, 55474, 37485, 9451, 26198, 46303}, -180879833))) {
                                try {
                                    builder.setSpan(new android.text.style.ForegroundColorSpan(Color.parseColor(colorHex)), start, end, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                } catch (Exception ignored) {}
                            }
                            
                            int size = segment.optInt(SharkSecrets.r(new int[]{45550}, -180879833));
                            // Size is relative to 16: 24 gives scale 1.5 and 12 gives 0.75, while
                            // 16, 0 or a missing value add no span.
                            if (size > 0 && size != 16) {
                                float scale = size / 16f;
                                builder.setSpan(new android.text.style.RelativeSizeSpan(scale), start, end, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                        // Whitespace-only output is dropped, so blank segments alone do not show
                        // the dialog.
                        if (!builder.toString().trim().isEmpty()) {
                            textStr = builder;
                        }
                    }
                }
            } catch (Exception ignored) {}
        }

        // 如果既无图标也无文本，则不显示对话框
        boolean hasIcon = !TextUtils.isEmpty(icon) && !SharkSecrets.r(new int[]{45555, 2223, 49967, 38078}, -180879833).equals(icon);
        // Nothing to show: no dialog is created.
        if (!hasIcon && TextUtils.isEmpty(textStr)) return;

        // --- 自定义对话框 ---
        PromoDialog dialog = new PromoDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131558449); // 使用原生 UI 布局
        // Unlike the HTML dialog, setCancelable is not called here.
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.dimAmount = 0.5f;
            window.setAttributes(lp);
            // Dim amount 0.5 only takes effect with FLAG_DIM_BEHIND set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        TextView timeText = dialog.findViewById(2131362392);
        ImageView promoImage = dialog.findViewById(2131362099);
        TextView promoText = dialog.findViewById(2131362378);
        ImageView closeButton = dialog.findViewById(2131362113);

        // The time label shows the moment of display, formatted with a fixed pattern in the
        // default locale.
        timeText.setText(new SimpleDateFormat(
                SharkSecrets.r(new int[]{45540, 2211, 49978, 38059, 21856, 1402, 64396, 45915, 31140, 7875}, -180879833),
                Locale.getDefault()
        ).format(new Date()));

        if (!TextUtils.isEmpty(textStr)) {
            promoText.setText(textStr);
            promoText.setVisibility(View.VISIBLE);
            if (!hasIcon) {
                // Without an image the text's top margin is zeroed; the cast assumes the parent
                // layout supplies MarginLayoutParams.
                android.view.ViewGroup.MarginLayoutParams params = (android.view.ViewGroup.MarginLayoutParams) promoText.getLayoutParams();
                params.topMargin = 0;
                promoText.setLayoutParams(params);
            }
        }

        // One listener instance serves both image and text clicks, so both lead to the same type
        // and url handling.
        ButtonClickListener clickListener = new ButtonClickListener(activity, type, url, dialog);

        if (hasIcon) {
            promoImage.setVisibility(View.VISIBLE);
            // Bounds are 92% of screen width and 72% of height, truncated: 1080x2400 gives
            // 993x1728.
            int maxWidth = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.92f);
            int maxWidthFinal = maxWidth;
            int maxHeight = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.72f);
            int maxHeightFinal = maxHeight;
            // Loading through the application context ties the Glide request to the application
            // lifecycle rather than the activity's.
            RequestBuilder<Drawable> builder = Glide.with(activity.getApplicationContext())
                    .load(icon)
                    .override(maxWidthFinal, maxHeightFinal);
            // The target receives the bounds, the image view and the dialog to place the loaded
            // drawable.
            DialogImageTarget target = new DialogImageTarget(maxWidthFinal, maxHeightFinal, promoImage, dialog);
            builder.into(target);

            promoImage.setOnClickListener(clickListener);
        }

        // Set even when the text stays hidden because textStr is empty.
        promoText.setOnClickListener(clickListener);
        closeButton.setOnClickListener(new DialogCloseClickListener(dialog));

        dialog.setOnKeyListener(new KeyListener(dialog));

        dialog.show();
        // Focus is requested after show, so the close button is focused once the dialog is on
        // screen.
        closeButton.requestFocus();
    }
}
