/*
 * Wraps one reflected method and its target, so a script call runs method.invoke(target, args);
 * any throwable, including one from the method itself, becomes a null result.
 */
package android;

import com.whl.quickjs.wrapper.JSCallFunction;

import java.lang.reflect.Method;

public final class MethodCallFunction implements JSCallFunction {
    public final Method method;
    public final Object target;

    public MethodCallFunction(Method method, Object target) {
        this.method = method;
        this.target = target;
    }

    @Override
    public final Object call(Object... args) {
        try {
            return method.invoke(target, args);
        } catch (Throwable e) {
            return null;
        }
    }
}
