/*
 * Builds objects from Parcel data, and arrays to hold them, for one of thirty classes chosen by
 * the byte given at construction. Type numbers 0 to 28 each pick a class, and any other value
 * falls to ConnectionThrottlingConfig. newArray and createFromParcel switch on the same byte. Most
 * decoding branches share one loop: validateObjectHeader yields an end position, each field starts
 * with an int header whose low 16 bits give its id, and a ParcelReader helper reads or skips the
 * value. After the loop, ensureAtEnd gets that end and the collected locals go to the target
 * constructor; branches 7 and 28 instead pass the whole parcel to the target class.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;
import android.util.SparseArray;

import com.google.android.gms.ads.internal.client.zzfw;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BinderWrapper;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.ConnectionThrottlingConfig;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.zzj;
import com.google.android.gms.internal.ads.zzfzi;
import com.google.android.gms.internal.ads.zzfzl;
import com.google.android.gms.internal.ads.zzfzn;
import com.google.android.gms.internal.ads.zzfzu;
import com.google.android.gms.internal.ads.zzfzw;
import com.google.android.gms.internal.cast.zzgc;
import com.google.android.gms.internal.location.zzg;
import com.google.android.gms.internal.location.zzi;
import com.google.android.gms.internal.location.zzk;
import com.google.android.gms.internal.measurement.zzjf;
import com.google.android.gms.internal.measurement.zzjh;
import com.google.android.gms.internal.measurement.zzjj;
import com.google.android.gms.internal.measurement.zzjl;
import com.google.android.gms.internal.measurement.zzjo;
import com.google.android.gms.internal.measurement.zzjq;
import com.google.android.gms.internal.measurement.zzjs;
import com.google.android.gms.internal.measurement.zzju;
import com.google.android.gms.internal.pal.zzhi;
import com.google.android.gms.internal.pal.zzhk;
import com.google.android.gms.libs.throttling.ThrottlingLimits;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.DeviceOrientation;
import com.google.android.gms.location.DeviceOrientationRequest;
import com.google.android.play.core.hsdp.protocol.PrewarmRequest;

import java.util.ArrayList;

// Parcelable creator shared by several parcelable types; the type byte selects which one is built.
public final class TypedParcelCreator2 implements Parcelable.Creator {

    /**
     * Set once in the constructor and read by both switches, so one instance only allocates and
     * decodes a single class; values outside 0 to 28 select the default branch in each method.
     */
    public final byte type;

    /**
     * No range check is made: a byte such as 29 or -1 is stored as is, and both methods then treat
     * it as ConnectionThrottlingConfig.
     */
    public TypedParcelCreator2(byte type) {
        this.type = type;
    }

    /**
     * Returns a typed array of the requested length for the class that createFromParcel builds for
     * the same type. A new type needs a case with the same number in both switches, or arrays and
     * decoded objects would disagree. A negative size throws NegativeArraySizeException from the
     * array creation.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (type) {
            case 0:
                return new zzfw[size];
            case 1:
                return new zzfzi[size];
            case 2:
                return new zzfzl[size];
            case 3:
                return new zzfzn[size];
            case 4:
                return new zzfzu[size];
            case 5:
                return new zzfzw[size];
            case 6:
                return new zzgc[size];
            case 7:
                return new BinderWrapper[size];
            case 8:
                return new ActivityTransitionRequest[size];
            case 9:
                return new zzhi[size];
            case 10:
                return new zzhk[size];
            case 11:
                return new ActivityTransitionResult[size];
            case 12:
                return new zzi[size];
            case 13:
                return new CurrentLocationRequest[size];
            case 14:
                return new zzjf[size];
            case 15:
                return new zzjh[size];
            case 16:
                return new zzjj[size];
            case 17:
                return new zzjl[size];
            case 18:
                return new zzjo[size];
            case 19:
                return new zzjq[size];
            case 20:
                return new zzjs[size];
            case 21:
                return new zzju[size];
            case 22:
                return new DetectedActivity[size];
            case 23:
                return new zzj[size];
            case 24:
                return new zzk[size];
            case 25:
                return new DeviceOrientation[size];
            case 26:
                return new ConnectionTelemetryConfiguration[size];
            case 27:
                return new DeviceOrientationRequest[size];
            case 28:
                return new PrewarmRequest[size];
            // Every byte not matched above lands here, including negative ones, mirroring the
            // default branch of createFromParcel.
            default:
                return new ConnectionThrottlingConfig[size];
        }
    }

    /**
     * Reads one object starting at the parcel's current position. In the looping branches, fields
     * may come in any order, a repeated id overwrites the earlier value, and an absent id leaves
     * its local at the initial value set before the loop.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (type) {
            // Reads three boolean fields with ids 2, 3 and 4; id 1 has no branch here, so a field
            // with that id is skipped like any other unknown id.
            case 0: {
                // end is the absolute parcel position where this object's data stops; the loop
                // below keeps reading headers until dataPosition reaches it.
                int end = ParcelReader.validateObjectHeader(parcel);
                boolean fourthFlag = false;
                int secondFlag = 0;
                boolean thirdFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Casting to char keeps only the low 16 bits as an unsigned id, so a header of
                    // 0x00040003 gives id 3; the full header is still handed to each reader.
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        // Kept as an int 1 or 0 and turned back into a boolean by the != 0 test at
                        // construction, which gives the same result as storing the boolean
                        // directly.
                        secondFlag = ParcelReader.readBoolean(header, parcel) ? 1 : 0;
                    } else if (fieldId != 3) {
                        if (fieldId != 4) {
                            // Skipping unlisted ids keeps the loop moving through the parcel
                            // instead of stopping on data it does not use.
                            ParcelReader.skipUnknownField(header, parcel);
                        } else {
                            fourthFlag = ParcelReader.readBoolean(header, parcel);
                        }
                    } else {
                        thirdFlag = ParcelReader.readBoolean(header, parcel);
                    }
                }
                // Called with the same end the loop used, after the last field and before the
                // object is built; the other looping branches do the same.
                ParcelReader.ensureAtEnd(end, parcel);
                // If none of ids 2, 3 or 4 appeared, all three constructor arguments are false.
                return new zzfw(secondFlag != 0, thirdFlag, fourthFlag);
            }
            // Reads an int at id 1 and a byte array at id 2; if id 2 never appears the constructor
            // gets a null array and an int of 0. Types 3 and 10 use the same layout for other
            // classes.
            case 1: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int firstInt = 0;
                byte[] secondBytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstInt = ParcelReader.readInt(header, parcel);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        secondBytes = ParcelReader.createByteArray(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new zzfzi(firstInt, secondBytes);
            }
            // Reads an int at id 1 and strings at ids 2 and 3; missing strings stay null. Type 9
            // reads the same layout into a different class.
            case 2: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int firstInt = 0;
                String secondString = null;
                String thirdString = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstInt = ParcelReader.readInt(header, parcel);
                    } else if (fieldId == 2) {
                        secondString = ParcelReader.createString(header, parcel);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        thirdString = ParcelReader.createString(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new zzfzl(firstInt, secondString, thirdString);
            }
            case 3: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int firstInt = 0;
                byte[] secondBytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstInt = ParcelReader.readInt(header, parcel);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        secondBytes = ParcelReader.createByteArray(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new zzfzn(firstInt, secondBytes);
            }
            // Reads ints at ids 1, 2 and 5 and strings at ids 3 and 4.
            case 4: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int firstInt = 0;
                int fifthInt = 0;
                String fourthString = null;
                String thirdString = null;
                int secondInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstInt = ParcelReader.readInt(header, parcel);
                    } else if (fieldId == 2) {
                        secondInt = ParcelReader.readInt(header, parcel);
                    } else if (fieldId == 3) {
                        thirdString = ParcelReader.createString(header, parcel);
                    } else if (fieldId == 4) {
                        fourthString = ParcelReader.createString(header, parcel);
                    } else if (fieldId != 5) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        fifthInt = ParcelReader.readInt(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The constructor takes the id 5 int before the two strings, so its argument order
                // is not the id order; keep this in mind when adding a field.
                return new zzfzu(firstInt, secondInt, fifthInt, thirdString, fourthString);
            }
            // Reads an int at id 1, a byte array at id 2 and a second int at id 3.
            case 5: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int firstInt = 0;
                byte[] secondBytes = null;
                int thirdInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstInt = ParcelReader.readInt(header, parcel);
                    } else if (fieldId == 2) {
                        secondBytes = ParcelReader.createByteArray(header, parcel);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        thirdInt = ParcelReader.readInt(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new zzfzw(firstInt, secondBytes, thirdInt);
            }
            // Uses a switch on the id instead of an if chain; ids 2 to 7 are read and id 1 has no
            // case, so it is skipped.
            case 6: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int secondInt = 0;
                boolean thirdFlag = false;
                int fifthInt = 0;
                boolean seventhFlag = false;
                ArrayList fourthList = null;
                String sixthString = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            secondInt = ParcelReader.readInt(header, parcel);
                            break;
                        case 3:
                            thirdFlag = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 4:
                            // createList returns an untyped ArrayList; its element type is not
                            // fixed here.
                            fourthList = ParcelReader.createList(header, parcel);
                            break;
                        case 5:
                            fifthInt = ParcelReader.readInt(header, parcel);
                            break;
                        case 6:
                            sixthString = ParcelReader.createString(header, parcel);
                            break;
                        case 7:
                            seventhFlag = ParcelReader.readBoolean(header, parcel);
                            break;
                        default:
                            ParcelReader.skipUnknownField(header, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new zzgc(secondInt, thirdFlag, fourthList, fifthInt, sixthString, seventhFlag);
            }
            // No header loop runs here: the BinderWrapper constructor reads the parcel itself,
            // with null as its second argument.
            case 7:
                return new BinderWrapper(parcel, null);
            // Reads two typed lists and two strings. The list helpers take the parcel first and
            // the header second, unlike the readers that take the header first.
            case 8: {
                int end = ParcelReader.validateObjectHeader(parcel);
                ArrayList transitions = null;
                String secondString = null;
                ArrayList clientIdentities = null;
                String fourthString = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // Each list element is decoded by ActivityTransition.CREATOR; if id 1 is
                        // absent the constructor gets null, not an empty list.
                        transitions = ParcelReader.createTypedList(parcel, header, ActivityTransition.CREATOR);
                    } else if (fieldId == 2) {
                        secondString = ParcelReader.createString(header, parcel);
                    } else if (fieldId == 3) {
                        // Elements here use ClientIdentity.CREATOR instead.
                        clientIdentities = ParcelReader.createTypedList(parcel, header, ClientIdentity.CREATOR);
                    } else if (fieldId != 4) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        fourthString = ParcelReader.createString(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new ActivityTransitionRequest(transitions, secondString, clientIdentities, fourthString);
            }
            // Same field layout as type 2: an int at id 1 and strings at ids 2 and 3.
            case 9: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int firstInt = 0;
                String secondString = null;
                String thirdString = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstInt = ParcelReader.readInt(header, parcel);
                    } else if (fieldId == 2) {
                        secondString = ParcelReader.createString(header, parcel);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        thirdString = ParcelReader.createString(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new zzhi(firstInt, secondString, thirdString);
            }
            // Same layout as types 1 and 3: an int at id 1 and a byte array at id 2.
            case 10: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int firstInt = 0;
                byte[] secondBytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstInt = ParcelReader.readInt(header, parcel);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        secondBytes = ParcelReader.createByteArray(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new zzhk(firstInt, secondBytes);
            }
            // Reads a list of ActivityTransitionEvent at id 1 and a Bundle at id 2; either stays
            // null when its id is absent.
            case 11: {
                int end = ParcelReader.validateObjectHeader(parcel);
                ArrayList events = null;
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        events = ParcelReader.createTypedList(parcel, header, ActivityTransitionEvent.CREATOR);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        bundle = ParcelReader.createBundle(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new ActivityTransitionResult(events, bundle);
            }
            // firstInt starts at 1 rather than 0, so a parcel with no id 1 field yields 1 in the
            // constructor.
            case 12: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int firstInt = 1;
                zzg secondValue = null;
                IBinder firstBinder = null;
                IBinder secondBinder = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstInt = ParcelReader.readInt(header, parcel);
                    } else if (fieldId == 2) {
                        // createParcelable returns a general type, so the result is cast to the
                        // class whose CREATOR decoded it; ids 3 and 4 each read a binder.
                        secondValue = (zzg) ParcelReader.createParcelable(parcel, header, zzg.CREATOR);
                    } else if (fieldId == 3) {
                        firstBinder = ParcelReader.readIBinder(header, parcel);
                    } else if (fieldId != 4) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        secondBinder = ParcelReader.readIBinder(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new zzi(firstInt, secondValue, firstBinder, secondBinder);
            }
            // Several locals start at non-zero values: both longs at Long.MAX_VALUE and thirdInt
            // at 102. These are what the constructor receives when the matching id is absent.
            case 13: {
                int end = ParcelReader.validateObjectHeader(parcel);
                long firstLong = Long.MAX_VALUE;
                // With no id 6 field the constructor receives this new empty WorkSource instead of
                // null.
                WorkSource workSource = new WorkSource();
                long fourthLong = Long.MAX_VALUE;
                int secondInt = 0;
                com.google.android.gms.internal.location.zzd ninthValue = null;
                int thirdInt = 102;
                int seventhInt = 0;
                boolean fifthFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Ids 1 to 7 and 9 have cases; id 8 falls to the default and is skipped.
                    switch ((char) header) {
                        case 1:
                            firstLong = ParcelReader.readLong(header, parcel);
                            break;
                        case 2:
                            secondInt = ParcelReader.readInt(header, parcel);
                            break;
                        case 3:
                            thirdInt = ParcelReader.readInt(header, parcel);
                            break;
                        case 4:
                            fourthLong = ParcelReader.readLong(header, parcel);
                            break;
                        case 5:
                            fifthFlag = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 6:
                            workSource = (WorkSource) ParcelReader.createParcelable(parcel, header, WorkSource.CREATOR);
                            break;
                        case 7:
                            seventhInt = ParcelReader.readInt(header, parcel);
                            break;
                        case 9:
                            ninthValue = (com.google.android.gms.internal.location.zzd) ParcelReader.createParcelable(parcel, header, com.google.android.gms.internal.location.zzd.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(header, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The id 7 int comes before the id 6 WorkSource in the constructor call, so the
                // arguments do not follow the id order.
                return new CurrentLocationRequest(firstLong, secondInt, thirdInt, fourthLong, fifthFlag, seventhInt, workSource, ninthValue);
            }
            // Reads an int at id 2, a typed array at id 3 and a string array at id 4; id 1 is
            // skipped. The constructor takes them in id order.
            case 14: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String[] strings = null;
                int secondInt = 0;
                zzjo[] values = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        secondInt = ParcelReader.readInt(header, parcel);
                    } else if (fieldId == 3) {
                        // Each element is decoded by zzjo.CREATOR, the class that type 18 builds
                        // in this creator.
                        values = (zzjo[]) ParcelReader.createTypedArray(parcel, header, zzjo.CREATOR);
                    } else if (fieldId != 4) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        strings = ParcelReader.createStringArray(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new zzjf(secondInt, values, strings);
            }
            // Reads six fields with ids 2 to 7; the constructor takes them in id order, and
            // seventhLong defaults to 0 when id 7 is absent.
            case 15: {
                int end = ParcelReader.validateObjectHeader(parcel);
                zzjf[] fourthArray = null;
                String secondString = null;
                String thirdString = null;
                byte[] sixthBytes = null;
                long seventhLong = 0;
                boolean fifthFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            secondString = ParcelReader.createString(header, parcel);
                            break;
                        case 3:
                            thirdString = ParcelReader.createString(header, parcel);
                            break;
                        case 4:
                            // Elements are zzjf, the class type 14 builds here, decoded through
                            // zzjf.CREATOR.
                            fourthArray = (zzjf[]) ParcelReader.createTypedArray(parcel, header, zzjf.CREATOR);
                            break;
                        case 5:
                            fifthFlag = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 6:
                            sixthBytes = ParcelReader.createByteArray(header, parcel);
                            break;
                        case 7:
                            seventhLong = ParcelReader.readLong(header, parcel);
                            break;
                        default:
                            ParcelReader.skipUnknownField(header, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new zzjh(secondString, thirdString, fourthArray, fifthFlag, sixthBytes, seventhLong);
            }
            // Only id 2 is read; with no such field the constructor receives null.
            case 16: {
                int end = ParcelReader.validateObjectHeader(parcel);
                byte[] bytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        bytes = ParcelReader.createByteArray(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new zzjj(bytes);
            }
            // Reads ten fields with ids 2 to 11: a string, a byte array, six arrays of byte arrays
            // (ids 4 to 7, 9 and 11) and two int arrays (ids 8 and 10). Absent ones stay null.
            case 17: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String secondString = null;
                byte[] thirdBytes = null;
                byte[][] fourthByteArrays = null;
                byte[][] fifthByteArrays = null;
                byte[][] sixthByteArrays = null;
                byte[][] seventhByteArrays = null;
                int[] eighthInts = null;
                byte[][] ninthByteArrays = null;
                int[] tenthInts = null;
                byte[][] eleventhByteArrays = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            secondString = ParcelReader.createString(header, parcel);
                            break;
                        case 3:
                            thirdBytes = ParcelReader.createByteArray(header, parcel);
                            break;
                        case 4:
                            fourthByteArrays = ParcelReader.createByteArrayArray(header, parcel);
                            break;
                        case 5:
                            fifthByteArrays = ParcelReader.createByteArrayArray(header, parcel);
                            break;
                        case 6:
                            sixthByteArrays = ParcelReader.createByteArrayArray(header, parcel);
                            break;
                        case 7:
                            seventhByteArrays = ParcelReader.createByteArrayArray(header, parcel);
                            break;
                        case 8:
                            eighthInts = ParcelReader.createIntArray(header, parcel);
                            break;
                        case 9:
                            ninthByteArrays = ParcelReader.createByteArrayArray(header, parcel);
                            break;
                        case 10:
                            tenthInts = ParcelReader.createIntArray(header, parcel);
                            break;
                        case 11:
                            eleventhByteArrays = ParcelReader.createByteArrayArray(header, parcel);
                            break;
                        default:
                            ParcelReader.skipUnknownField(header, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Arguments follow the id order 2 to 11, so a new field must go in at the matching
                // position.
                return new zzjl(secondString, thirdBytes, fourthByteArrays, fifthByteArrays, sixthByteArrays, seventhByteArrays, eighthInts, ninthByteArrays, tenthInts, eleventhByteArrays);
            }
            // Reads nine fields with ids 2 to 10, including a double at id 5; numeric fields
            // default to 0 and the strings and byte array to null.
            case 18: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String secondString = null;
                long thirdLong = 0;
                double fifthDouble = 0.0d;
                byte[] seventhBytes = null;
                boolean fourthFlag = false;
                String sixthString = null;
                int eighthInt = 0;
                int ninthInt = 0;
                int tenthInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            secondString = ParcelReader.createString(header, parcel);
                            break;
                        case 3:
                            thirdLong = ParcelReader.readLong(header, parcel);
                            break;
                        case 4:
                            fourthFlag = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 5:
                            fifthDouble = ParcelReader.readDouble(header, parcel);
                            break;
                        case 6:
                            sixthString = ParcelReader.createString(header, parcel);
                            break;
                        case 7:
                            seventhBytes = ParcelReader.createByteArray(header, parcel);
                            break;
                        case 8:
                            eighthInt = ParcelReader.readInt(header, parcel);
                            break;
                        case 9:
                            ninthInt = ParcelReader.readInt(header, parcel);
                            break;
                        case 10:
                            tenthInt = ParcelReader.readInt(header, parcel);
                            break;
                        default:
                            ParcelReader.skipUnknownField(header, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The constructor takes the values in id order, 2 through 10.
                return new zzjo(secondString, thirdLong, fourthFlag, fifthDouble, sixthString, seventhBytes, eighthInt, ninthInt, tenthInt);
            }
            // Reads two strings, a nested zzjo at id 4 and a boolean at id 5; the nested value
            // uses the class type 18 builds.
            case 19: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String secondString = null;
                zzjo fourthValue = null;
                boolean fifthFlag = false;
                String thirdString = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        secondString = ParcelReader.createString(header, parcel);
                    } else if (fieldId == 3) {
                        thirdString = ParcelReader.createString(header, parcel);
                    } else if (fieldId == 4) {
                        fourthValue = (zzjo) ParcelReader.createParcelable(parcel, header, zzjo.CREATOR);
                    } else if (fieldId != 5) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        fifthFlag = ParcelReader.readBoolean(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new zzjq(secondString, thirdString, fourthValue, fifthFlag);
            }
            // Reads one list at id 2 whose elements are zzjq, the class type 19 builds, decoded by
            // zzjq.CREATOR.
            case 20: {
                int end = ParcelReader.validateObjectHeader(parcel);
                ArrayList list = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        list = ParcelReader.createTypedList(parcel, header, zzjq.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new zzjs(list);
            }
            // Reads two ints with ids 1 and 2, each defaulting to 0; type 22 uses the same layout.
            case 21: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int firstInt = 0;
                int secondInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstInt = ParcelReader.readInt(header, parcel);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        secondInt = ParcelReader.readInt(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new zzju(firstInt, secondInt);
            }
            // Same two-int layout as type 21, built into DetectedActivity.
            case 22: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int firstInt = 0;
                int secondInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstInt = ParcelReader.readInt(header, parcel);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        secondInt = ParcelReader.readInt(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new DetectedActivity(firstInt, secondInt);
            }
            // Reads a Bundle, a Feature array, an int and two nested configs. The config at id 4
            // is the class type 26 builds here, and the one at id 5 is the class the default
            // branch builds.
            case 23: {
                int end = ParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                int thirdInt = 0;
                ConnectionTelemetryConfiguration connectionTelemetryConfiguration = null;
                Feature[] features = null;
                ConnectionThrottlingConfig connectionThrottlingConfig = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        bundle = ParcelReader.createBundle(header, parcel);
                    } else if (fieldId == 2) {
                        features = (Feature[]) ParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
                    } else if (fieldId == 3) {
                        thirdInt = ParcelReader.readInt(header, parcel);
                    } else if (fieldId == 4) {
                        connectionTelemetryConfiguration = (ConnectionTelemetryConfiguration) ParcelReader.createParcelable(parcel, header, ConnectionTelemetryConfiguration.CREATOR);
                    } else if (fieldId != 5) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        connectionThrottlingConfig = (ConnectionThrottlingConfig) ParcelReader.createParcelable(parcel, header, ConnectionThrottlingConfig.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new zzj(bundle, features, thirdInt, connectionTelemetryConfiguration, connectionThrottlingConfig);
            }
            // Only id 1 is read, as a Status; the constructor gets null if it is absent.
            case 24: {
                int end = ParcelReader.validateObjectHeader(parcel);
                Status status = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        status = (Status) ParcelReader.createParcelable(parcel, header, Status.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new zzk(status);
            }
            // Mixes a float array, several floats, a long and a byte. The float array at id 1 and
            // the byte at id 7 are read by hand instead of through a single ParcelReader helper.
            case 25: {
                int end = ParcelReader.validateObjectHeader(parcel);
                long sixthLong = 0;
                float fifthFloat = 0.0f;
                byte seventhByte = 0;
                float eighthFloat = 0.0f;
                float ninthFloat = 0.0f;
                float fourthFloat = 0.0f;
                float[] values = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // size is the field's payload length taken from the header, and start
                        // marks where that payload begins, so the end of the field can be found
                        // after reading.
                        int size = ParcelReader.readSize(header, parcel);
                        int start = parcel.dataPosition();
                        // An empty field leaves the array null
                        if (size != 0) {
                            // Parcel.createFloatArray reads its own element count followed by that
                            // many floats.
                            values = parcel.createFloatArray();
                            // Jumping to start plus size puts the position at the field's end
                            // whatever createFloatArray consumed, so the next header is read at
                            // the right place; with start 100 and size 16 the next read begins at
                            // 116.
                            parcel.setDataPosition(start + size);
                        } else {
                            values = null;
                        }
                    } else if (fieldId != 4) {
                        if (fieldId != 5) {
                            if (fieldId != 6) {
                                if (fieldId != 7) {
                                    if (fieldId == 8) {
                                        eighthFloat = ParcelReader.readFloat(header, parcel);
                                    } else if (fieldId != 9) {
                                        ParcelReader.skipUnknownField(header, parcel);
                                    } else {
                                        ninthFloat = ParcelReader.readFloat(header, parcel);
                                    }
                                } else {
                                    // Checks that the field is declared 4 bytes long, then reads
                                    // an int and narrows it to a byte, which keeps the low 8 bits:
                                    // 300 becomes 44 and 255 becomes -1.
                                    ParcelReader.checkSize(parcel, header, 4);
                                    seventhByte = (byte) parcel.readInt();
                                }
                            } else {
                                sixthLong = ParcelReader.readLong(header, parcel);
                            }
                        } else {
                            fifthFloat = ParcelReader.readFloat(header, parcel);
                        }
                    } else {
                        fourthFloat = ParcelReader.readFloat(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The constructor takes the float array first, then ids 4 to 9 in order.
                return new DeviceOrientation(values, fourthFloat, fifthFloat, sixthLong, seventhByte, eighthFloat, ninthFloat);
            }
            // Reads a nested RootTelemetryConfiguration, two booleans, two int arrays and an int;
            // ids 1 to 6 each have a branch and the constructor follows id order.
            case 26: {
                int end = ParcelReader.validateObjectHeader(parcel);
                RootTelemetryConfiguration rootTelemetryConfiguration = null;
                int fifthInt = 0;
                int[] fourthInts = null;
                boolean secondFlag = false;
                boolean thirdFlag = false;
                int[] sixthInts = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        rootTelemetryConfiguration = (RootTelemetryConfiguration) ParcelReader.createParcelable(parcel, header, RootTelemetryConfiguration.CREATOR);
                    } else if (fieldId == 2) {
                        secondFlag = ParcelReader.readBoolean(header, parcel);
                    } else if (fieldId == 3) {
                        thirdFlag = ParcelReader.readBoolean(header, parcel);
                    } else if (fieldId == 4) {
                        fourthInts = ParcelReader.createIntArray(header, parcel);
                    } else if (fieldId == 5) {
                        fifthInt = ParcelReader.readInt(header, parcel);
                    } else if (fieldId != 6) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        sixthInts = ParcelReader.createIntArray(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new ConnectionTelemetryConfiguration(rootTelemetryConfiguration, secondFlag, thirdFlag, fourthInts, fifthInt, sixthInts);
            }
            // Only ids 2 and 6 are read; any field with ids 1, 3, 4 or 5 is skipped, and the
            // constructor gets 0 and false for missing values.
            case 27: {
                int end = ParcelReader.validateObjectHeader(parcel);
                long secondLong = 0;
                boolean sixthFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        secondLong = ParcelReader.readLong(header, parcel);
                    } else if (fieldId != 6) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        sixthFlag = ParcelReader.readBoolean(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new DeviceOrientationRequest(secondLong, sixthFlag);
            }
            // Like type 7, the PrewarmRequest constructor reads the parcel directly, with null as
            // its second argument.
            case 28:
                return new PrewarmRequest(parcel, null);
            // Builds ConnectionThrottlingConfig from a sparse map read at id 1, keyed by int with
            // ThrottlingLimits values.
            default: {
                int end = ParcelReader.validateObjectHeader(parcel);
                SparseArray limits = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        // The creator is fetched once per field and reused for each map entry.
                        Parcelable.Creator creator = ThrottlingLimits.CREATOR;
                        int size = ParcelReader.readSize(header, parcel);
                        int start = parcel.dataPosition();
                        // An empty field leaves the array null
                        if (size != 0) {
                            // count is the number of entries; if it is 0 or negative the loop ends
                            // at once and the result is an empty SparseArray, not null.
                            int count = parcel.readInt();
                            limits = new SparseArray();
                            int index = 0;
                            while (true) {
                                // next is computed before the bound test but only used after a
                                // successful read, so index rises by one per entry: with count 2,
                                // entries are read at index 0 and 1 and the loop breaks at 2.
                                int next = index + 1;
                                if (index >= count) {
                                    break;
                                }
                                // Java evaluates the arguments left to right, so the key int is
                                // read first, then the presence flag, then the value only when the
                                // flag is non-zero; a zero flag stores null under that key.
                                // SparseArray.append handles an out-of-order or repeated key like
                                // put, so a later entry replaces an earlier one with the same key.
                                limits.append(parcel.readInt(), parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null);
                                index = next;
                            }
                            // Moves to the end of the field as given by its size, so the next
                            // header is read from there rather than from wherever the entry reads
                            // stopped.
                            parcel.setDataPosition(start + size);
                        } else {
                            limits = null;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // limits is null if id 1 never appears or its field is empty, and an empty or
                // filled SparseArray otherwise.
                return new ConnectionThrottlingConfig(limits);
            }
        }
    }
}
