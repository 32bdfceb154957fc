/*
 * Runtime-retained method annotation carrying EventBus-style subscription options: whether
 * delivery is sticky, a priority that defaults to 0, and a ThreadMode that defaults to POSTING.
 */
package android;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.greenrobot.eventbus.ThreadMode;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    public abstract boolean sticky() default false;

    public abstract int priority() default 0;

    public abstract ThreadMode threadMode() default ThreadMode.POSTING;
}
