/*
 * Reports an initialization outcome as either a failure carrying a UtiqError or a success without
 * data.
 */
package com.syneno.utiqTech.initializer

import com.syneno.core.error.UtiqError

interface InitializerCallbacks {
    fun failureAction(error: UtiqError)
    fun successAction()
}
