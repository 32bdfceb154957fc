/*
 * Invokes one named function on a QuickJS spider object and blocks until its outcome is known.
 * Each outcome (a missing function, a plain value, a thrown error or a then-able result) is routed
 * into a fresh JsCallbacks ResultHolder. call then waits on that holder's latch before returning
 * its value or rethrowing its error.
 */
package android;

import com.whl.quickjs.wrapper.JSFunction;
import com.whl.quickjs.wrapper.JSObject;

import java.util.concurrent.Callable;

public final class JsFunctionTask implements Callable<Object> {
    public final QuickJsSpider owner;
    public final String functionName;
    public final Object[] args;

    public JsFunctionTask(QuickJsSpider owner, String functionName, Object[] args) {
        this.owner = owner;
        this.functionName = functionName;
        this.args = args;
    }

    @Override
    public final Object call() throws Exception {
        JSObject jsObject = this.owner.spiderObject;
        JsCallbacks callback = new JsCallbacks();
        JSFunction jsFunction = jsObject.getJSFunction(this.functionName);
        JsCallbacks.ResultHolder holder;
        if (jsFunction == null) {
            callback.result.setResult(null);
            holder = callback.result;
        } else {
            try {
                Object result = jsFunction.call(this.args);
                // A JSObject that has a then function is handled as a promise, so its result
                // arrives later through the attached callbacks; the latch wait below is what keeps
                // call from returning before that.
                if (result instanceof JSObject) {
                    JSObject jsObject1 = (JSObject) result;
                    JSFunction thenFunction = jsObject1.getJSFunction("then");
                    if (thenFunction == null) {
                        callback.result.setResult(jsObject1);
                    } else {
                        callback.callWithRelease(thenFunction, callback.resultCallback);
                        callback.callWithRelease(jsObject1.getJSFunction("catch"), callback.errorCallback);
                    }
                } else {
                    callback.result.setResult(result);
                }
            } catch (Throwable e) {
                try {
                    JsCallbacks.ResultHolder holder4 = callback.result;
                    // The error is stored before the countdown, so the code waiting below always
                    // sees it once released.
                    holder4.error = e;
                    holder4.latch.countDown();
                } catch (Throwable e1) {
                    jsFunction.release();
                    throw e1;
                }
            }
            // On every non-throwing path the function is released exactly once here, before the
            // wait.
            jsFunction.release();
            holder = callback.result;
        }
        holder.latch.await();
        Throwable error = holder.error;
        if (error != null) {
            if (error instanceof Exception) {
                throw (Exception) error;
            }
            // Throwables that are not Exceptions, such as Errors, are wrapped because call may
            // only declare Exception.
            throw new Exception(holder.error);
        }
        return holder.value;
    }
}
