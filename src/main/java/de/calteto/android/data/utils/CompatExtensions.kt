/*
 * Kotlin extensions that wrap version-dependent Android APIs for reading line height, Bundle and
 * Intent extras, and fragment state. The Bundle readers set the bundle's classLoader to the class
 * loader of the requested type, then delegate to BundleCompat's typed lookups. The Intent readers
 * choose the typed or the untyped getParcelableExtra by asking VersionUtils. Each require variant
 * turns a missing value into IllegalArgumentException.
 */
package de.calteto.android.data.utils

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import java.io.Serializable
import java.util.ArrayList

import compat.BundleCompat

import version.VersionUtils

/**
 * Measures the bounds of the first line (bottom minus top) where VersionUtils allows it, and
 * otherwise falls back to the lineHeight property.
 */
fun TextView.getLineHeightReal(): Int {
    return if (VersionUtils.supportsLineBounds()) {
        val rect = Rect()
        getLineBounds(0, rect)
        rect.bottom - rect.top
    } else {
        lineHeight
    }
}

inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? {
    // Changes the receiver bundle's classLoader so that custom Parcelable classes can be resolved
    // when unparcelled.
    classLoader = T::class.java.classLoader
    return BundleCompat.getParcelable(this, key, T::class.java)
}

inline fun <reified T : Parcelable> Intent.getParcelableExtraCompat(key: String): T? {
    val parcelable: T?
    if (VersionUtils.supportsTypedParcelableExtra()) {
        parcelable = getParcelableExtra(key, T::class.java)
    } else {
        // Because T is reified, this cast is checked, so a stored value of another Parcelable type
        // throws ClassCastException here.
        @Suppress("DEPRECATION")
        parcelable = getParcelableExtra<Parcelable>(key) as T?
    }
    return parcelable
}

inline fun <reified T : Parcelable> Bundle.getParcelableListCompat(key: String): ArrayList<T>? {
    classLoader = T::class.java.classLoader
    return BundleCompat.getParcelableArrayList(this, key, T::class.java)
}

inline fun <reified T : Serializable> Bundle.getSerializableCompat(key: String): T? {
    classLoader = T::class.java.classLoader
    return BundleCompat.getSerializable(this, key, T::class.java)
}

fun FragmentManager.isDialogFragmentVisible(tag: String): Boolean {
    // Throws ClassCastException if the tag belongs to a fragment that is not a DialogFragment;
    // returns false when no fragment or no dialog exists.
    val dialogFragment = findFragmentByTag(tag) as DialogFragment?
    return dialogFragment?.dialog?.run {
        isShowing && !dialogFragment.isRemoving
    } ?: false
}

fun FragmentManager.isFragmentAdded(tag: String): Boolean {
    val fragment = findFragmentByTag(tag)
    return when {
        fragment != null -> fragment.isAdded
        else -> false
    }
}

@Throws(IllegalArgumentException::class)
inline fun <reified T : Parcelable> Bundle.requireParcelableCompat(key: String): T {
    classLoader = T::class.java.classLoader

    val data = BundleCompat.getParcelable(this, key, T::class.java)
        ?: throw IllegalArgumentException("Bundle did not contain value for {$key}")
    return data
}

@Throws(IllegalArgumentException::class)
inline fun <reified T : Parcelable> Intent.requireParcelableExtraCompat(key: String): T {
    val parcelable: T?
    if (VersionUtils.supportsTypedParcelableExtra()) {
        parcelable = getParcelableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        parcelable = getParcelableExtra<Parcelable>(key) as T?
    }

    val data = parcelable
        ?: throw IllegalArgumentException("Bundle did not contain value for {$key}")
    return data
}

@Throws(IllegalArgumentException::class)
inline fun <reified T : Serializable> Bundle.requireSerializableCompat(key: String): T {
    classLoader = T::class.java.classLoader

    val data = BundleCompat.getSerializable(this, key, T::class.java)
        ?: throw IllegalArgumentException("Bundle did not contain value for {$key}")
    return data
}
