/*
 * Stand-in for the QuickJS wrapper's context (com.whl.quickjs.wrapper.QuickJSContext; the wrapper
 * and its native QuickJS engine are served by no registry). One context is one JavaScript engine
 * instance; here the work is handed to Rhino (org.mozilla:rhino), run interpreted.
 *
 * Modules: Rhino has no ES modules, so a module's text is rewritten before Rhino runs it. Only
 * these forms are understood: `import * as x from "p"`, `import x from "p"`, `import {a, b} from
 * "p"`, `import "p"`, `export default ...`, `export function f` and `export var|let|const v`.
 * Module text comes from the BytecodeModuleLoader. compileModule checks the text by compiling it
 * with Rhino and hands back the text itself as the module's "bytecode".
 * Bytecode: Rhino cannot run QuickJS bytecode. Module bytes that are not plain UTF-8 text (QuickJS
 * bytecode) fail with UnsupportedOperationException when the module is loaded.
 */
package com.whl.quickjs.wrapper;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.NativeJSON;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.Wrapper;
import org.mozilla.javascript.json.JsonParser;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QuickJSContext {

    /** Receives the script's console output. */
    public interface Console {
        void log(String message);

        void info(String message);

        void warn(String message);

        void error(String message);
    }

    /** Resolves module names and supplies each module's code. */
    public abstract static class BytecodeModuleLoader {
        public abstract String moduleNormalizeName(String baseModuleName, String moduleName);

        public abstract byte[] getModuleBytecode(String moduleName);
    }

    private static final Pattern IMPORT_ALL = Pattern.compile("^[ \\t]*import\\s+\\*\\s+as\\s+([\\w$]+)\\s+from\\s+['\"]([^'\"]+)['\"];?", Pattern.MULTILINE);
    private static final Pattern IMPORT_DEFAULT = Pattern.compile("^[ \\t]*import\\s+([\\w$]+)\\s+from\\s+['\"]([^'\"]+)['\"];?", Pattern.MULTILINE);
    private static final Pattern IMPORT_NAMED = Pattern.compile("^[ \\t]*import\\s+\\{([^}]*)\\}\\s+from\\s+['\"]([^'\"]+)['\"];?", Pattern.MULTILINE);
    private static final Pattern IMPORT_BARE = Pattern.compile("^[ \\t]*import\\s+['\"]([^'\"]+)['\"];?", Pattern.MULTILINE);
    private static final Pattern EXPORT_DEFAULT = Pattern.compile("^([ \\t]*)export\\s+default\\s+", Pattern.MULTILINE);
    private static final Pattern EXPORT_NAMED = Pattern.compile("^([ \\t]*)export\\s+((?:function\\s*\\*?|var|let|const)\\s+([\\w$]+))", Pattern.MULTILINE);

    final ScriptableObject scope;
    private final Map<String, Scriptable> modules = new HashMap<>();
    private BytecodeModuleLoader moduleLoader;

    private QuickJSContext() {
        Context cx = enter();
        try {
            scope = cx.initStandardObjects();
            ScriptableObject.putProperty(scope, "globalThis", scope);
        } finally {
            Context.exit();
        }
    }

    public static QuickJSContext create() {
        return new QuickJSContext();
    }

    static Context enter() {
        Context cx = Context.enter();
        cx.setOptimizationLevel(-1);
        cx.setLanguageVersion(Context.VERSION_ES6);
        return cx;
    }

    public JSObject getGlobalObject() {
        return new JSObject(this, scope);
    }

    public JSObject createNewJSObject() {
        Context cx = enter();
        try {
            return new JSObject(this, cx.newObject(scope));
        } finally {
            Context.exit();
        }
    }

    public JSArray createNewJSArray() {
        Context cx = enter();
        try {
            return new JSArray(this, cx.newArray(scope, 0));
        } finally {
            Context.exit();
        }
    }

    public void setProperty(JSObject target, String name, Object value) {
        Context cx = enter();
        try {
            ScriptableObject.putProperty(target.scriptable, name, toJs(value));
        } finally {
            Context.exit();
        }
    }

    /** Parses JSON text into a JS value (objects come back as JSObject, arrays as JSArray). */
    public Object parse(String json) {
        Context cx = enter();
        try {
            return toJava(new JsonParser(cx, scope).parseValue(json));
        } catch (JsonParser.ParseException e) {
            throw new IllegalArgumentException(e);
        } finally {
            Context.exit();
        }
    }

    /** JSON text of a JS value, as JSON.stringify gives it. */
    public String stringify(JSObject value) {
        Context cx = enter();
        try {
            Object json = NativeJSON.stringify(cx, scope, value.scriptable, null, null);
            return json instanceof CharSequence ? json.toString() : null;
        } finally {
            Context.exit();
        }
    }

    /** Runs script as a module named moduleName; its imports go through the module loader. */
    public Object evaluateModule(String script, String moduleName) {
        Context cx = enter();
        try {
            Scriptable exports = runModule(cx, script, moduleName);
            cx.processMicrotasks();
            return toJava(exports);
        } finally {
            Context.exit();
        }
    }

    /** Checks the module text by compiling it with Rhino; Rhino's compiled form is the text. */
    public byte[] compileModule(String source, String moduleName) {
        Context cx = enter();
        try {
            cx.compileString(rewriteModule(source), moduleName, 1, null);
            return source.getBytes(StandardCharsets.UTF_8);
        } finally {
            Context.exit();
        }
    }

    public void setModuleLoader(BytecodeModuleLoader loader) {
        this.moduleLoader = loader;
    }

    /** Installs a console object whose log, info, warn and error join their arguments with spaces. */
    public void setConsole(final Console console) {
        Context cx = enter();
        try {
            Scriptable target = cx.newObject(scope);
            for (final String level : new String[]{"log", "info", "warn", "error", "debug"}) {
                ScriptableObject.putProperty(target, level, new BaseFunction() {
                    @Override
                    public Object call(Context cx, Scriptable callScope, Scriptable thisObj, Object[] args) {
                        StringBuilder text = new StringBuilder();
                        for (Object arg : args) {
                            if (text.length() > 0) text.append(' ');
                            text.append(Context.toString(arg));
                        }
                        String message = text.toString();
                        if (level.equals("info")) console.info(message);
                        else if (level.equals("warn")) console.warn(message);
                        else if (level.equals("error")) console.error(message);
                        else console.log(message);
                        return Undefined.instance;
                    }
                });
            }
            ScriptableObject.putProperty(scope, "console", target);
        } finally {
            Context.exit();
        }
    }

    public void destroy() {
        modules.clear();
    }

    private Scriptable runModule(Context cx, String source, final String moduleName) {
        Scriptable exports = cx.newObject(scope);
        Scriptable moduleScope = cx.newObject(scope);
        moduleScope.setPrototype(scope);
        moduleScope.setParentScope(null);
        ScriptableObject.putProperty(moduleScope, "__exports", exports);
        ScriptableObject.putProperty(moduleScope, "__import", new BaseFunction() {
            @Override
            public Object call(Context cx, Scriptable callScope, Scriptable thisObj, Object[] args) {
                return importModule(cx, moduleName, Context.toString(args[0]));
            }
        });
        cx.evaluateString(moduleScope, rewriteModule(source), moduleName, 1, null);
        return exports;
    }

    private Scriptable importModule(Context cx, String baseName, String name) {
        if (moduleLoader == null) throw new IllegalStateException("no module loader for " + name);
        String path = moduleLoader.moduleNormalizeName(baseName, name);
        Scriptable cached = modules.get(path);
        if (cached != null) return cached;
        byte[] code = moduleLoader.getModuleBytecode(path);
        if (code == null) throw new IllegalStateException("module not found: " + path);
        String source;
        try {
            source = StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(code)).toString();
        } catch (CharacterCodingException e) {
            source = null;
        }
        if (source == null || source.indexOf('\0') >= 0) {
            throw new UnsupportedOperationException("Rhino cannot run QuickJS bytecode (module " + path + ")");
        }
        Scriptable exports = runModule(cx, source, path);
        modules.put(path, exports);
        return exports;
    }

    static String rewriteModule(String source) {
        String s = IMPORT_ALL.matcher(source).replaceAll("var $1 = __import(\"$2\");");
        s = IMPORT_DEFAULT.matcher(s).replaceAll("var $1 = __import(\"$2\")[\"default\"];");
        s = IMPORT_NAMED.matcher(s).replaceAll("var {$1} = __import(\"$2\");");
        s = IMPORT_BARE.matcher(s).replaceAll("__import(\"$1\");");
        s = EXPORT_DEFAULT.matcher(s).replaceAll("$1__exports[\"default\"] = ");
        StringBuilder tail = new StringBuilder();
        Matcher named = EXPORT_NAMED.matcher(s);
        StringBuffer out = new StringBuffer();
        while (named.find()) {
            tail.append("\n__exports.").append(named.group(3)).append(" = ").append(named.group(3)).append(';');
            named.appendReplacement(out, Matcher.quoteReplacement(named.group(1) + named.group(2)));
        }
        named.appendTail(out);
        return out.append(tail).toString();
    }

    Object toJs(Object value) {
        if (value == null) return null;
        if (value instanceof JSObject) return ((JSObject) value).scriptable;
        if (value instanceof JSCallFunction) return new CallbackFunction((JSCallFunction) value);
        if (value instanceof String || value instanceof Number || value instanceof Boolean) return value;
        return Context.javaToJS(value, scope);
    }

    Object toJava(Object value) {
        if (value == null || value instanceof Undefined || value == Scriptable.NOT_FOUND) return null;
        if (value instanceof Wrapper) return ((Wrapper) value).unwrap();
        if (value instanceof CharSequence) return value.toString();
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            if (d == Math.rint(d) && Math.abs(d) <= Integer.MAX_VALUE) return (int) d;
            return d;
        }
        if (value instanceof NativeArray) return new JSArray(this, (Scriptable) value);
        if (value instanceof org.mozilla.javascript.Function) return new JSFunction(this, (org.mozilla.javascript.Function) value, scope);
        if (value instanceof Scriptable) return new JSObject(this, (Scriptable) value);
        return value;
    }

    Object[] toJs(Object[] args) {
        Object[] out = new Object[args == null ? 0 : args.length];
        for (int i = 0; i < out.length; i++) out[i] = toJs(args[i]);
        return out;
    }

    /** A Java callback seen from JS: its arguments arrive as Java values, its result goes back. */
    private final class CallbackFunction extends BaseFunction {
        private final JSCallFunction callback;

        CallbackFunction(JSCallFunction callback) {
            this.callback = callback;
        }

        @Override
        public Object call(Context cx, Scriptable callScope, Scriptable thisObj, Object[] args) {
            Object[] javaArgs = new Object[args.length];
            for (int i = 0; i < args.length; i++) javaArgs[i] = toJava(args[i]);
            return toJs(callback.call(javaArgs));
        }
    }
}
