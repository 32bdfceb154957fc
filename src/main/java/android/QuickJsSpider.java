/*
 * Adapts a QuickJS script to the Spider interface: each Spider call becomes a call to a named
 * function on spiderObject. Calls are submitted to one single-thread executor, so they run one at
 * a time in submission order. Maps, lists and strings are first turned into JS values by tasks on
 * that same executor, and only then is the function call queued. Failures anywhere are swallowed
 * and reported as null, false or an empty array. The bind helpers expose annotated Java methods to
 * scripts through reflection.
 */
package android;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.github.catvod.crawler.Spider;
import com.google.gson.Gson;
import com.whl.quickjs.wrapper.ContextSetter;
import com.whl.quickjs.wrapper.Function;
import com.whl.quickjs.wrapper.JSArray;
import com.whl.quickjs.wrapper.JSMethod;
import com.whl.quickjs.wrapper.JSObject;
import com.whl.quickjs.wrapper.QuickJSContext;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.json.JSONObject;

/**
 * QuickJs Spider 实现
 * 
 */
public final class QuickJsSpider extends Spider {

    public final String spiderName;
    public final Class<?> handlerClass;
    public final ExecutorService executor;
    public final String prefix;
    /**
     * Set once by destroy(); after that callJs returns null without queuing anything.
     */
    public final AtomicBoolean destroyed = new AtomicBoolean(false);
    /**
     * The script's spider object; callJs returns null while it is still null.
     */
    public JSObject spiderObject;
    /**
     * Chooses how init() prepares its argument: through a conversion task when true, by a JSON
     * check otherwise.
     */
    public boolean initialized;
    public QuickJSContext jsContext;
    public byte[] proxyData;
    /**
     * The source key sent to init as skey; defaultSiteKey (the prefix) stands in when it is empty.
     */
    public String siteKey;
    public String defaultSiteKey;

    public QuickJsSpider(String key, String spiderName, Class<?> handlerClass) throws Exception {
        // The prefix is "J" followed by the hex digest of the key, so it is tied to the spider
        // key.
        this.prefix = StringBuilders.of("J").append(UrlHasher.digestHex(key)).toString();
        this.siteKey = key;
        this.defaultSiteKey = this.prefix;
        this.executor = Executors.newSingleThreadExecutor();
        this.spiderName = spiderName;
        this.handlerClass = handlerClass;
        // Blocks until the init task has run; an exception from that task surfaces here wrapped in
        // an ExecutionException.
        try {
            submitTask(new InitCallable(this, 1)).get();
        } catch (Exception e) {
            this.executor.shutdownNow();
            throw e;
        }
    }

    public static byte[] proxyDataOf(QuickJsSpider spider) {
        return spider.proxyData;
    }

