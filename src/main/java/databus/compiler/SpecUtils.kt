/*
 * Helpers for a symbol processor that look through a sequence of annotations for one matching a
 * given annotation class, logging each candidate as they go.
 */
package databus.compiler

import com.google.devtools.ksp.symbol.KSAnnotation
import kotlin.reflect.KClass

object SpecUtils {

    /**
     * 包含指定Annotation
     */
    fun containsAnnotation(
        ksAnnotations: Sequence<KSAnnotation>,
        findAnnotationClass: KClass<out Annotation>,
        logger: PrefixedKspLogger
    ): Boolean {

        for (ksAnnotation in ksAnnotations) {

            val annotationType = ksAnnotation.annotationType

            logger.info("findHasContainAnnotation annotationType:$annotationType")

            // Matches on text: this is true when the annotation type's string appears anywhere
            // inside the class's string, and the first such hit wins.
            if (findAnnotationClass.toString().contains(annotationType.toString())) {
                return true
            }
        }

        return false
    }


    /**
     * 寻找指定Annotation
     */
    fun findAnnotationValue(
        ksAnnotations: Sequence<KSAnnotation>,
        findAnnotationClass: KClass<out Annotation>,
        logger: PrefixedKspLogger
    ): String {

        for (ksAnnotation in ksAnnotations) {

            logger.info("findItemAnnotationValue annotationType:${ksAnnotation.annotationType} $findAnnotationClass")

            if (findAnnotationClass.toString().contains(ksAnnotation.annotationType.toString())) {
                // Returns the first argument's value as text, so the matched annotation must have
                // at least one argument; an empty string means no match.
                return ksAnnotation.arguments[0].value.toString()
            }
        }

        return ""
    }
}
