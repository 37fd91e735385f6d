/*
 * Describes one alarm: when it rings, which playable it starts, whether it is on and on which
 * days. It can be passed between Android components as a Parcel. writeToParcel writes the fields
 * in a fixed order and Creator.createFromParcel reads them back in that same order, so the two
 * must change together. The nullable day set is written as a presence flag, then a size, then the
 * values.
 */
package de.calteto.android.domain.models

import android.os.Parcel
import android.os.Parcelable

data class AlarmClockSetting(@JvmField val id: Long,
                             @JvmField val playableId: String? = null,
                             @JvmField val hour: Int = 0,
                             @JvmField val minute: Int = 0,
                             val isActive: Boolean = false,
                             @JvmField val playableTitle: String? = null,
                             val playableLogo: String? = null,
                             @JvmField val days: Set<Int>? = null) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlarmClockSetting> = Creator()
    }

    class Creator : Parcelable.Creator<AlarmClockSetting> {
        override fun createFromParcel(source: Parcel): AlarmClockSetting {
            val id = source.readLong()
            val playableId = source.readString()
            val hour = source.readInt()
            val minute = source.readInt()
            // Booleans are stored as an int, 1 for true and 0 for false, and any nonzero value
            // reads back as true.
            val isActive = source.readInt() != 0
            val playableTitle = source.readString()
            val playableLogo = source.readString()

            // A leading 0 means there is no day set; any other value means a size and that many
            // ints follow.
            val days: Set<Int>? = when {
                source.readInt() == 0 -> {
                    null
                }
                else -> {
                    val size = source.readInt()
                    // Insertion order keeps the days in the order they were written.
                    val readDays = LinkedHashSet<Int>(size)
                    for (i in 0 until size) {
                        readDays.add(source.readInt())
                    }
                    readDays
                }
            }

            return AlarmClockSetting(
                id,
                playableId,
                hour,
                minute,
                isActive,
                playableTitle,
                playableLogo,
                days
            )
        }

        override fun newArray(size: Int): Array<AlarmClockSetting?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(playableId)
        dest.writeInt(hour)
        dest.writeInt(minute)
        dest.writeInt(if (isActive) 1 else 0)
        dest.writeString(playableTitle)
        dest.writeString(playableLogo)

        // For days = {1, 3} this writes 1, 2, 1, 3; for null it writes only 0.
        when (days) {
            null -> {
                dest.writeInt(0)
            }
            else -> {
                dest.writeInt(1)
                dest.writeInt(days.size)
                days.forEach {
                    dest.writeInt(it)
                }
            }
        }
    }
}
