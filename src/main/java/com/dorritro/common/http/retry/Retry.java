/*
 * Method annotation carrying a retry count. It is retained at runtime, so it can be read by
 * reflection.
 */
package com.dorritro.common.http.retry;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Retry {
    /**
     * retry count
     *
     * @return retry count
     */
    int retryCount() default 1;
}
