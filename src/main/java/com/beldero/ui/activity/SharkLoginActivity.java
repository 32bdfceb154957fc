/*
 * Builds the QR-code login screen. init finds the views, draws a radial halo behind the QR frame,
 * adds three numbered step rows and starts a pulsing status icon. It then either shows a finished
 * state when AppUtils.hasStoredUrl() is true, or calls showQrPrompt and fetchQrCode. fetchQrCode requests JSON
 * through ApiParser.loadConfig; its callback turns the returned link into a QR bitmap and posts a LoginPollTask on
 * mainHandler two seconds later. requestToken is a shared generation counter that every fetch, the
 * finished branch and onDestroy increment, so any callback that carries an older requestId is
 * dropped.
 */
package com.beldero.ui.activity;

import android.ApiParser;
import android.AppUtils;
import android.ViewStyleUtils;
import android.LoginQrStarter;
import android.LoginPollTask;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.QrCodeEncoder;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.LoginConfigCallback;
import android.text.TextUtils;
import android.util.TypedValue;
import android.PathRequestCallback;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldero.R;
import com.beldero.base.BaseActivity;
import com.beldero.shark.SharkSecrets;
import com.beldero.ui.tv.DeerView;

import me.jessyan.autosize.utils.AutoSizeUtils;

import okhttp3.OkHttpClient;

/**
 * 扫码登录界面：显示二维码及操作步骤。
 */
public class SharkLoginActivity extends BaseActivity {

    public static final int STATE_NONE = 0;

    public ImageView qrImage;
    public View loadingView;
    public TextView statusText;
    public TextView hintText;
    public TextView loginButton;
    public TextView qrButton;
    public TextView retryButton;

