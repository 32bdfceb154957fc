/*
 * Stand-in for the QuickJS wrapper's JSObject (com.whl.quickjs.wrapper, served by no registry): a
 * JS object of a QuickJSContext, here a Rhino Scriptable.
 */
package com.whl.quickjs.wrapper;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class JSObject {
    final QuickJSContext context;
    final Scriptable scriptable;

    JSObject(QuickJSContext context, Scriptable scriptable) {
        this.context = context;
        this.scriptable = scriptable;
    }

    public Object getProperty(String name) {
        Context.enter();
        try {
            return context.toJava(ScriptableObject.getProperty(scriptable, name));
        } finally {
            Context.exit();
        }
    }

    /** The named property when it is an object, else null. */
    public JSObject getJSObject(String name) {
        Object value = getProperty(name);
        return value instanceof JSObject ? (JSObject) value : null;
    }

    /** The named property as a function called on this object, or null when it is no function. */
    public JSFunction getJSFunction(String name) {
        Context.enter();
        try {
            Object value = ScriptableObject.getProperty(scriptable, name);
            return value instanceof org.mozilla.javascript.Function
                    ? new JSFunction(context, (org.mozilla.javascript.Function) value, scriptable) : null;
        } finally {
            Context.exit();
        }
    }

    /** Rhino's garbage collector owns the object, so there is nothing to free. */
    public void release() {
    }

    @Override
    public String toString() {
        return context.stringify(this);
    }
}
