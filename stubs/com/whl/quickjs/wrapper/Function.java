/*
 * Stand-in for the QuickJS wrapper's Function annotation (com.whl.quickjs.wrapper, served by no
 * registry). It marks a Java method that is exposed to scripts, under name when that is not empty.
 */
package com.whl.quickjs.wrapper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Function {
    String name() default "";
}
