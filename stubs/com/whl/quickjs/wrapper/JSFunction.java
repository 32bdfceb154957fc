/*
 * Stand-in for the QuickJS wrapper's JSFunction (com.whl.quickjs.wrapper, served by no registry): a
 * JS function bound to the object it was read from, called through Rhino. Promise jobs that the
 * call queues run before call returns.
 */
package com.whl.quickjs.wrapper;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

public class JSFunction extends JSObject {
    private final org.mozilla.javascript.Function function;
    private final Scriptable thisObject;

    JSFunction(QuickJSContext context, org.mozilla.javascript.Function function, Scriptable thisObject) {
        super(context, function);
        this.function = function;
        this.thisObject = thisObject;
    }

    public Object call(Object... args) {
        Context cx = QuickJSContext.enter();
        try {
            Object result = function.call(cx, context.scope, thisObject, context.toJs(args));
            cx.processMicrotasks();
            return context.toJava(result);
        } finally {
            Context.exit();
        }
    }
}
