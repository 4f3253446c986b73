/*
 * Marker annotation with no elements, readable by reflection at runtime and placeable only on
 * types.
 */
package com.welvavio.social.base.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = ElementType.TYPE)
@Retention(value = RetentionPolicy.RUNTIME)
public @interface BindEventBus {
}
