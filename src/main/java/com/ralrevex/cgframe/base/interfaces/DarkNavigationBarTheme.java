/*
 * Type-level marker readable at runtime through reflection, carrying one boolean that defaults to
 * false when the annotation omits it.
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
public @interface DarkNavigationBarTheme {
    boolean value() default false;
}
