package com.squareup.kotlinpoet;

import hg.MarkerAnnotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marker annotation kept in class files but not at runtime; on the JVM it applies only to types
 * and methods, while Kotlin also allows properties and typealiases.
 */
@ig.KotlinTarget(allowedTargets = {ig.KotlinTargetKind.CLASS, ig.KotlinTargetKind.FUNCTION, ig.KotlinTargetKind.PROPERTY, ig.KotlinTargetKind.TYPEALIAS})
@ig.KotlinRetention(ig.KotlinRetentionKind.BINARY)
@MarkerAnnotation
@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
public @interface o_2 {
}
