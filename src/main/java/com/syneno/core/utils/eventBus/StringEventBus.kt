/*
 * A single app-wide event bus that carries plain string events.
 */
package com.syneno.core.utils.eventBus

object StringEventBus : EventBus<String>(){

}