    @Override
    public final String homeContent(boolean shouldFilter) {
        try {
            return (String) callJs("home", shouldFilter);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final String homeVideoContent() {
        try {
            return (String) callJs("homeVod");
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final String categoryContent(String type, String pg, boolean shouldFilter, HashMap<String, String> extend) {
        try {
            // The extend map is converted to a JS object on the executor before the call is queued
            // behind it.
            JSObject extendObj = (JSObject) submitTask(new JsArgsCallable(this, extend, 1)).get();
            return (String) callJs("category", type, pg, shouldFilter, extendObj);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final String detailContent(List<String> ids) {
        try {
            // Only the first id is sent; an empty list throws inside the try and yields null.
            return (String) callJs("detail", ids.get(0));
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final String searchContent(String key, boolean shouldFilter) {
        try {
            return (String) callJs("search", key, shouldFilter);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final String playerContent(String flag, String id, List<String> vipFlags) {
        try {
            JSArray vipFlagsArr = (JSArray) submitTask(new JsArgsCallable(this, vipFlags, 0)).get();
            return (String) callJs("play", flag, id, vipFlagsArr);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final String liveContent(String url) {
        try {
            return (String) callJs("live", url);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final boolean isVideoFormat(String url) {
        try {
            // callJs returns null when destroyed or not yet set up; unboxing that null throws, and
            // the catch turns it into false.
            return (boolean) callJs("isVideo", url);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final boolean manualVideoCheck() {
        try {
            return (boolean) callJs("sniffer");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Cancels queued and running requests tagged js_okhttp_tag on the OkHttpClientHolder client
     * and through OkHttpHolder, then resets the holder client; any exception is ignored.
     */
    @Override
    public final void cancelByTag() {
        try {
            {
                OkHttpClient client = OkHttpClientHolder.CLIENT;
                if (client != null) {
                    for (Call call : client.dispatcher().queuedCalls()) {
                        if ("js_okhttp_tag".equals(call.request().tag())) call.cancel();
                    }
                    for (Call call : OkHttpClientHolder.CLIENT.dispatcher().runningCalls()) {
                        if ("js_okhttp_tag".equals(call.request().tag())) call.cancel();
                    }
                }
            }
            OkHttpHolder.InstanceHolder.INSTANCE.cancelTag("js_okhttp_tag");
            OkHttpClientHolder.reset();
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public final String action(String action) {
        try {
            return (String) callJs("action", action);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final void destroy() {
        // compareAndSet lets only the first call proceed, so teardown is queued at most once.
        if (!this.destroyed.compareAndSet(false, true)) return;

        try {
            // If the executor refuses the teardown task by throwing, it is shut down at once
            // instead.
            this.executor.submit(new DeferredTask(this, 0));
        } catch (Throwable e) {
            this.executor.shutdownNow();
        }
    }

    @Override
    public final void init(Context context, String extend) {
        try {
            if (initialized) {
                // Once initialised, extend is converted by a task on the executor before being
                // passed to init.
                callJs("init", submitTask(new ProxyCallTask(this, extend, 0)).get());
            } else {
                // Before initialisation, a string that parses as a JSONObject is passed as a
                // parsed JS value and anything else as the raw string: "{\"a\":1}" goes in parsed,
                // while "abc" and "[1]" stay strings.
                Object param = extend;
                boolean isJson = false;
                try {
                    new JSONObject(extend);
                    isJson = true;
                } catch (Exception e) {
                    isJson = false;
                }
                if (isJson) {
                    param = submitTask(() -> jsContext.parse(extend)).get();
                }
                callJs("init", param);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public final Object[] proxyLocal(Map<String, String> params) {
        try {
            // Requests marked from=catvod go through the script's proxy function; all others are
            // handled by a proxy task.
            if ("catvod".equals(params.get("from"))) {
                return buildProxyResponse(params);
            }
            return (Object[]) submitTask(new ProxyCallTask(this, params, 2)).get();
        } catch (Exception e) {
            return new Object[0];
        }
    }

    /**
     * Builds a three-element result of status, content type and body stream from the JSON that the
     * script's proxy function returns, parsed into a ProxyResponse. The status is always 200, and
     * an empty mime type becomes application/octet-stream. A response type of 2 means the body is
     * Base64 and is decoded; any other type sends the body string's bytes in the platform default
     * charset.
     */
    public final Object[] buildProxyResponse(Map<String, String> params) throws Exception {
        String url = params.get("url");
        String header = params.get("header");
        JSArray urlArr = (JSArray) submitTask(new JsArgsCallable(this, url, 2)).get();
        // The header conversion task is queued before callJs, so it runs first on the single
        // thread, and get() waits for its result.
        Future<?> callJsTask = submitTask(new ProxyCallTask(this, header, 1));
        String json = (String) callJs("proxy", urlArr, callJsTask.get());
        ProxyResponse response = new Gson().fromJson(json, ProxyResponse.class);
        String mimeType = response.getMimeType();
        String contentType = TextUtils.isEmpty(mimeType) ? "application/octet-stream" : mimeType;
        Object[] result = new Object[3];
        result[0] = 200;
        result[1] = contentType;
        if (response.getType() == 2) {
            byte[] bytes = Base64.decode(response.getBody(), Base64.DEFAULT);
            result[2] = new ByteArrayInputStream(bytes);
        } else {
            result[2] = new ByteArrayInputStream(response.getBody().getBytes());
        }
        return result;
    }


    /**
     * Counts null or empty text as empty, and also text that, after trimming and dropping a
     * leading byte-order mark, starts with "<", {"code":404, "404" or "not found", ignoring case.
     * For example, "  <html>" and "Not Found" count as empty, while "[]" does not.
     */
    public final boolean isEmptyResponse(String content) {
        if (TextUtils.isEmpty(content)) return true;
        String trimmed = content.trim();
        if (trimmed.startsWith("\uFEFF")) {
            trimmed = trimmed.substring(1).trim();
        }
        String lower = trimmed.toLowerCase();
        return lower.startsWith("<") || lower.startsWith("{\"code\":404") || lower.startsWith("404") || lower.startsWith("not found");
    }

    public final <T> Future<T> submitTask(Callable<T> callable) {
        return this.executor.submit(callable);
    }

    /**
     * Runs the named script function on the executor and waits. It returns null when destroyed,
     * before spiderObject exists, or when the task fails or the wait is interrupted.
     */
    public final Object callJs(String functionName, Object... args) {
        if (destroyed.get() || spiderObject == null) return null;
        try {
            return submitTask(new JsFunctionTask(this, functionName, args)).get();
        } catch (InterruptedException | ExecutionException e) {
            e.toString();
            return null;
        }
    }

    public final JSObject newJsObject() {
        return jsContext.createNewJSObject();
    }

    public final void setProperty(JSObject obj, String name, Object value) {
        jsContext.setProperty(obj, name, value);
    }



    public final boolean isJsMethod(Method method) {
        return method.isAnnotationPresent(Function.class) || method.isAnnotationPresent(JSMethod.class);
    }

    /**
     * The Function annotation's name wins when it is non-empty; a method marked only with JSMethod
     * keeps its Java name.
     */
    public final String getJsName(Method method) {
        Function funcAnnotation = method.getAnnotation(Function.class);
        if (funcAnnotation != null && !TextUtils.isEmpty(funcAnnotation.name())) {
            return funcAnnotation.name();
        }
        return method.getName();
    }

    /**
     * getMethods covers public methods, inherited ones included; each annotated one becomes a
     * ReflectiveCallFunction on the given instance.
     */
    public final void bindClassMethods(Class<?> clazz, JSObject jsObject, Object instance) {
        Method[] methods = clazz.getMethods();
        for (Method method : methods) {
            if (isJsMethod(method)) {
                String methodName = getJsName(method);
                setProperty(jsObject, methodName, new MethodCallFunction(method, instance));
            }
        }
    }

    /**
     * Each declared member class needs a constructor taking the outer class, and the outer class
     * needs one taking a QuickJSContext; a missing one makes the whole call throw. A fresh outer
     * instance is made for every inner class. The inner instance's methods are bound onto a new JS
     * object, which is set on parentObj under the inner class's simple name.
     */
    public final void bindInnerClasses(Class<?> clazz, JSObject parentObj) throws Throwable {
        for (Class<?> innerClass : clazz.getDeclaredClasses()) {
            Constructor<?> innerCtor = innerClass.getDeclaredConstructor(clazz);
            Object outerInstance = clazz.getDeclaredConstructor(QuickJSContext.class).newInstance(jsContext);
            Object innerInstance = innerCtor.newInstance(outerInstance);
            JSObject innerJsObject = newJsObject();
            bindClassMethods(innerClass, innerJsObject, innerInstance);
            setProperty(parentObj, innerClass.getSimpleName(), innerJsObject);
        }
    }

    /**
     * ContextSetter methods are called with jsContext first, with failures ignored, so the
     * instance holds the context before any of its methods are exposed as MethodCallFunction
     * properties.
     */
    public final void bindMethods(JSObject jsObj, Object instance) {
        Method[] classMethods = instance.getClass().getMethods();
        for (Method method : classMethods) {
            if (method.isAnnotationPresent(ContextSetter.class)) {
                try {
                    method.invoke(instance, jsContext);
                } catch (Throwable e) {
                    // ignore
                }
            }
        }

        Method[] allMethods = instance.getClass().getMethods();
        for (Method method : allMethods) {
            if (isJsMethod(method)) {
                String name = getJsName(method);
                setProperty(jsObj, name, new MethodCallFunction(method, instance));
            }
        }
    }



}
