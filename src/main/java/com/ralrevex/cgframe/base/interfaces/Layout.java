/*
 * Class-level annotation kept at runtime, holding one int that defaults to -1 when no value is
 * given.
 */
package com.ralrevex.cgframe.base.interfaces;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Layout {
    int value() default -1;
}
