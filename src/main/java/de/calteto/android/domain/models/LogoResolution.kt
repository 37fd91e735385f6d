/*
 * Lists seven logo sizes, with priority rising from 0 at X2160 to 6 at X44.
 */
package de.calteto.android.domain.models

enum class LogoResolution(val priority: Int) {
    X2160(0),
    X1200(1),
    X630(2),
    X300(3),
    X175(4),
    X100(5),
    X44(6)
}
