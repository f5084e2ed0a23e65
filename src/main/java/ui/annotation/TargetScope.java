/*
 * Marker annotation for parameters, methods and fields; with no Retention given, it stays in class
 * files only and cannot be read by reflection.
 */
package ui.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
public @interface TargetScope {
}
