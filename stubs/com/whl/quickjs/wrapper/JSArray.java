/*
 * Stand-in for the QuickJS wrapper's JSArray (com.whl.quickjs.wrapper, served by no registry): a
 * JS array of a QuickJSContext, here a Rhino NativeArray.
 */
package com.whl.quickjs.wrapper;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class JSArray extends JSObject {

    JSArray(QuickJSContext context, Scriptable array) {
        super(context, array);
    }

    public void set(Object value, int index) {
        Context.enter();
        try {
            ScriptableObject.putProperty(scriptable, index, context.toJs(value));
        } finally {
            Context.exit();
        }
    }
}
