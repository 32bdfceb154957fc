/*
 * Sets up a QuickJsSpider on its executor: makes the spider's QuickJS context with a silent
 * console and the BytecodeLoader as module loader, exposes the handler class's annotated methods
 * as globals, then loads the spider script named spiderName as a module. The module's default
 * export (or, without one, the module itself) is stored in the global named by the spider's prefix
 * and becomes spiderObject; the spider is then kept by JsLoader. The app passes kind 1 only.
 */
package android;

import com.github.catvod.crawler.JsLoader;
import com.whl.quickjs.wrapper.JSObject;
import com.whl.quickjs.wrapper.QuickJSContext;

import java.util.concurrent.Callable;

public final class InitCallable implements Callable<Object> {
    public final QuickJsSpider spider;
    public final int kind;

    public InitCallable(QuickJsSpider spider, int kind) {
        this.spider = spider;
        this.kind = kind;
    }

    @Override
    public final Object call() throws Exception {
        QuickJsSpider spider = this.spider;
        QuickJSContext context = QuickJSContext.create();
        spider.jsContext = context;
        context.setConsole(new SilentConsole());
        context.setModuleLoader(new BytecodeLoader(spider));
        JSObject global = context.getGlobalObject();
        if (spider.handlerClass != null) {
            spider.bindMethods(global, spider.handlerClass.getDeclaredConstructor(QuickJSContext.class).newInstance(context));
            try {
                spider.bindInnerClasses(spider.handlerClass, global);
            } catch (Throwable e) {
                throw new Exception(e);
            }
        }
        context.evaluateModule("import * as spider from \"" + spider.spiderName + "\";\n"
                + "globalThis." + spider.prefix + " = spider[\"default\"] || spider;", spider.prefix);
        spider.spiderObject = global.getJSObject(spider.prefix);
        JsLoader.put(spider.prefix, spider);
        return null;
    }
}
