/*
 * Stand-in for the QuickJS wrapper's ContextSetter annotation (com.whl.quickjs.wrapper, served by no
 * registry). It marks the method that receives the QuickJSContext before methods are exposed.
 */
package com.whl.quickjs.wrapper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ContextSetter {
}
