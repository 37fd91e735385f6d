package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.ads.internal.client.zzee;
import com.google.android.gms.ads.internal.client.zzez;
import com.google.android.gms.ads.internal.client.zzfr;
import com.google.android.gms.ads.internal.client.zzft;
import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.SessionState;
import com.google.android.gms.cast.TextTrackStyle;
import com.google.android.gms.cast.VastAdsRequest;
import com.google.android.gms.cast.VideoInfo;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.internal.ads.zzfns;
import com.google.android.gms.internal.cast.zzfm;
import com.google.android.gms.internal.cast.zzfn;
import com.google.android.gms.internal.cast.zzfp;
import com.google.android.gms.internal.cast.zzfw;
import com.google.android.gms.internal.location.zzed;
import com.google.android.gms.internal.location.zzef;
import com.google.android.gms.internal.location.zzeh;
import com.google.android.gms.internal.location.zzej;
import com.google.android.gms.internal.location.zzel;
import com.google.android.gms.internal.measurement.zzdb;
import com.google.android.gms.internal.measurement.zzdd;
import com.google.android.gms.libs.throttling.ThrottlingLimits;
import com.google.android.gms.libs.throttling.ThrottlingOverride;
import com.google.android.gms.libs.throttling.ThrottlingPolicy;
import com.google.android.gms.libs.throttling.ThrottlingSelector;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class TypedParcelCreator implements Parcelable.Creator {
    // Selects which parcelable type this creator reads and allocates.
    public final byte kind;

    public TypedParcelCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        switch (this.kind) {
            case 0: {
                int end = ParcelReader.readHeader(in);
                String str1 = null;
                int int2 = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        str1 = ParcelReader.readString(header, in);
                    } else if (field != 2) {
                        ParcelReader.skipField(header, in);
                    } else {
                        int2 = ParcelReader.readIntValue(header, in);
                    }
                }
                ParcelReader.checkEnd(end, in);
                return new com.google.android.gms.appset.zzc(str1, int2);
            }
            case 1: {
                int end = ParcelReader.readHeader(in);
                long long2 = 0;
                long long1 = 0;
                Bundle bundle = null;
                String str8 = null;
                boolean flag3 = false;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        long1 = ParcelReader.readLong(header, in);
                    } else if (field == 2) {
                        long2 = ParcelReader.readLong(header, in);
                    } else if (field == 3) {
                        flag3 = ParcelReader.readBoolean(header, in);
                    } else if (field == 7) {
                        bundle = ParcelReader.readBundle(header, in);
                    } else if (field != 8) {
                        ParcelReader.skipField(header, in);
                    } else {
                        str8 = ParcelReader.readString(header, in);
                    }
                }
                ParcelReader.checkEnd(end, in);
                return new zzdb(long1, long2, flag3, bundle, str8);
            }
            case 2: {
                int end = ParcelReader.readHeader(in);
                MediaLoadRequestData mediaLoadRequestData = null;
                String str3 = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        mediaLoadRequestData = (MediaLoadRequestData) ParcelReader.readParcelable(in, header, MediaLoadRequestData.CREATOR);
                    } else if (field != 3) {
                        ParcelReader.skipField(header, in);
                    } else {
                        str3 = ParcelReader.readString(header, in);
                    }
                }
                ParcelReader.checkEnd(end, in);
                // Unused; reading the field loads CastPatterns.
                Pattern pattern = CastPatterns.pattern;
                JSONObject jsonObject = null;
                if (str3 != null) {
                    try {
                        jsonObject = new JSONObject(str3);
                    } catch (JSONException ignored) {
                    }
                }
                return new SessionState(mediaLoadRequestData, jsonObject);
            }
            case 3: {
                int end = ParcelReader.readHeader(in);
                int int1 = 0;
                String str2 = null;
                Intent intent = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        int1 = ParcelReader.readIntValue(header, in);
                    } else if (field == 2) {
                        str2 = ParcelReader.readString(header, in);
                    } else if (field != 3) {
                        ParcelReader.skipField(header, in);
                    } else {
                        intent = (Intent) ParcelReader.readParcelable(in, header, Intent.CREATOR);
                    }
                }
                ParcelReader.checkEnd(end, in);
                return new zzdd(int1, str2, intent);
            }
            case 4: {
                int end = ParcelReader.readHeader(in);
                float float2 = 0.0f;
                String str10 = null;
                String str13 = null;
                int int3 = 0;
                int int4 = 0;
                int int5 = 0;
                int int6 = 0;
                int int7 = 0;
                int int8 = 0;
                int int9 = 0;
                int int11 = 0;
                int int12 = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case 2:
                            float2 = ParcelReader.readFloat(header, in);
                            break;
                        case 3:
                            int3 = ParcelReader.readIntValue(header, in);
                            break;
                        case 4:
                            int4 = ParcelReader.readIntValue(header, in);
                            break;
                        case 5:
                            int5 = ParcelReader.readIntValue(header, in);
                            break;
                        case 6:
                            int6 = ParcelReader.readIntValue(header, in);
                            break;
                        case 7:
                            int7 = ParcelReader.readIntValue(header, in);
                            break;
                        case 8:
                            int8 = ParcelReader.readIntValue(header, in);
                            break;
                        case '\t':
                            int9 = ParcelReader.readIntValue(header, in);
                            break;
                        case '\n':
                            str10 = ParcelReader.readString(header, in);
                            break;
                        case '\u000b':
                            int11 = ParcelReader.readIntValue(header, in);
                            break;
                        case '\f':
                            int12 = ParcelReader.readIntValue(header, in);
                            break;
                        case '\r':
                            str13 = ParcelReader.readString(header, in);
                            break;
                        default:
                            ParcelReader.skipField(header, in);
                            break;
                    }
                }
                ParcelReader.checkEnd(end, in);
                return new TextTrackStyle(float2, int3, int4, int5, int6, int7, int8, int9, str10, int11, int12, str13);
            }
            case 5: {
                int end = ParcelReader.readHeader(in);
                String str2 = null;
                String str3 = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        str2 = ParcelReader.readString(header, in);
                    } else if (field != 3) {
                        ParcelReader.skipField(header, in);
                    } else {
                        str3 = ParcelReader.readString(header, in);
                    }
                }
                ParcelReader.checkEnd(end, in);
                return new VastAdsRequest(str2, str3);
            }
            case 6: {
                int end = ParcelReader.readHeader(in);
                int int2 = 0;
                int int3 = 0;
                int int4 = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        int2 = ParcelReader.readIntValue(header, in);
                    } else if (field == 3) {
                        int3 = ParcelReader.readIntValue(header, in);
                    } else if (field != 4) {
                        ParcelReader.skipField(header, in);
                    } else {
                        int4 = ParcelReader.readIntValue(header, in);
                    }
                }
                ParcelReader.checkEnd(end, in);
                return new VideoInfo(int2, int3, int4);
            }
            case 7: {
                int end = ParcelReader.readHeader(in);
                PendingIntent pendingIntent = null;
                ConnectionResult connectionResult = null;
                int int1 = 0;
                String str2 = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        int1 = ParcelReader.readIntValue(header, in);
                    } else if (field == 2) {
                        str2 = ParcelReader.readString(header, in);
                    } else if (field == 3) {
                        pendingIntent = (PendingIntent) ParcelReader.readParcelable(in, header, PendingIntent.CREATOR);
                    } else if (field != 4) {
                        ParcelReader.skipField(header, in);
                    } else {
                        connectionResult = (ConnectionResult) ParcelReader.readParcelable(in, header, ConnectionResult.CREATOR);
                    }
                }
                ParcelReader.checkEnd(end, in);
                return new Status(int1, str2, pendingIntent, connectionResult);
            }
            case 8: {
                int end = ParcelReader.readHeader(in);
                String str3 = null;
                String str4 = null;
                String str6 = null;
                ArrayList features = null;
                com.google.android.gms.internal.location.zzd nested7 = null;
                int int1 = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field == 3) {
                            str3 = ParcelReader.readString(header, in);
                        } else if (field == 4) {
                            str4 = ParcelReader.readString(header, in);
                        } else if (field != 6) {
                            if (field == 7) {
                                nested7 = (com.google.android.gms.internal.location.zzd) ParcelReader.readParcelable(in, header,
                                        com.google.android.gms.internal.location.zzd.CREATOR);
                            } else if (field != '\b') {
                                ParcelReader.skipField(header, in);
                            } else {
                                features = ParcelReader.readTypedList(in, header, Feature.CREATOR);
                            }
                        } else {
                            str6 = ParcelReader.readString(header, in);
                        }
                    } else {
                        int1 = ParcelReader.readIntValue(header, in);
                    }
                }
                ParcelReader.checkEnd(end, in);
                return new com.google.android.gms.internal.location.zzd(int1, str3, str4, str6, features, nested7);
            }
            case 9: {
                int end = ParcelReader.readHeader(in);
                ThrottlingOverride[] overrides = null;
                ThrottlingLimits throttlingLimits = null;
                boolean flag1 = false;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        flag1 = ParcelReader.readBoolean(header, in);
                    } else if (field == 2) {
                        throttlingLimits = (ThrottlingLimits) ParcelReader.readParcelable(in, header, ThrottlingLimits.CREATOR);
                    } else if (field != 3) {
                        ParcelReader.skipField(header, in);
                    } else {
                        overrides = (ThrottlingOverride[]) ParcelReader.readTypedArray(in, header, ThrottlingOverride.CREATOR);
                    }
                }
                ParcelReader.checkEnd(end, in);
                return new ThrottlingPolicy(flag1, throttlingLimits, overrides);
            }
            case 10: {
                int end = ParcelReader.readHeader(in);
                int int1 = 0;
                int int2 = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        int1 = ParcelReader.readIntValue(header, in);
                    } else if (field != 2) {
                        ParcelReader.skipField(header, in);
                    } else {
                        int2 = ParcelReader.readIntValue(header, in);
                    }
                }
                ParcelReader.checkEnd(end, in);
                return new ActivityTransition(int1, int2);
            }
            case 11: {
                int end = ParcelReader.readHeader(in);
                IBinder binder2 = null;
                IBinder binder3 = null;
                PendingIntent pendingIntent = null;
                String str6 = null;
                int int1 = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        int1 = ParcelReader.readIntValue(header, in);
                    } else if (field == 2) {
                        binder2 = ParcelReader.readBinder(header, in);
                    } else if (field == 3) {
                        binder3 = ParcelReader.readBinder(header, in);
                    } else if (field == 4) {
                        pendingIntent = (PendingIntent) ParcelReader.readParcelable(in, header, PendingIntent.CREATOR);
                    } else if (field != 6) {
                        ParcelReader.skipField(header, in);
                    } else {
                        str6 = ParcelReader.readString(header, in);
                    }
                }
                ParcelReader.checkEnd(end, in);
                return new zzed(int1, binder2, binder3, pendingIntent, str6);
            }
            case 12: {
                int end = ParcelReader.readHeader(in);
                int int2 = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    if (((char) header) != 2) {
                        ParcelReader.skipField(header, in);
                    } else {
                        int2 = ParcelReader.readIntValue(header, in);
                    }
                }
                ParcelReader.checkEnd(end, in);
                return new zzee(int2);
            }
            case 13: {
                int end = ParcelReader.readHeader(in);
                long long14 = Long.MAX_VALUE;
                LocationRequest locationRequest = null;
                ArrayList clientIdentities = null;
                String str13 = null;
                boolean flag8 = false;
                boolean flag9 = false;
                boolean flag11 = false;
                boolean flag12 = false;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 5) {
                            if (field == 8) {
                                flag8 = ParcelReader.readBoolean(header, in);
                            } else if (field == 9) {
                                flag9 = ParcelReader.readBoolean(header, in);
                            } else if (field == 14) {
                                long14 = ParcelReader.readLong(header, in);
                            } else if (field == 11) {
                                flag11 = ParcelReader.readBoolean(header, in);
                            } else if (field == 12) {
                                flag12 = ParcelReader.readBoolean(header, in);
                            } else if (field != 13) {
                                ParcelReader.skipField(header, in);
                            } else {
                                str13 = ParcelReader.readString(header, in);
                            }
                        } else {
                            clientIdentities = ParcelReader.readTypedList(in, header, ClientIdentity.CREATOR);
                        }
                    } else {
                        locationRequest = (LocationRequest) ParcelReader.readParcelable(in, header, LocationRequest.CREATOR);
                    }
                }
                ParcelReader.checkEnd(end, in);
                return new zzef(locationRequest, clientIdentities, flag8, flag9, flag11, flag12, str13, long14);
            }
            case 14: {
                int end = ParcelReader.readHeader(in);
                zzef request2 = null;
                IBinder binder3 = null;
                IBinder binder5 = null;
                PendingIntent pendingIntent = null;
                IBinder binder6 = null;
                String str8 = null;
                int int1 = 1;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case 1:
                            int1 = ParcelReader.readIntValue(header, in);
                            break;
                        case 2:
                            request2 = (zzef) ParcelReader.readParcelable(in, header, zzef.CREATOR);
                            break;
                        case 3:
                            binder3 = ParcelReader.readBinder(header, in);
                            break;
                        case 4:
                            pendingIntent = (PendingIntent) ParcelReader.readParcelable(in, header, PendingIntent.CREATOR);
                            break;
                        case 5:
                            binder5 = ParcelReader.readBinder(header, in);
                            break;
                        case 6:
                            binder6 = ParcelReader.readBinder(header, in);
                            break;
                        case 8:
                            str8 = ParcelReader.readString(header, in);
                            break;
                        default:
                            ParcelReader.skipField(header, in);
                            break;
                    }
                }
                ParcelReader.checkEnd(end, in);
                return new zzeh(int1, request2, binder3, binder5, pendingIntent, binder6, str8);
            }
            case 15: {
                int end = ParcelReader.readHeader(in);
                double double4 = 0.0d;
                double double5 = 0.0d;
                float float6 = 0.0f;
                int int9 = -1;
                long long2 = 0;
                String str1 = null;
                int int7 = 0;
                short short3 = 0;
                int int8 = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case 1:
                            str1 = ParcelReader.readString(header, in);
                            break;
                        case 2:
                            long2 = ParcelReader.readLong(header, in);
                            break;
                        case 3:
                            ParcelReader.assertSize(in, header, 4);
                            short3 = (short) in.readInt();
                            break;
                        case 4:
                            double4 = ParcelReader.readDouble(header, in);
                            break;
                        case 5:
                            double5 = ParcelReader.readDouble(header, in);
                            break;
                        case 6:
                            float6 = ParcelReader.readFloat(header, in);
                            break;
                        case 7:
                            int7 = ParcelReader.readIntValue(header, in);
                            break;
                        case 8:
                            int8 = ParcelReader.readIntValue(header, in);
                            break;
                        case '\t':
                            int9 = ParcelReader.readIntValue(header, in);
                            break;
                        default:
                            ParcelReader.skipField(header, in);
                            break;
                    }
                }
                ParcelReader.checkEnd(end, in);
                return new zzej(str1, int7, short3, double4, double5, float6, long2, int8, int9);
            }
            case 16: {
                int end = ParcelReader.readHeader(in);
                PendingIntent pendingIntent = null;
                ArrayList list1 = null;
                String str3 = "";
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        list1 = ParcelReader.readIntList(header, in);
                    } else if (field == 2) {
                        pendingIntent = (PendingIntent) ParcelReader.readParcelable(in, header, PendingIntent.CREATOR);
                    } else if (field != 3) {
                        ParcelReader.skipField(header, in);
                    } else {
                        str3 = ParcelReader.readString(header, in);
                    }
                }
                ParcelReader.checkEnd(end, in);
                return new zzel(list1, pendingIntent, str3);
            }
            case 17: {
                int end = ParcelReader.readHeader(in);
                IBinder binder2 = null;
                IBinder binder3 = null;
                boolean flag1 = false;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        flag1 = ParcelReader.readBoolean(header, in);
                    } else if (field == 2) {
                        binder2 = ParcelReader.readBinder(header, in);
                    } else if (field != 3) {
                        ParcelReader.skipField(header, in);
                    } else {
                        binder3 = ParcelReader.readBinder(header, in);
                    }
                }
                ParcelReader.checkEnd(end, in);
                return new PublisherAdViewOptions(flag1, binder2, binder3);
            }
            case 18: {
                int end = ParcelReader.readHeader(in);
                String str1 = null;
                int int2 = -1;
                int int3 = -1;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        str1 = ParcelReader.readString(header, in);
                    } else if (field == 2) {
                        int2 = ParcelReader.readIntValue(header, in);
                    } else if (field != 3) {
                        ParcelReader.skipField(header, in);
                    } else {
                        int3 = ParcelReader.readIntValue(header, in);
                    }
                }
                ParcelReader.checkEnd(end, in);
                return new ThrottlingSelector(str1, int2, int3);
            }
            case 19: {
                int end = ParcelReader.readHeader(in);
                int int1 = 0;
                long long3 = 0;
                int int2 = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        int1 = ParcelReader.readIntValue(header, in);
                    } else if (field == 2) {
                        int2 = ParcelReader.readIntValue(header, in);
                    } else if (field != 3) {
                        ParcelReader.skipField(header, in);
                    } else {
                        long3 = ParcelReader.readLong(header, in);
                    }
                }
                ParcelReader.checkEnd(end, in);
                return new ActivityTransitionEvent(int1, int2, long3);
            }
            case 20: {
                int end = ParcelReader.readHeader(in);
                int int1 = 0;
                String str2 = null;
                String str3 = null;
                com.google.android.gms.ads.internal.client.zze nested4 = null;
                IBinder binder5 = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        int1 = ParcelReader.readIntValue(header, in);
                    } else if (field == 2) {
                        str2 = ParcelReader.readString(header, in);
                    } else if (field == 3) {
                        str3 = ParcelReader.readString(header, in);
                    } else if (field == 4) {
                        nested4 = (com.google.android.gms.ads.internal.client.zze) ParcelReader.readParcelable(in, header,
                                com.google.android.gms.ads.internal.client.zze.CREATOR);
                    } else if (field != 5) {
                        ParcelReader.skipField(header, in);
                    } else {
                        binder5 = ParcelReader.readBinder(header, in);
                    }
                }
                ParcelReader.checkEnd(end, in);
                return new com.google.android.gms.ads.internal.client.zze(int1, str2, str3, nested4, binder5);
            }
            case 21: {
                int end = ParcelReader.readHeader(in);
                int int1 = 0;
                int int2 = 0;
                String str3 = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        int1 = ParcelReader.readIntValue(header, in);
                    } else if (field == 2) {
                        int2 = ParcelReader.readIntValue(header, in);
                    } else if (field != 3) {
                        ParcelReader.skipField(header, in);
                    } else {
                        str3 = ParcelReader.readString(header, in);
                    }
                }
                ParcelReader.checkEnd(end, in);
                return new zzez(int1, int2, str3);
            }
            case 22: {
                int end = ParcelReader.readHeader(in);
                String str1 = null;
                byte[] bytes2 = null;
                ArrayList list3 = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        str1 = ParcelReader.readString(header, in);
                    } else if (field == 2) {
                        bytes2 = ParcelReader.readByteArray(header, in);
                    } else if (field != 3) {
                        ParcelReader.skipField(header, in);
                    } else {
                        list3 = ParcelReader.readStringList(header, in);
                    }
                }
                ParcelReader.checkEnd(end, in);
                return new zzfm(str1, bytes2, list3);
            }
            case 23: {
                int end = ParcelReader.readHeader(in);
                String str5 = null;
                int int1 = 0;
                int int2 = 0;
                int int3 = 0;
                int int4 = 0;
                int int6 = 0;
                int int7 = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case 1:
                            int1 = ParcelReader.readIntValue(header, in);
                            break;
                        case 2:
                            int2 = ParcelReader.readIntValue(header, in);
                            break;
                        case 3:
                            int3 = ParcelReader.readIntValue(header, in);
                            break;
                        case 4:
                            int4 = ParcelReader.readIntValue(header, in);
                            break;
                        case 5:
                            str5 = ParcelReader.readString(header, in);
                            break;
                        case 6:
                            int6 = ParcelReader.readIntValue(header, in);
                            break;
                        case 7:
                            int7 = ParcelReader.readIntValue(header, in);
                            break;
                        default:
                            ParcelReader.skipField(header, in);
                            break;
                    }
                }
                ParcelReader.checkEnd(end, in);
                return new zzfns(int1, int2, int3, int4, str5, int6, int7);
            }
            case 24: {
                int end = ParcelReader.readHeader(in);
                boolean flag2 = false;
                ArrayList list1 = null;
                boolean flag3 = false;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        list1 = ParcelReader.readTypedList(in, header, zzfm.CREATOR);
                    } else if (field == 2) {
                        flag2 = ParcelReader.readBoolean(header, in);
                    } else if (field != 3) {
                        ParcelReader.skipField(header, in);
                    } else {
                        flag3 = ParcelReader.readBoolean(header, in);
                    }
                }
                ParcelReader.checkEnd(end, in);
                return new zzfn(list1, flag2, flag3);
            }
            case 25: {
                int end = ParcelReader.readHeader(in);
                boolean flag2 = false;
                int int3 = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        flag2 = ParcelReader.readBoolean(header, in);
                    } else if (field != 3) {
                        ParcelReader.skipField(header, in);
                    } else {
                        int3 = ParcelReader.readIntValue(header, in);
                    }
                }
                ParcelReader.checkEnd(end, in);
                return new zzfp(flag2, int3);
            }
            case 26: {
                int end = ParcelReader.readHeader(in);
                String str1 = null;
                zzm nested3 = null;
                int int2 = 0;
                int int4 = 0;
                boolean flag5 = false;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        str1 = ParcelReader.readString(header, in);
                    } else if (field == 2) {
                        int2 = ParcelReader.readIntValue(header, in);
                    } else if (field == 3) {
                        nested3 = (zzm) ParcelReader.readParcelable(in, header, zzm.CREATOR);
                    } else if (field == 4) {
                        int4 = ParcelReader.readIntValue(header, in);
                    } else if (field != 5) {
                        ParcelReader.skipField(header, in);
                    } else {
                        flag5 = ParcelReader.readBoolean(header, in);
                    }
                }
                ParcelReader.checkEnd(end, in);
                return new com.google.android.gms.ads.internal.client.zzfp(str1, int2, nested3, int4, flag5);
            }
            case 27: {
                int end = ParcelReader.readHeader(in);
                int int1 = 0;
                int int2 = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        int1 = ParcelReader.readIntValue(header, in);
                    } else if (field != 2) {
                        ParcelReader.skipField(header, in);
                    } else {
                        int2 = ParcelReader.readIntValue(header, in);
                    }
                }
                ParcelReader.checkEnd(end, in);
                return new zzfr(int1, int2);
            }
            case 28: {
                int end = ParcelReader.readHeader(in);
                String str15 = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field != 15) {
                        ParcelReader.skipField(header, in);
                    } else {
                        str15 = ParcelReader.readString(header, in);
                    }
                }
                ParcelReader.checkEnd(end, in);
                return new zzft(str15);
            }
            default: {
                int end = ParcelReader.readHeader(in);
                boolean flag2 = false;
                boolean flag3 = false;
                int int4 = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        flag2 = ParcelReader.readBoolean(header, in);
                    } else if (field == 3) {
                        flag3 = ParcelReader.readBoolean(header, in);
                    } else if (field != 4) {
                        ParcelReader.skipField(header, in);
                    } else {
                        int4 = ParcelReader.readIntValue(header, in);
                    }
                }
                ParcelReader.checkEnd(end, in);
                return new zzfw(flag2, flag3, int4);
            }
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.kind) {
            case 0:
                return new com.google.android.gms.appset.zzc[i];
            case 1:
                return new zzdb[i];
            case 2:
                return new SessionState[i];
            case 3:
                return new zzdd[i];
            case 4:
                return new TextTrackStyle[i];
            case 5:
                return new VastAdsRequest[i];
            case 6:
                return new VideoInfo[i];
            case 7:
                return new Status[i];
            case 8:
                return new com.google.android.gms.internal.location.zzd[i];
            case 9:
                return new ThrottlingPolicy[i];
            case 10:
                return new ActivityTransition[i];
            case 11:
                return new zzed[i];
            case 12:
                return new zzee[i];
            case 13:
                return new zzef[i];
            case 14:
                return new zzeh[i];
            case 15:
                return new zzej[i];
            case 16:
                return new zzel[i];
            case 17:
                return new PublisherAdViewOptions[i];
            case 18:
                return new ThrottlingSelector[i];
            case 19:
                return new ActivityTransitionEvent[i];
            case 20:
                return new com.google.android.gms.ads.internal.client.zze[i];
            case 21:
                return new zzez[i];
            case 22:
                return new zzfm[i];
            case 23:
                return new zzfns[i];
            case 24:
                return new zzfn[i];
            case 25:
                return new zzfp[i];
            case 26:
                return new com.google.android.gms.ads.internal.client.zzfp[i];
            case 27:
                return new zzfr[i];
            case 28:
                return new zzft[i];
            default:
                return new zzfw[i];
        }
    }
}
