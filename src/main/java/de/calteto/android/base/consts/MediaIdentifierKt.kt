@file:JvmName("MediaIdentifierKt")

package de.calteto.android.base.consts

// Separates the slug from the media type in a full unique id
internal const val SEPARATOR = "#"
