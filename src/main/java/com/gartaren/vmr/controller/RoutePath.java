/*
 * Method annotation kept at run time so it can be read by reflection, carrying a route path that
 * defaults to "/".
 */
package com.gartaren.vmr.controller;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RoutePath {
  String value() default "/";
}
