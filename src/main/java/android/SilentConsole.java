/*
 * Implements the QuickJS console callbacks for all four levels with bodies that only read
 * SharkConfig.DEFAULT_INDEX and return.
 */
package android;

import com.whl.quickjs.wrapper.QuickJSContext;

// Console output from scripts is discarded.
public final class SilentConsole implements QuickJSContext.Console {
    /**
     * Messages are never printed or stored, so script errors leave no trace here either.
     */
    @Override // com.whl.quickjs.wrapper.QuickJSContext.Console
    public final void error(String message) {
        int i = SharkConfig.DEFAULT_INDEX;
    }

    @Override // com.whl.quickjs.wrapper.QuickJSContext.Console
    public final void info(String message) {
        int i = SharkConfig.DEFAULT_INDEX;
    }

    @Override // com.whl.quickjs.wrapper.QuickJSContext.Console
    public final void log(String message) {
        int i = SharkConfig.DEFAULT_INDEX;
    }

    @Override // com.whl.quickjs.wrapper.QuickJSContext.Console
    public final void warn(String message) {
        int i = SharkConfig.DEFAULT_INDEX;
    }
}
