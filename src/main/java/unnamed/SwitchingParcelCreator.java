/*
 * Rebuilds one of thirty parcelable types from a Parcel, the type being picked by a byte fixed
 * when the creator is constructed. Values 0 to 28 each select their own type, and every other byte
 * value selects RootTelemetryConfiguration. Each branch of createFromParcel asks ParcelReader for
 * the end offset of the encoded object and then reads header ints in a loop. It uses the low 16
 * bits of each header as a field id to choose a reader, skips ids it does not know, checks the end
 * offset, and passes the collected values to the target constructor. newArray maps the same byte
 * to an array of the matching type, so the two switches must list the same types for the same
 * values.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.cast.AdBreakClipInfo;
import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.CredentialsData;
import com.google.android.gms.cast.VastAdsRequest;
import com.google.android.gms.cast.internal.zzaa;
import com.google.android.gms.cast.internal.zzac;
import com.google.android.gms.cast.zzao;
import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.cloudmessaging.UnregisterRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.zaad;
import com.google.android.gms.common.internal.zaaf;
import com.google.android.gms.common.internal.zah;
import com.google.android.gms.common.server.response.FastJsonResponse$Field;
import com.google.android.gms.common.server.response.SafeParcelResponse;
import com.google.android.gms.common.server.response.zal;
import com.google.android.gms.common.server.response.zam;
import com.google.android.gms.common.server.response.zan;
import com.google.android.gms.common.stats.WakeLockEvent;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.SleepClassifyEvent;
import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzbh;
import com.google.android.gms.measurement.internal.zzpl;
import com.google.android.gms.signin.internal.zai;
import com.google.android.gms.signin.internal.zak;

import java.util.ArrayList;

/**
 * Implements the raw Parcelable.Creator, so the static type of every result is Object or Object[],
 * and whoever uses it must cast to the type that kind selects.
 */
public final class SwitchingParcelCreator implements Parcelable.Creator {
    /**
     * Type selector, read on every call of both methods and never reassigned. As a byte it ranges
     * from -128 to 127; only 0 to 28 have their own branches, and all other values share the
     * RootTelemetryConfiguration path.
     */
    public final byte kind;

    /**
     * Stores the selector as given with no range check, since out-of-range values still work and
     * yield RootTelemetryConfiguration. For example, (byte) 16 builds LocationAvailability, while
     * (byte) 29 or (byte) -1 builds RootTelemetryConfiguration.
     */
    public SwitchingParcelCreator(byte kind) {
        this.kind = kind;
    }