    /**
     * Posts to the main looper. onDestroy removes all of its callbacks, so a pending delayed
     * LoginPollTask cannot run after the screen is gone.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Cleared before each fetch and filled from the response, so it never holds a value from an
     * earlier request.
     */
    public String token = "";
    /**
     * Generation counter for fetches. Fetch A takes id 1; a retry starts fetch B with id 2; A's
     * late callback then sees 1 != 2 and returns without touching the views.
     */
    public int requestToken = 0;
    public boolean requestPending = false;
    /**
     * Set in onDestroy and checked first in the fetch callback, before any view is touched.
     */
    public boolean destroyed = false;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_shark_login;
    }

    @Override
    public final void init() {
        qrImage = findViewById(R.id.qr_image);
        loadingView = findViewById(R.id.qr_loading);
        hintText = findViewById(R.id.qr_hint);
        statusText = findViewById(R.id.login_status);
        loginButton = findViewById(R.id.btn_login);
        qrButton = findViewById(R.id.btn_qr);
        retryButton = findViewById(R.id.btn_retry);
        ViewStyleUtils.setTintedCompoundDrawable(loginButton, R.drawable.tv_ic_image_search, 20);
        ViewStyleUtils.setTintedCompoundDrawable(qrButton, R.drawable.tv_ic_qr, 20);
        ViewStyleUtils.setTintedCompoundDrawable(retryButton, R.drawable.tv_ic_refresh, 20);

        // The radial gradient has a radius of 380 mm, converted to pixels, and fades between the
        // two colours that ViewStyleUtils.withAlpha derives from ViewStyleUtils.getThemeColorPrimary(this) with factors 0.22 and 0.
        GradientDrawable halo = new GradientDrawable();
        halo.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        halo.setGradientRadius(AutoSizeUtils.mm2px(this, 380));
        halo.setColors(new int[]{
                ViewStyleUtils.withAlpha(ViewStyleUtils.getThemeColorPrimary(this), 0.22f),
                ViewStyleUtils.withAlpha(ViewStyleUtils.getThemeColorPrimary(this), 0f)
        });
        findViewById(R.id.qr_frame).setBackground(halo);

        LinearLayout stepsView = findViewById(R.id.login_steps);
        String[] steps = {
                SharkSecrets.r(new int[]{45919, 14155, 49561, 37753, 31702, 4898, 43868, 36840, 34606, 8669, 53102, 49836, 17472, 1665, 54339}, 1442678125),
                SharkSecrets.r(new int[]{24279, 14638, 37854, 38482, 17240, 21931, 25692, 41822, 19106, 12348, 12727, 37066, 2561, 25754}, 1442678125),
                SharkSecrets.r(new int[]{35573, 14733, 65076, 48100, 31568, 6994, 58193, 11499, 20089, 7293, 57183, 48299, 15471, 36181, 41544, 54287}, 1442678125)
        };
        // Each step becomes a horizontal row: a 34 mm square badge showing i + 1 (so 1 to 3) and
        // the step text with a 16 mm left margin. Only rows after the first get a 16 mm top
        // margin, so the first row sits flush.
        for (int i = 0; i < steps.length; i++) {
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView number = new TextView(this);
            number.setText(String.valueOf(i + 1));
            number.setGravity(Gravity.CENTER);
            number.setBackgroundResource(R.drawable.tv_shape_step_number);
            number.setTextColor(ViewStyleUtils.getThemeColorPrimary(this));
            number.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.mm2px(this, 16));
            number.setTypeface(null, Typeface.BOLD);
            int circle = AutoSizeUtils.mm2px(this, 34);
            row.addView(number, new LinearLayout.LayoutParams(circle, circle));
            TextView text = new TextView(this);
            text.setText(steps[i]);
            text.setTextColor((ViewStyleUtils.resolveAttrData(this, R.attr.tvText)));
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.mm2px(this, 19));
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            textParams.leftMargin = AutoSizeUtils.mm2px(this, 16);
            row.addView(text, textParams);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                params.topMargin = AutoSizeUtils.mm2px(this, 16);
            }
            stepsView.addView(row, params);
        }

        // The icon fades from alpha 1 to 0.25 in 800 ms and back, repeating forever, so one full
        // pulse takes 1.6 s.
        AlphaAnimation breathe = new AlphaAnimation(1f, 0.25f);
        breathe.setDuration(800);
        breathe.setRepeatMode(Animation.REVERSE);
        breathe.setRepeatCount(Animation.INFINITE);
        findViewById(R.id.status_icon).startAnimation(breathe);

        // The login button only refetches. The retry button also calls AppUtils.clearConfig, shows a toast and
        // restores the prompt layout before fetching.
        loginButton.setOnClickListener(v -> fetchQrCode());
        // If ApiParser.authToken is non-empty, it goes straight to the new LoginQrStarter. Otherwise a
        // LoginConfigCallback wrapping that helper is handed to ApiParser.loadConfig, and the handler returns either way.
        qrButton.setOnClickListener(v -> {
            statusText.setText(SharkSecrets.r(new int[]{47727, 16227, 8293, 42901, 28228, 6903}, 1442678125));
            LoginQrStarter loginHelper = new LoginQrStarter(SharkLoginActivity.this);
            if (!TextUtils.isEmpty(ApiParser.authToken)) {
                loginHelper.onConfig(ApiParser.authToken, null);
                return;
            }
            ApiParser.loadConfig(new LoginConfigCallback(loginHelper));
        });
        retryButton.setOnClickListener(v -> {
            AppUtils.clearConfig();
            Toast.makeText(SharkLoginActivity.this, SharkSecrets.r(new int[]{28104, 6525, 4894}, -427756924), Toast.LENGTH_SHORT).show();
            showQrPrompt();
            fetchQrCode();
        });

        // Incrementing requestToken here makes any fetch already in flight ignore its result. The
        // QR image, token and loader are cleared and the retry button replaces the login button.
        // The method returns before any fetch starts.
        if (AppUtils.hasStoredUrl()) {
            requestToken++;
            token = "";
            qrImage.setImageBitmap(null);
            loadingView.setVisibility(View.GONE);
            hintText.setText(AppUtils.getConfigUrl());
            ((TextView) findViewById(R.id.login_title)).setText(SharkSecrets.r(new int[]{24277, 15291, 55015, 32133, 26670, 5085, 50181}, 1442678125));
            ((DeerView) findViewById(R.id.login_deer)).setDeer(R.drawable.tv_bottom_nav_home_outline);
            statusText.setText(SharkSecrets.r(new int[]{36094, 7728, 64647, 2895, 26163, 11075, 65533, 46809, 18489, 61150, 59156, 32998}, 1442678125));
            loginButton.setVisibility(View.GONE);
            retryButton.setVisibility(View.VISIBLE);
            qrButton.requestFocus();
            return;
        }

        showQrPrompt();
        fetchQrCode();
    }

    /**
     * Undoes the finished-state layout: restores the title and deer, swaps the retry button back
     * to the login button, clears the hint and moves focus to the login button.
     */
    public final void showQrPrompt() {
        ((TextView) findViewById(R.id.login_title)).setText(SharkSecrets.r(new int[]{45895, 3953, 49593, 35906, 51920, 11174, 61493, 42396, 17924}, 1442678125));
        ((DeerView) findViewById(R.id.login_deer)).setDeer(R.drawable.tv_bottom_nav_settings);
        loginButton.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        hintText.setText("");
        loginButton.requestFocus();
    }

    @Override
    public final void onDestroy() {
        // destroyed and requestToken are set before the handler is cleared, so a network callback
        // that arrives afterwards still stops at its guard.
        destroyed = true;
        requestToken++;
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public final void fetchQrCode() {
        // Pre-increment, so this request's id equals the counter's new value until another fetch
        // or onDestroy moves it on.
        final int requestId = ++requestToken;
        requestPending = false;
        token = "";
        statusText.setText(SharkSecrets.r(new int[]{47727, 16227, 8293, 42901, 31568, 6994, 58193}, 1442678125));
        hintText.setText("");
        qrImage.setImageBitmap(null);
        loadingView.setVisibility(View.VISIBLE);
        findViewById(R.id.qr_error).setVisibility(View.GONE);

        // A Settings.Secure value is read; a fixed fallback is used when it is empty. The URL ends
        // with the current milliseconds, so two requests never share the same URL.
        String androidId = Settings.Secure.getString(getContentResolver(),
                SharkSecrets.r(new int[]{53613, 26661, 41910, 62513, 13747, 26063, 39732, 54200, 6456, 32338}, 1442678125));
        if (TextUtils.isEmpty(androidId)) androidId = SharkSecrets.r(new int[]{53624, 26685}, 1442678125);
        String url = SharkSecrets.r(new int[]{53624, 26685, 41983}, 1442678125) + androidId
                + SharkSecrets.r(new int[]{53537}, 1442678125) + System.currentTimeMillis();

        OkHttpClient httpClient = ApiParser.httpClient;
        // The callback runs its view updates directly; the guard on destroyed and requestToken
        // stops a stale or late response from overwriting a newer state.
        ApiParser.loadConfig(new PathRequestCallback(url, (json, error) -> {
            // 界面已销毁或已发起新请求时忽略旧回调
            if (destroyed || requestId != requestToken) return;
            // A non-null error, or a null body, shows qr_error and the error text. A fixed message
            // is shown only when error is null.
            if (error != null || json == null) {
                loadingView.setVisibility(View.GONE);
                findViewById(R.id.qr_error).setVisibility(View.VISIBLE);
                statusText.setText(error != null ? error : SharkSecrets.r(new int[]{23461, 53914, 8182, 46033, 41519, 63666, 53840, 59598, 22147, 59428, 6640}, 566637761));
                return;
            }
            // optString returns an empty string for missing keys. When the link field is empty, a
            // link is assembled from the token and serverIp, either of which may be empty.
            token = json.optString(SharkSecrets.r(new int[]{5469, 44039, 26516, 12301, 61852, 41463}, 566637761));
            String serverIp = json.optString(SharkSecrets.r(new int[]{5466, 44038, 26520, 12308, 61837, 41408, 24346, 6054, 56593}, 566637761));
            String loginUrl = json.optString(SharkSecrets.r(new int[]{5464, 44060, 26531, 12291, 61825, 41463}, 566637761));
            if (TextUtils.isEmpty(loginUrl))
                loginUrl = SharkSecrets.r(new int[]{5466, 44045, 26518, 12296, 61891, 41388, 24410, 6062, 56603, 47732, 31785, 14058, 32795, 49824, 4223, 20252, 34296, 52709, 19321, 36766}, 566637761) + token + SharkSecrets.r(new int[]{5391, 44045, 26520, 12290, 61852, 41406}, 566637761) + serverIp;
            // The QR image is whatever Bitmap QrCodeEncoder.encode returns for the chosen link.
            Bitmap bitmap = QrCodeEncoder.encode(loginUrl);
            qrImage.setImageBitmap(bitmap);
            loadingView.setVisibility(View.GONE);
            // The hint shows the server address with a prefix only when serverIp is non-empty;
            // otherwise it stays blank.
            hintText.setText(TextUtils.isEmpty(serverIp) ? "" : SharkSecrets.r(new int[]{25284, 54383, 26583, 12358}, 566637761) + serverIp);
            statusText.setText(SharkSecrets.r(new int[]{28256, 62443, 1436, 18535, 53727}, 566637761));

            // Passes the same requestId on, so the follow-up task belongs to this request's
            // generation.
            scheduleRetry(SharkLoginActivity.this, requestId);
        }));
    }

    // 2 秒后继续处理本次请求
    public static void scheduleRetry(SharkLoginActivity activity, int requestId) {
        // Being static, it takes the activity explicitly. The posted LoginPollTask is removed by
        // onDestroy's removeCallbacksAndMessages(null) if it has not run yet.
        activity.mainHandler.postDelayed(new LoginPollTask(activity, requestId), 2000L);
    }
}
