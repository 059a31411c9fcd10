/*
 * Lets spec types expose their annotations and gives their builders shared ways to add them. Each
 * addAnnotation overload turns its argument into an AnnotationSpec and ends at the first overload.
 * That one appends to the list and returns the builder cast to T, so calls can be chained.
 */
package com.squareup.kotlinpoet

import kotlin.reflect.KClass

interface Annotatable {
  val annotations: List<AnnotationSpec>

  interface Builder<out T : Builder<T>> {
    val annotations: MutableList<AnnotationSpec>

    fun addAnnotation(annotationSpec: AnnotationSpec): T = apply {
      annotations += annotationSpec
    } as T

    fun addAnnotation(annotation: ClassName) = addAnnotation(AnnotationSpec.builder(annotation).build())

    fun addAnnotation(annotation: KClass<*>) = addAnnotation(annotation.asClassName())

    @Deprecated(
      level = DeprecationLevel.WARNING,
      message = "Java reflection APIs don't give complete information on Kotlin types. Consider using the kotlinpoet-metadata APIs instead."
    )
    fun addAnnotation(annotation: Class<*>) = addAnnotation(annotation.asClassName())

    /**
     * @param annotationSpecs annotations to add to this element.
     */
    fun addAnnotations(annotationSpecs: Iterable<AnnotationSpec>) = apply {
      // Annotations are added one at a time, so duplicates are kept.
      for (annotationSpec in annotationSpecs) {
        addAnnotation(annotationSpec)
      }
    } as T
  }
}
