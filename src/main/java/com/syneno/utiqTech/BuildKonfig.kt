/*
 * Declares an empty internal object with no members of its own.
 */
package com.syneno.utiqTech

internal object BuildKonfig
