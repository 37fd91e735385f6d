/*
 * Marker for functions, stored in class files but not visible through reflection.
 */
package com.syneno.core.utils

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class TestOnlyApi
