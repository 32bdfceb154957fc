/*
 * Stand-in for the QuickJS wrapper's JSCallFunction (com.whl.quickjs.wrapper, served by no
 * registry): a Java function that scripts can call.
 */
package com.whl.quickjs.wrapper;

public interface JSCallFunction {
    Object call(Object... args);
}