    /**
     * Reads exactly one encoded object from the parcel's current position and leaves the position
     * after it. Fields may arrive in any order and any of them may be absent. An absent field
     * keeps the default set before the loop, and a repeated id overwrites the earlier value
     * because each case just assigns.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each matched case returns from inside its block; only an unmatched kind reaches the
        // default break and drops to the block after the switch.
        switch (kind) {
            case 0: {
                // validateHeader consumes the object's header and returns the absolute offset
                // where the object ends. Every later loop test compares the parcel position
                // against this value, so it must be read before any field.
                int end = ParcelReader.validateHeader(parcel);
                int intAt1 = 0, intAt3 = 0; String stringAt2 = null;
                // Stops as soon as the position reaches end. An object with no fields therefore
                // returns the defaults at once, here intAt1 = 0, stringAt2 = null and intAt3 = 0.
                while (parcel.dataPosition() < end) {
                    // The whole header int is kept because the reader helpers take it along with
                    // the parcel, while only its id part drives the dispatch below.
                    int field = parcel.readInt();
                    // Casting to char keeps the low 16 bits as an unsigned id, so (char)
                    // 0x00080002 is 2 whatever the upper half holds; every branch dispatches on
                    // the same cast.
                    char id = (char) field;
                    switch (id) {
                        case 1: intAt1 = ParcelReader.readInt(field, parcel); break;
                        case 2: stringAt2 = ParcelReader.readString(field, parcel); break;
                        case 3: intAt3 = ParcelReader.readInt(field, parcel); break;
                        // Unknown ids are skipped rather than rejected, so extra fields in the
                        // encoding do not stop the read; skipField gets the header so it can tell
                        // how far to move.
                        default: ParcelReader.skipField(field, parcel); break;
                    }
                }
                // Runs only after the loop has stopped at or past end, and gets the same end so
                // where reading stopped can be checked against the object's boundary.
                ParcelReader.ensureAtEnd(end, parcel);
                // Arguments are passed in id order 1, 2, 3.
                return new com.google.android.gms.common.server.converter.zac(intAt1, stringAt2, intAt3);
            }
            case 1: {
                int end = ParcelReader.validateHeader(parcel);
                int intAt1 = 0, intAt3 = 0; String stringAt2 = null;
                while (parcel.dataPosition() < end) {
                    int field = parcel.readInt();
                    char id = (char) field;
                    switch (id) {
                        case 1: intAt1 = ParcelReader.readInt(field, parcel); break;
                        case 2: stringAt2 = ParcelReader.readString(field, parcel); break;
                        case 3: intAt3 = ParcelReader.readInt(field, parcel); break;
                        default: ParcelReader.skipField(field, parcel); break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Same int, String, int layout at ids 1 to 3 as kind 0, with only the constructed
                // type differing, so a change to one branch does not carry over to the other.
                return new zah(intAt1, stringAt2, intAt3);
            }
            case 2: {
                int end = ParcelReader.validateHeader(parcel);
                int intAt1 = 0, intAt3 = 0, intAt4 = 0; Uri uriAt2 = null;
                while (parcel.dataPosition() < end) {
                    int field = parcel.readInt();
                    char id = (char) field;
                    switch (id) {
                        case 1: intAt1 = ParcelReader.readInt(field, parcel); break;
                        // The Uri is read through the platform Uri.CREATOR rather than as a
                        // String, so field 2 must have been written as a parcelable.
                        case 2: uriAt2 = (Uri) ParcelReader.readParcelable(parcel, field, Uri.CREATOR); break;
                        case 3: intAt3 = ParcelReader.readInt(field, parcel); break;
                        case 4: intAt4 = ParcelReader.readInt(field, parcel); break;
                        default: ParcelReader.skipField(field, parcel); break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new WebImage(intAt1, uriAt2, intAt3, intAt4);
            }
            case 3: {
                int end = ParcelReader.validateHeader(parcel);
                String stringAt2 = null; ArrayList listAt1 = null;
                while (parcel.dataPosition() < end) {
                    int field = parcel.readInt();
                    char id = (char) field;
                    switch (id) {
                        // Field 1 is a list of strings and field 2 a single string, and the
                        // constructor takes them in that id order.
                        case 1: listAt1 = ParcelReader.readStringList(field, parcel); break;
                        case 2: stringAt2 = ParcelReader.readString(field, parcel); break;
                        default: ParcelReader.skipField(field, parcel); break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new com.google.android.gms.signin.internal.zag(listAt1, stringAt2);
            }
            case 4: {
                int end = ParcelReader.validateHeader(parcel);
                int intAt1 = 0; zaad nestedAt2 = null;
                while (parcel.dataPosition() < end) {
                    int field = parcel.readInt();
                    char id = (char) field;
                    switch (id) {
                        case 1: intAt1 = ParcelReader.readInt(field, parcel); break;
                        // Nested objects are decoded by handing the header and the nested type's
                        // CREATOR to readParcelable, which returns Object, hence the cast.
                        case 2: nestedAt2 = (zaad) ParcelReader.readParcelable(parcel, field, zaad.CREATOR); break;
                        default: ParcelReader.skipField(field, parcel); break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new zai(intAt1, nestedAt2);
            }
            case 5: {
                int end = ParcelReader.validateHeader(parcel);
                ArrayList listAt1 = null;
                while (parcel.dataPosition() < end) {
                    int field = parcel.readInt();
                    // With a single known id, a plain if replaces the switch: any header whose id
                    // is not 1 is skipped, and if id 1 appears twice the later list wins.
                    if ((char) field == 1) listAt1 = ParcelReader.readTypedList(parcel, field, zah.CREATOR);
                    else ParcelReader.skipField(field, parcel);
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // If field 1 never appears, listAt1 stays null and null is passed on, not an empty
                // list.
                return new com.google.android.gms.common.internal.zai(listAt1);
            }
            case 6: {
                int end = ParcelReader.validateHeader(parcel);
                int intAt1 = 0; String stringAt2 = null; FastJsonResponse$Field fieldAt3 = null;
                while (parcel.dataPosition() < end) {
                    int field = parcel.readInt();
                    char id = (char) field;
                    switch (id) {
                        case 1: intAt1 = ParcelReader.readInt(field, parcel); break;
                        case 2: stringAt2 = ParcelReader.readString(field, parcel); break;
                        case 3: fieldAt3 = (FastJsonResponse$Field) ParcelReader.readParcelable(parcel, field, FastJsonResponse$Field.CREATOR); break;
                        default: ParcelReader.skipField(field, parcel); break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Field 3 is decoded through FastJsonResponse$Field.CREATOR, and the arguments go
                // in id order.
                return new zam(intAt1, stringAt2, fieldAt3);
            }
            case 7: {
                int end = ParcelReader.validateHeader(parcel);
                int intAt1 = 0; ConnectionResult resultAt2 = null; zaaf nestedAt3 = null;
                while (parcel.dataPosition() < end) {
                    int field = parcel.readInt();
                    char id = (char) field;
                    switch (id) {
                        case 1: intAt1 = ParcelReader.readInt(field, parcel); break;
                        // ConnectionResult, the type kind 14 also builds, is decoded here as a
                        // nested field through its own CREATOR.
                        case 2: resultAt2 = (ConnectionResult) ParcelReader.readParcelable(parcel, field, ConnectionResult.CREATOR); break;
                        case 3: nestedAt3 = (zaaf) ParcelReader.readParcelable(parcel, field, zaaf.CREATOR); break;
                        default: ParcelReader.skipField(field, parcel); break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Passed in id order; nestedAt2 and nestedAt3 stay null when their fields are
                // absent.
                return new zak(intAt1, resultAt2, nestedAt3);
            }
            case 8: {
                int end = ParcelReader.validateHeader(parcel);
                int intAt1 = 0; ArrayList listAt2 = null; String stringAt3 = null;
                while (parcel.dataPosition() < end) {
                    int field = parcel.readInt();
                    char id = (char) field;
                    switch (id) {
                        case 1: intAt1 = ParcelReader.readInt(field, parcel); break;
                        // Field 2 is a typed list whose elements use zal.CREATOR. zal is the type
                        // kind 9 builds, and kind 9 in turn reads a list of zam, the type kind 6
                        // builds.
                        case 2: listAt2 = ParcelReader.readTypedList(parcel, field, zal.CREATOR); break;
                        case 3: stringAt3 = ParcelReader.readString(field, parcel); break;
                        default: ParcelReader.skipField(field, parcel); break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new zan(intAt1, listAt2, stringAt3);
            }
            case 9: {
                int end = ParcelReader.validateHeader(parcel);
                int intAt1 = 0; String stringAt2 = null; ArrayList listAt3 = null;
                while (parcel.dataPosition() < end) {
                    int field = parcel.readInt();
                    char id = (char) field;
                    switch (id) {
                        case 1: intAt1 = ParcelReader.readInt(field, parcel); break;
                        case 2: stringAt2 = ParcelReader.readString(field, parcel); break;
                        case 3: listAt3 = ParcelReader.readTypedList(parcel, field, zam.CREATOR); break;
                        default: ParcelReader.skipField(field, parcel); break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new zal(intAt1, stringAt2, listAt3);
            }
            case 10: {
                int end = ParcelReader.validateHeader(parcel);
                // dataParcel receives a copy of raw bytes rather than a decoded object, and
                // nestedAt3 is read through zan.CREATOR, the type kind 8 builds.
                int intAt1 = 0; Parcel dataParcel = null; zan nestedAt3 = null;
                while (parcel.dataPosition() < end) {
                    int field = parcel.readInt();
                    char id = (char) field;
                    switch (id) {
                        case 1: intAt1 = ParcelReader.readInt(field, parcel); break;
                        case 2: {
                            // copy the raw bytes of this field into a separate parcel
                            int size = ParcelReader.readSize(field, parcel);
                            int start = parcel.dataPosition();
                            // A zero-length field gives null rather than an empty Parcel, so the
                            // constructor receives null in that case.
                            if (size == 0) {
                                dataParcel = null;
                            } else {
                                // The copy is taken from the pool with Parcel.obtain and handed to
                                // the constructor; nothing in this method recycles it.
                                Parcel copy = Parcel.obtain();
                                copy.appendFrom(parcel, start, size);
                                // Setting the source position to start + size places the loop at
                                // the next header whatever position appendFrom leaves; otherwise
                                // the next readInt could land inside the copied data. For example,
                                // start = 40 and size = 12 put the position at 52.
                                parcel.setDataPosition(start + size);
                                dataParcel = copy;
                            }
                            break;
                        }
                        case 3: nestedAt3 = (zan) ParcelReader.readParcelable(parcel, field, zan.CREATOR); break;
                        default: ParcelReader.skipField(field, parcel); break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The int, the copied parcel or null, and the nested zan are passed in id order.
                return new SafeParcelResponse(intAt1, dataParcel, nestedAt3);
            }
            case 11: {
                int end = ParcelReader.validateHeader(parcel);
                int intAt1 = 0, intAt2 = 0, intAt3 = 0;
                long longAt4 = 0, longAt5 = 0;
                String stringAt6 = null, stringAt7 = null;
                // intAt9 starts at -1, not 0, so an encoding without field 9 passes -1 to the
                // constructor, while every other absent number in this branch passes 0.
                int intAt8 = 0, intAt9 = -1;
                while (parcel.dataPosition() < end) {
                    int field = parcel.readInt();
                    char id = (char) field;
                    switch (id) {
                        case 1: intAt1 = ParcelReader.readInt(field, parcel); break;
                        case 2: intAt2 = ParcelReader.readInt(field, parcel); break;
                        case 3: intAt3 = ParcelReader.readInt(field, parcel); break;
                        // Fields 4 and 5 are the branch's two longs, read with readLong.
                        case 4: longAt4 = ParcelReader.readLong(field, parcel); break;
                        case 5: longAt5 = ParcelReader.readLong(field, parcel); break;
                        case 6: stringAt6 = ParcelReader.readString(field, parcel); break;
                        case 7: stringAt7 = ParcelReader.readString(field, parcel); break;
                        case 8: intAt8 = ParcelReader.readInt(field, parcel); break;
                        case 9: intAt9 = ParcelReader.readInt(field, parcel); break;
                        default: ParcelReader.skipField(field, parcel); break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The constructor takes all nine values in id order 1 to 9.
                return new MethodInvocation(intAt1, intAt2, intAt3, longAt4, longAt5, stringAt6, stringAt7, intAt8, intAt9);
            }
            case 12: {
                int end = ParcelReader.validateHeader(parcel);
                // Ids run from 2 to 13, so a header with id 1 or above 13 falls to the default and
                // is skipped.
                String stringAt2 = null, stringAt3 = null, stringAt5 = null, stringAt6 = null, stringAt7 = null, stringAt8 = null, stringAt9 = null, stringAt10 = null, stringAt12 = null;
                long longAt4 = 0, longAt11 = 0;
                VastAdsRequest requestAt13 = null;
                while (parcel.dataPosition() < end) {
                    int field = parcel.readInt();
                    char id = (char) field;
                    switch (id) {
                        case 2: stringAt2 = ParcelReader.readString(field, parcel); break;
                        case 3: stringAt3 = ParcelReader.readString(field, parcel); break;
                        case 4: longAt4 = ParcelReader.readLong(field, parcel); break;
                        case 5: stringAt5 = ParcelReader.readString(field, parcel); break;
                        case 6: stringAt6 = ParcelReader.readString(field, parcel); break;
                        case 7: stringAt7 = ParcelReader.readString(field, parcel); break;
                        case 8: stringAt8 = ParcelReader.readString(field, parcel); break;
                        case 9: stringAt9 = ParcelReader.readString(field, parcel); break;
                        case 10: stringAt10 = ParcelReader.readString(field, parcel); break;
                        case 11: longAt11 = ParcelReader.readLong(field, parcel); break;
                        case 12: stringAt12 = ParcelReader.readString(field, parcel); break;
                        case 13: requestAt13 = (VastAdsRequest) ParcelReader.readParcelable(parcel, field, VastAdsRequest.CREATOR); break;
                        default: ParcelReader.skipField(field, parcel); break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Arguments follow id order 2 to 13, with the longs from ids 4 and 11 in their id
                // positions among the strings.
                return new AdBreakClipInfo(stringAt2, stringAt3, longAt4, stringAt5, stringAt6, stringAt7, stringAt8, stringAt9, stringAt10, longAt11, stringAt12, requestAt13);
            }
            case 13: {
                int end = ParcelReader.validateHeader(parcel);
                Intent intentAt1 = null;
                while (parcel.dataPosition() < end) {
                    int field = parcel.readInt();
                    // Only id 1, an Intent, is read and every other header is skipped; when field
                    // 1 is absent, a null intentAt1 reaches the constructor.
                    if ((char) field == 1) intentAt1 = (Intent) ParcelReader.readParcelable(parcel, field, Intent.CREATOR);
                    else ParcelReader.skipField(field, parcel);
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new CloudMessage(intentAt1);
            }
            case 14: {
                int end = ParcelReader.validateHeader(parcel);
                // integerAt5 is a boxed Integer read with readInteger, so an absent field 5 stays
                // null, which a plain int could not express; the two ints default to 0.
                int intAt1 = 0, intAt2 = 0; PendingIntent intentAt3 = null; String stringAt4 = null; Integer integerAt5 = null;
                while (parcel.dataPosition() < end) {
                    int field = parcel.readInt();
                    char id = (char) field;
                    switch (id) {
                        case 1: intAt1 = ParcelReader.readInt(field, parcel); break;
                        case 2: intAt2 = ParcelReader.readInt(field, parcel); break;
                        case 3: intentAt3 = (PendingIntent) ParcelReader.readParcelable(parcel, field, PendingIntent.CREATOR); break;
                        case 4: stringAt4 = ParcelReader.readString(field, parcel); break;
                        case 5: integerAt5 = ParcelReader.readInteger(field, parcel); break;
                        default: ParcelReader.skipField(field, parcel); break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new ConnectionResult(intAt1, intAt2, intentAt3, stringAt4, integerAt5);
            }
            case 15: {
                int end = ParcelReader.validateHeader(parcel);
                // Ids 3, 7 and 9 have no case and are skipped. The locals are declared out of id
                // order, and the constructor order below is not id order either.
                int intAt1 = 0, intAt11 = 0, intAt14 = 0, intAt5 = 0; float floatAt15 = 0.0f; long longAt2 = 0, longAt8 = 0, longAt16 = 0;
                String stringAt4 = null, stringAt10 = null, stringAt12 = null, stringAt13 = null, stringAt17 = null;
                ArrayList listAt6 = null; boolean booleanAt18 = false;
                while (parcel.dataPosition() < end) {
                    int field = parcel.readInt();
                    char id = (char) field;
                    switch (id) {
                        case 1: intAt1 = ParcelReader.readInt(field, parcel); break;
                        case 2: longAt2 = ParcelReader.readLong(field, parcel); break;
                        case 4: stringAt4 = ParcelReader.readString(field, parcel); break;
                        case 5: intAt5 = ParcelReader.readInt(field, parcel); break;
                        case 6: listAt6 = ParcelReader.readStringList(field, parcel); break;
                        case 8: longAt8 = ParcelReader.readLong(field, parcel); break;
                        case 10: stringAt10 = ParcelReader.readString(field, parcel); break;
                        case 11: intAt11 = ParcelReader.readInt(field, parcel); break;
                        case 12: stringAt12 = ParcelReader.readString(field, parcel); break;
                        case 13: stringAt13 = ParcelReader.readString(field, parcel); break;
                        case 14: intAt14 = ParcelReader.readInt(field, parcel); break;
                        // Field 15 is the branch's only float and field 18 its only boolean.
                        case 15: floatAt15 = ParcelReader.readFloat(field, parcel); break;
                        case 16: longAt16 = ParcelReader.readLong(field, parcel); break;
                        case 17: stringAt17 = ParcelReader.readString(field, parcel); break;
                        case 18: booleanAt18 = ParcelReader.readBoolean(field, parcel); break;
                        default: ParcelReader.skipField(field, parcel); break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Constructor order differs from id order: the third argument is field 11, the
                // seventh field 12 and the eighth field 8. Putting these arguments in id order
                // would swap values of the same type without a compile error.
                return new WakeLockEvent(intAt1, longAt2, intAt11, stringAt4, intAt5, listAt6, stringAt12, longAt8, intAt14, stringAt10, stringAt13, floatAt15, longAt16, stringAt17, booleanAt18);
            }
            case 16: {
                int end = ParcelReader.validateHeader(parcel);
                // intAt4 defaults to 1000 rather than 0 when field 4 is absent. Only ids 4 and 6
                // are read, so headers with ids 1 to 3 or 5 are skipped.
                int intAt4 = 1000; boolean booleanAt6 = false;
                while (parcel.dataPosition() < end) {
                    int field = parcel.readInt();
                    char id = (char) field;
                    switch (id) {
                        case 4: intAt4 = ParcelReader.readInt(field, parcel); break;
                        case 6: booleanAt6 = ParcelReader.readBoolean(field, parcel); break;
                        default: ParcelReader.skipField(field, parcel); break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Arguments are field 4 then field 6.
                return new LocationAvailability(intAt4, booleanAt6);
            }
            case 17: {
                int end = ParcelReader.validateHeader(parcel);
                // Ids 2 to 11 are read and id 1 is skipped. The booleans at 10 and 11 are declared
                // in the other order.
                int intAt2 = 0; boolean booleanAt3 = false, booleanAt4 = false, booleanAt11 = false, booleanAt10 = false;
                String stringAt5 = null, stringAt6 = null, stringAt7 = null, stringAt8 = null, stringAt9 = null;
                while (parcel.dataPosition() < end) {
                    int field = parcel.readInt();
                    char id = (char) field;
                    switch (id) {
                        case 2: intAt2 = ParcelReader.readInt(field, parcel); break;
                        case 3: booleanAt3 = ParcelReader.readBoolean(field, parcel); break;
                        case 4: booleanAt4 = ParcelReader.readBoolean(field, parcel); break;
                        case 5: stringAt5 = ParcelReader.readString(field, parcel); break;
                        case 6: stringAt6 = ParcelReader.readString(field, parcel); break;
                        case 7: stringAt7 = ParcelReader.readString(field, parcel); break;
                        case 8: stringAt8 = ParcelReader.readString(field, parcel); break;
                        case 9: stringAt9 = ParcelReader.readString(field, parcel); break;
                        case 10: booleanAt10 = ParcelReader.readBoolean(field, parcel); break;
                        case 11: booleanAt11 = ParcelReader.readBoolean(field, parcel); break;
                        default: ParcelReader.skipField(field, parcel); break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Passed in id order 2 to 11, with the booleans from 10 and 11 last.
                return new zzaa(intAt2, booleanAt3, booleanAt4, stringAt5, stringAt6, stringAt7, stringAt8, stringAt9, booleanAt10, booleanAt11);
            }
            case 18: {
                int end = ParcelReader.validateHeader(parcel);
                int intAt4 = 0, intAt6 = 0;
                // The two doubles at ids 2 and 8 are read with readDouble; id 1 has no case in
                // this branch.
                double doubleAt2 = 0.0, doubleAt8 = 0.0;
                boolean booleanAt3 = false;
                ApplicationMetadata metadataAt5 = null; zzao nestedAt7 = null;
                while (parcel.dataPosition() < end) {
                    int field = parcel.readInt();
                    char id = (char) field;
                    switch (id) {
                        case 2: doubleAt2 = ParcelReader.readDouble(field, parcel); break;
                        case 3: booleanAt3 = ParcelReader.readBoolean(field, parcel); break;
                        case 4: intAt4 = ParcelReader.readInt(field, parcel); break;
                        case 5: metadataAt5 = (ApplicationMetadata) ParcelReader.readParcelable(parcel, field, ApplicationMetadata.CREATOR); break;
                        case 6: intAt6 = ParcelReader.readInt(field, parcel); break;
                        case 7: nestedAt7 = (zzao) ParcelReader.readParcelable(parcel, field, zzao.CREATOR); break;
                        case 8: doubleAt8 = ParcelReader.readDouble(field, parcel); break;
                        default: ParcelReader.skipField(field, parcel); break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Arguments follow id order 2 to 8.
                return new zzac(doubleAt2, booleanAt3, intAt4, metadataAt5, intAt6, nestedAt7, doubleAt8);
            }
            case 19: {
                int end = ParcelReader.validateHeader(parcel);
                boolean booleanAt1 = false; com.google.android.gms.internal.location.zzd nestedAt2 = null;
                while (parcel.dataPosition() < end) {
                    int field = parcel.readInt();
                    char id = (char) field;
                    switch (id) {
                        case 1: booleanAt1 = ParcelReader.readBoolean(field, parcel); break;
                        case 2: nestedAt2 = (com.google.android.gms.internal.location.zzd) ParcelReader.readParcelable(parcel, field, com.google.android.gms.internal.location.zzd.CREATOR); break;
                        default: ParcelReader.skipField(field, parcel); break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Fully qualified because the simple name zzac is already imported for the type
                // kind 18 builds; these are different classes.
                return new com.google.android.gms.location.zzac(booleanAt1, nestedAt2);
            }
            case 20: {
                int end = ParcelReader.validateHeader(parcel);
                boolean booleanAt9 = false, booleanAt15 = false; int intAt12 = 0, intAt13 = 0;
                long longAt11 = -1;
                // Several fields here start from non-zero defaults, so an encoding that omits them
                // still yields these values. Field 16 gets a fresh empty WorkSource instead of
                // null, field 11 gets -1, field 6 gets Integer.MAX_VALUE and field 1 gets 102.
                WorkSource workSourceAt16 = new WorkSource();
                com.google.android.gms.internal.location.zzd nestedAt17 = null;
                int intAt6 = Integer.MAX_VALUE, intAt1 = 102;
                // Absent fields 3, 2, 8, 5 and 10 give 600000, 3600000, 0, Long.MAX_VALUE and
                // Long.MAX_VALUE respectively.
                long longAt3 = 600000, longAt2 = 3600000, longAt8 = 0, longAt5 = Long.MAX_VALUE, longAt10 = Long.MAX_VALUE;
                float floatAt7 = 0.0f;
                while (parcel.dataPosition() < end) {
                    int field = parcel.readInt();
                    char id = (char) field;
                    // Ids 4 and 14 have no case and are skipped like unknown ids.
                    switch (id) {
                        case 1: intAt1 = ParcelReader.readInt(field, parcel); break;
                        case 2: longAt2 = ParcelReader.readLong(field, parcel); break;
                        case 3: longAt3 = ParcelReader.readLong(field, parcel); break;
                        case 5: longAt5 = ParcelReader.readLong(field, parcel); break;
                        case 6: intAt6 = ParcelReader.readInt(field, parcel); break;
                        case 7: floatAt7 = ParcelReader.readFloat(field, parcel); break;
                        case 8: longAt8 = ParcelReader.readLong(field, parcel); break;
                        case 9: booleanAt9 = ParcelReader.readBoolean(field, parcel); break;
                        case 10: longAt10 = ParcelReader.readLong(field, parcel); break;
                        case 11: longAt11 = ParcelReader.readLong(field, parcel); break;
                        case 12: intAt12 = ParcelReader.readInt(field, parcel); break;
                        case 13: intAt13 = ParcelReader.readInt(field, parcel); break;
                        case 15: booleanAt15 = ParcelReader.readBoolean(field, parcel); break;
                        // When field 16 is present, whatever readParcelable returns replaces the
                        // default WorkSource.
                        case 16: workSourceAt16 = (WorkSource) ParcelReader.readParcelable(parcel, field, WorkSource.CREATOR); break;
                        case 17: nestedAt17 = (com.google.android.gms.internal.location.zzd) ParcelReader.readParcelable(parcel, field, com.google.android.gms.internal.location.zzd.CREATOR); break;
                        default: ParcelReader.skipField(field, parcel); break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Argument order is not id order: field 8 goes fourth, before fields 5 and 10, and
                // field 6 goes seventh. All these longs share one type, so a misordering would
                // compile and silently swap values.
                return new LocationRequest(intAt1, longAt2, longAt3, longAt8, longAt5, longAt10, intAt6, floatAt7, booleanAt9, longAt11, intAt12, intAt13, booleanAt15, workSourceAt16, nestedAt17);
            }
            case 21: {
                int end = ParcelReader.validateHeader(parcel);
                boolean booleanAt2 = false, booleanAt3 = false; ArrayList listAt1 = null;
                while (parcel.dataPosition() < end) {
                    int field = parcel.readInt();
                    char id = (char) field;
                    switch (id) {
                        // Elements are decoded with LocationRequest.CREATOR, the type kind 20
                        // builds; an absent field 1 leaves the list null.
                        case 1: listAt1 = ParcelReader.readTypedList(parcel, field, LocationRequest.CREATOR); break;
                        case 2: booleanAt2 = ParcelReader.readBoolean(field, parcel); break;
                        case 3: booleanAt3 = ParcelReader.readBoolean(field, parcel); break;
                        default: ParcelReader.skipField(field, parcel); break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new LocationSettingsRequest(listAt1, booleanAt2, booleanAt3);
            }
            case 22: {
                int end = ParcelReader.validateHeader(parcel);
                long longAt1 = 0, longAt3 = 0; int intAt2 = 0;
                while (parcel.dataPosition() < end) {
                    int field = parcel.readInt();
                    char id = (char) field;
                    switch (id) {
                        case 1: longAt1 = ParcelReader.readLong(field, parcel); break;
                        case 2: intAt2 = ParcelReader.readInt(field, parcel); break;
                        case 3: longAt3 = ParcelReader.readLong(field, parcel); break;
                        default: ParcelReader.skipField(field, parcel); break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The constructor takes long, int, long in id order 1 to 3.
                return new zzaf(longAt1, intAt2, longAt3);
            }
            case 23: {
                int end = ParcelReader.validateHeader(parcel);
                String stringAt1 = null, stringAt2 = null, stringAt3 = null, stringAt4 = null;
                while (parcel.dataPosition() < end) {
                    int field = parcel.readInt();
                    char id = (char) field;
                    switch (id) {
                        case 1: stringAt1 = ParcelReader.readString(field, parcel); break;
                        case 2: stringAt2 = ParcelReader.readString(field, parcel); break;
                        case 3: stringAt3 = ParcelReader.readString(field, parcel); break;
                        case 4: stringAt4 = ParcelReader.readString(field, parcel); break;
                        default: ParcelReader.skipField(field, parcel); break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // All four ids are strings read in order, and any absent one is passed as null.
                return new UnregisterRequest(stringAt1, stringAt2, stringAt3, stringAt4);
            }
            case 24: {
                int end = ParcelReader.validateHeader(parcel);
                Status statusAt1 = null; LocationSettingsStates statesAt2 = null;
                while (parcel.dataPosition() < end) {
                    int field = parcel.readInt();
                    char id = (char) field;
                    switch (id) {
                        // Both fields are nested parcelables; the second uses
                        // LocationSettingsStates.CREATOR, the type kind 26 builds.
                        case 1: statusAt1 = (Status) ParcelReader.readParcelable(parcel, field, Status.CREATOR); break;
                        case 2: statesAt2 = (LocationSettingsStates) ParcelReader.readParcelable(parcel, field, LocationSettingsStates.CREATOR); break;
                        default: ParcelReader.skipField(field, parcel); break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new LocationSettingsResult(statusAt1, statesAt2);
            }
            case 25: {
                int end = ParcelReader.validateHeader(parcel);
                String stringAt2 = null, stringAt3 = null, stringAt7 = null;
                // Three zzbh values sit at ids 8, 10 and 12, interleaved with longs at 9 and 11,
                // and all three are read through the same zzbh.CREATOR; id 1 has no case.
                zzpl nestedAt4 = null; zzbh nestedAt8 = null, nestedAt10 = null, nestedAt12 = null;
                long longAt5 = 0, longAt9 = 0, longAt11 = 0;
                boolean booleanAt6 = false;
                while (parcel.dataPosition() < end) {
                    int field = parcel.readInt();
                    char id = (char) field;
                    switch (id) {
                        case 2: stringAt2 = ParcelReader.readString(field, parcel); break;
                        case 3: stringAt3 = ParcelReader.readString(field, parcel); break;
                        case 4: nestedAt4 = (zzpl) ParcelReader.readParcelable(parcel, field, zzpl.CREATOR); break;
                        case 5: longAt5 = ParcelReader.readLong(field, parcel); break;
                        case 6: booleanAt6 = ParcelReader.readBoolean(field, parcel); break;
                        case 7: stringAt7 = ParcelReader.readString(field, parcel); break;
                        case 8: nestedAt8 = (zzbh) ParcelReader.readParcelable(parcel, field, zzbh.CREATOR); break;
                        case 9: longAt9 = ParcelReader.readLong(field, parcel); break;
                        case 10: nestedAt10 = (zzbh) ParcelReader.readParcelable(parcel, field, zzbh.CREATOR); break;
                        case 11: longAt11 = ParcelReader.readLong(field, parcel); break;
                        case 12: nestedAt12 = (zzbh) ParcelReader.readParcelable(parcel, field, zzbh.CREATOR); break;
                        default: ParcelReader.skipField(field, parcel); break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Arguments follow id order 2 to 12.
                return new zzah(stringAt2, stringAt3, nestedAt4, longAt5, booleanAt6, stringAt7, nestedAt8, longAt9, nestedAt10, longAt11, nestedAt12);
            }
            case 26: {
                int end = ParcelReader.validateHeader(parcel);
                // Six booleans at ids 1 to 6, each false unless its field is present.
                boolean booleanAt1 = false, booleanAt2 = false, booleanAt3 = false, booleanAt4 = false, booleanAt5 = false, booleanAt6 = false;
                while (parcel.dataPosition() < end) {
                    int field = parcel.readInt();
                    char id = (char) field;
                    switch (id) {
                        case 1: booleanAt1 = ParcelReader.readBoolean(field, parcel); break;
                        case 2: booleanAt2 = ParcelReader.readBoolean(field, parcel); break;
                        case 3: booleanAt3 = ParcelReader.readBoolean(field, parcel); break;
                        case 4: booleanAt4 = ParcelReader.readBoolean(field, parcel); break;
                        case 5: booleanAt5 = ParcelReader.readBoolean(field, parcel); break;
                        case 6: booleanAt6 = ParcelReader.readBoolean(field, parcel); break;
                        default: ParcelReader.skipField(field, parcel); break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new LocationSettingsStates(booleanAt1, booleanAt2, booleanAt3, booleanAt4, booleanAt5, booleanAt6);
            }
            case 27: {
                int end = ParcelReader.validateHeader(parcel);
                // Ids 1 to 7 and 9 are ints and id 8 is the one boolean, so the boolean also sits
                // eighth in the constructor call.
                int intAt1 = 0, intAt2 = 0, intAt3 = 0, intAt4 = 0, intAt5 = 0, intAt6 = 0, intAt7 = 0, intAt9 = 0;
                boolean booleanAt8 = false;
                while (parcel.dataPosition() < end) {
                    int field = parcel.readInt();
                    char id = (char) field;
                    switch (id) {
                        case 1: intAt1 = ParcelReader.readInt(field, parcel); break;
                        case 2: intAt2 = ParcelReader.readInt(field, parcel); break;
                        case 3: intAt3 = ParcelReader.readInt(field, parcel); break;
                        case 4: intAt4 = ParcelReader.readInt(field, parcel); break;
                        case 5: intAt5 = ParcelReader.readInt(field, parcel); break;
                        case 6: intAt6 = ParcelReader.readInt(field, parcel); break;
                        case 7: intAt7 = ParcelReader.readInt(field, parcel); break;
                        case 8: booleanAt8 = ParcelReader.readBoolean(field, parcel); break;
                        case 9: intAt9 = ParcelReader.readInt(field, parcel); break;
                        default: ParcelReader.skipField(field, parcel); break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // All nine values are passed in id order.
                return new SleepClassifyEvent(intAt1, intAt2, intAt3, intAt4, intAt5, intAt6, intAt7, booleanAt8, intAt9);
            }
            case 28: {
                int end = ParcelReader.validateHeader(parcel);
                String stringAt1 = null, stringAt2 = null;
                while (parcel.dataPosition() < end) {
                    int field = parcel.readInt();
                    char id = (char) field;
                    switch (id) {
                        case 1: stringAt1 = ParcelReader.readString(field, parcel); break;
                        case 2: stringAt2 = ParcelReader.readString(field, parcel); break;
                        default: ParcelReader.skipField(field, parcel); break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Two strings at ids 1 and 2, and an absent field is passed as null.
                return new CredentialsData(stringAt1, stringAt2);
            }
            // Reached for kinds 29 to 127 and for every negative kind.
            default:
                break;
        }
        // any other kind
        {
            // Fallback layout: ints at ids 1, 4 and 5 and booleans at ids 2 and 3, passed in id
            // order.
            int end = ParcelReader.validateHeader(parcel);
            int intAt1 = 0; boolean booleanAt2 = false, booleanAt3 = false; int intAt4 = 0, intAt5 = 0;
            while (parcel.dataPosition() < end) {
                int field = parcel.readInt();
                char id = (char) field;
                switch (id) {
                    case 1: intAt1 = ParcelReader.readInt(field, parcel); break;
                    case 2: booleanAt2 = ParcelReader.readBoolean(field, parcel); break;
                    case 3: booleanAt3 = ParcelReader.readBoolean(field, parcel); break;
                    case 4: intAt4 = ParcelReader.readInt(field, parcel); break;
                    case 5: intAt5 = ParcelReader.readInt(field, parcel); break;
                    default: ParcelReader.skipField(field, parcel); break;
                }
            }
            ParcelReader.ensureAtEnd(end, parcel);
            return new RootTelemetryConfiguration(intAt1, booleanAt2, booleanAt3, intAt4, intAt5);
        }
    }

    /**
     * Must name the same type for each kind as createFromParcel does, including the fallback for
     * kinds outside 0 to 28. A mismatch would give arrays whose element type differs from the
     * objects this creator builds.
     */
    @Override
    public final Object[] newArray(int n) {
        // A negative n makes the array creation throw NegativeArraySizeException, and n = 0 gives
        // an empty array of the selected type.
        switch (kind) {
            case 0: return new com.google.android.gms.common.server.converter.zac[n];
            case 1: return new zah[n];
            case 2: return new WebImage[n];
            case 3: return new com.google.android.gms.signin.internal.zag[n];
            case 4: return new zai[n];
            case 5: return new com.google.android.gms.common.internal.zai[n];
            case 6: return new zam[n];
            case 7: return new zak[n];
            case 8: return new zan[n];
            case 9: return new zal[n];
            case 10: return new SafeParcelResponse[n];
            case 11: return new MethodInvocation[n];
            case 12: return new AdBreakClipInfo[n];
            case 13: return new CloudMessage[n];
            case 14: return new ConnectionResult[n];
            case 15: return new WakeLockEvent[n];
            case 16: return new LocationAvailability[n];
            case 17: return new zzaa[n];
            case 18: return new zzac[n];
            case 19: return new com.google.android.gms.location.zzac[n];
            case 20: return new LocationRequest[n];
            case 21: return new LocationSettingsRequest[n];
            case 22: return new zzaf[n];
            case 23: return new UnregisterRequest[n];
            case 24: return new LocationSettingsResult[n];
            case 25: return new zzah[n];
            case 26: return new LocationSettingsStates[n];
            case 27: return new SleepClassifyEvent[n];
            case 28: return new CredentialsData[n];
            // Matches the fallback block after the switch in createFromParcel.
            default: return new RootTelemetryConfiguration[n];
        }
    }
}
