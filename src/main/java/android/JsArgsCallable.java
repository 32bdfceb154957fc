/*
 * Turns a Java argument into a JS value on a QuickJsSpider's executor, for a later script call.
 * The kind chooses the conversion: 0 a list into a JS array, 1 a map into a JS object, 2 a string
 * into a JS array holding just that string.
 */
package android;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class JsArgsCallable implements Callable<Object> {
    public final QuickJsSpider spider;
    public final Object argument;
    public final int kind;

    public JsArgsCallable(QuickJsSpider spider, Object argument, int kind) {
        this.spider = spider;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return JsValueConverter.listToJsArray(spider.jsContext, (List<?>) argument);
            case 1:
                return JsValueConverter.mapToJsObject(spider.jsContext, (Map<?, ?>) argument);
            default:
                return JsValueConverter.listToJsArray(spider.jsContext, Collections.singletonList(argument));
        }
    }
}
