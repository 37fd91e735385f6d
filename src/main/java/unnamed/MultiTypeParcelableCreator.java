package unnamed;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.CursorWindow;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.support.v4.os.ResultReceiver;

import androidx.media3.common.StreamKey;
import androidx.media3.exoplayer.scheduler.Requirements;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.zaad;
import com.google.android.gms.common.internal.zaaf;
import com.google.android.gms.common.internal.zaah;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.common.server.FavaDiagnosticsEntity;
import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.material.datepicker.SingleDateSelector;
import com.google.firebase.Timestamp;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.metrics.Trace;

import de.calteto.android.appbase.ui.views.sheets.SwitchBottomSheetListItem;
import de.calteto.android.appbase.ui.widgets.SimpleDialogType;
import de.calteto.android.tracking.trackables.Screen;

import java.util.ArrayList;

public final class MultiTypeParcelableCreator implements Parcelable.Creator {

    public final byte creatorType;

    public MultiTypeParcelableCreator(final byte creatorType) {
        this.creatorType = creatorType;
    }

    // The creator type selects which parcelable class is read from the parcel.
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        switch (creatorType) {
            case 0: {
                int end = ParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != '\u0002') {
                        ParcelReader.skipUnknownField(header, parcel);
                        continue;
                    }
                    bundle = ParcelReader.createBundle(header, parcel);
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new RemoteMessage(bundle);
            }
            case 1:
                return new Requirements(parcel.readInt());
            case 2:
                return new ResultReceiver(parcel);
            case 3: {
                parcel.getClass();
                return Screen.valueOf(parcel.readString());
            }
            case 4: {
                parcel.getClass();
                return SimpleDialogType.valueOf(parcel.readString());
            }
            case 5: {
                SingleDateSelector selector = new SingleDateSelector();
                selector.selectedItem = (Long) parcel.readValue(Long.class.getClassLoader());
                return selector;
            }
            case 6:
                return new StreamKey(parcel);
            case 7: {
                parcel.getClass();
                return new SwitchBottomSheetListItem(SwitchItemKind.valueOf(parcel.readString()), parcel.readString(),
                        parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null,
                        parcel.readInt() != 0, (SwitchItemData) parcel.readSerializable());
            }
            case 8: {
                parcel.getClass();
                return new Timestamp(parcel.readLong(), parcel.readInt());
            }
            case 9:
                return new Trace(parcel, true, null);
            case 10: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int versionCode = 0;
                int extensionType = 0;
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != '\u0001') {
                        if (fieldId != '\u0002') {
                            if (fieldId != '\u0003') {
                                ParcelReader.skipUnknownField(header, parcel);
                                continue;
                            }
                            bundle = ParcelReader.createBundle(header, parcel);
                            continue;
                        }
                        extensionType = ParcelReader.readInt(header, parcel);
                        continue;
                    }
                    versionCode = ParcelReader.readInt(header, parcel);
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new GoogleSignInOptionsExtensionParcelable(versionCode, extensionType, bundle);
            }
            case 11: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int versionCode = 0;
                int type = 0;
                ParcelFileDescriptor descriptor = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != '\u0001') {
                        if (fieldId != '\u0002') {
                            if (fieldId != '\u0003') {
                                ParcelReader.skipUnknownField(header, parcel);
                                continue;
                            }
                            type = ParcelReader.readInt(header, parcel);
                            continue;
                        }
                        descriptor = (ParcelFileDescriptor) ParcelReader.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                        continue;
                    }
                    versionCode = ParcelReader.readInt(header, parcel);
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new BitmapTeleporter(versionCode, descriptor, type);
            }
            case 12: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int uid = 0;
                String packageName = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != '\u0001') {
                        if (fieldId != '\u0002') {
                            ParcelReader.skipUnknownField(header, parcel);
                            continue;
                        }
                        packageName = ParcelReader.createString(header, parcel);
                        continue;
                    }
                    uid = ParcelReader.readInt(header, parcel);
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new ClientIdentity(uid, packageName);
            }
            case 13: {
                int end = ParcelReader.validateObjectHeader(parcel);
                boolean available = false;
                int availabilityStatus = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != '\u0001') {
                        if (fieldId != '\u0002') {
                            ParcelReader.skipUnknownField(header, parcel);
                            continue;
                        }
                        availabilityStatus = ParcelReader.readInt(header, parcel);
                        continue;
                    }
                    available = ParcelReader.readBoolean(header, parcel);
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new ModuleAvailabilityResponse(available, availabilityStatus);
            }
            case 14: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int versionCode = 0;
                String tag = null;
                int code = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != '\u0001') {
                        if (fieldId != '\u0002') {
                            if (fieldId != '\u0003') {
                                ParcelReader.skipUnknownField(header, parcel);
                                continue;
                            }
                            code = ParcelReader.readInt(header, parcel);
                            continue;
                        }
                        tag = ParcelReader.createString(header, parcel);
                        continue;
                    }
                    versionCode = ParcelReader.readInt(header, parcel);
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new FavaDiagnosticsEntity(versionCode, tag, code);
            }
            case 15: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int versionCode = 0;
                Account account = null;
                int sessionId = 0;
                GoogleSignInAccount signInAccount = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != '\u0001') {
                        if (fieldId != '\u0002') {
                            if (fieldId != '\u0003') {
                                if (fieldId != '\u0004') {
                                    ParcelReader.skipUnknownField(header, parcel);
                                    continue;
                                }
                                signInAccount = (GoogleSignInAccount) ParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                                continue;
                            }
                            sessionId = ParcelReader.readInt(header, parcel);
                            continue;
                        }
                        account = (Account) ParcelReader.createParcelable(parcel, header, Account.CREATOR);
                        continue;
                    }
                    versionCode = ParcelReader.readInt(header, parcel);
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new zaad(versionCode, account, sessionId, signInAccount);
            }
            case 16: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int versionCode = 0;
                IBinder binder = null;
                ConnectionResult result = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != '\u0001') {
                        if (fieldId != '\u0002') {
                            if (fieldId != '\u0003') {
                                if (fieldId != '\u0004') {
                                    if (fieldId != '\u0005') {
                                        ParcelReader.skipUnknownField(header, parcel);
                                        continue;
                                    }
                                    secondFlag = ParcelReader.readBoolean(header, parcel);
                                    continue;
                                }
                                firstFlag = ParcelReader.readBoolean(header, parcel);
                                continue;
                            }
                            result = (ConnectionResult) ParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                            continue;
                        }
                        binder = ParcelReader.readIBinder(header, parcel);
                        continue;
                    }
                    versionCode = ParcelReader.readInt(header, parcel);
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new zaaf(versionCode, binder, result, firstFlag, secondFlag);
            }
            case 17: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int versionCode = 0;
                int firstValue = 0;
                int secondValue = 0;
                Scope[] scopes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != '\u0001') {
                        if (fieldId != '\u0002') {
                            if (fieldId != '\u0003') {
                                if (fieldId != '\u0004') {
                                    ParcelReader.skipUnknownField(header, parcel);
                                    continue;
                                }
                                scopes = (Scope[]) ParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
                                continue;
                            }
                            secondValue = ParcelReader.readInt(header, parcel);
                            continue;
                        }
                        firstValue = ParcelReader.readInt(header, parcel);
                        continue;
                    }
                    versionCode = ParcelReader.readInt(header, parcel);
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new zaah(versionCode, firstValue, secondValue, scopes);
            }
            case 18: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int telemetryConfigVersion = 0;
                ArrayList invocations = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != '\u0001') {
                        if (fieldId != '\u0002') {
                            ParcelReader.skipUnknownField(header, parcel);
                            continue;
                        }
                        invocations = ParcelReader.createTypedList(parcel, header, MethodInvocation.CREATOR);
                        continue;
                    }
                    telemetryConfigVersion = ParcelReader.readInt(header, parcel);
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new TelemetryData(telemetryConfigVersion, invocations);
            }
            case 19: {
                int end = ParcelReader.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != '\u0001') {
                        ParcelReader.skipUnknownField(header, parcel);
                        continue;
                    }
                    pendingIntent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new ModuleInstallIntentResponse(pendingIntent);
            }
            case 20: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int versionCode = 0;
                StringToIntConverter converter = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != '\u0001') {
                        if (fieldId != '\u0002') {
                            ParcelReader.skipUnknownField(header, parcel);
                            continue;
                        }
                        converter = (StringToIntConverter) ParcelReader.createParcelable(parcel, header, StringToIntConverter.CREATOR);
                        continue;
                    }
                    versionCode = ParcelReader.readInt(header, parcel);
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new com.google.android.gms.common.server.converter.zaa(versionCode, converter);
            }
            case 21: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int versionCode = 0;
                int code = 0;
                Intent intent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != '\u0001') {
                        if (fieldId != '\u0002') {
                            if (fieldId != '\u0003') {
                                ParcelReader.skipUnknownField(header, parcel);
                                continue;
                            }
                            intent = (Intent) ParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                            continue;
                        }
                        code = ParcelReader.readInt(header, parcel);
                        continue;
                    }
                    versionCode = ParcelReader.readInt(header, parcel);
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new com.google.android.gms.signin.internal.zaa(versionCode, code, intent);
            }
            case 22: {
                int end = ParcelReader.validateObjectHeader(parcel);
                long expirationTime = 0L;
                String string2 = null;
                String string3 = null;
                String string4 = null;
                String string5 = null;
                Uri photoUrl = null;
                String string7 = null;
                String string9 = null;
                ArrayList scopes = null;
                String string11 = null;
                String string12 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            string2 = ParcelReader.createString(header, parcel);
                            continue;
                        case '\u0003':
                            string3 = ParcelReader.createString(header, parcel);
                            continue;
                        case '\u0004':
                            string4 = ParcelReader.createString(header, parcel);
                            continue;
                        case '\u0005':
                            string5 = ParcelReader.createString(header, parcel);
                            continue;
                        case '\u0006':
                            photoUrl = (Uri) ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                            continue;
                        case '\u0007':
                            string7 = ParcelReader.createString(header, parcel);
                            continue;
                        case '\b':
                            expirationTime = ParcelReader.readLong(header, parcel);
                            continue;
                        case '\t':
                            string9 = ParcelReader.createString(header, parcel);
                            continue;
                        case '\n':
                            scopes = ParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                            continue;
                        case '\u000b':
                            string11 = ParcelReader.createString(header, parcel);
                            continue;
                        case '\f':
                            string12 = ParcelReader.createString(header, parcel);
                            continue;
                        default:
                            ParcelReader.skipUnknownField(header, parcel);
                            continue;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new GoogleSignInAccount(string2, string3, string4, string5, photoUrl, string7, expirationTime, string9, scopes, string11, string12);
            }
            case 23: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int versionCode = 0;
                String string = null;
                long longValue = 0L;
                int intValue = 0;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != '\u0001') {
                        if (fieldId != '\u0002') {
                            if (fieldId != '\u0003') {
                                if (fieldId != '\u0004') {
                                    if (fieldId != '\u0005') {
                                        ParcelReader.skipUnknownField(header, parcel);
                                        continue;
                                    }
                                    flag = ParcelReader.readBoolean(header, parcel);
                                    continue;
                                }
                                intValue = ParcelReader.readInt(header, parcel);
                                continue;
                            }
                            longValue = ParcelReader.readLong(header, parcel);
                            continue;
                        }
                        string = ParcelReader.createString(header, parcel);
                        continue;
                    }
                    versionCode = ParcelReader.readInt(header, parcel);
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new com.google.android.gms.common.internal.zab(versionCode, string, longValue, intValue, flag);
            }
            case 24: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int sessionId = 0;
                boolean alreadyInstalled = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != '\u0001') {
                        if (fieldId != '\u0002') {
                            ParcelReader.skipUnknownField(header, parcel);
                            continue;
                        }
                        alreadyInstalled = ParcelReader.readBoolean(header, parcel);
                        continue;
                    }
                    sessionId = ParcelReader.readInt(header, parcel);
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new ModuleInstallResponse(sessionId, alreadyInstalled);
            }
            case 25: {
                int end = ParcelReader.validateObjectHeader(parcel);
                ArrayList features = null;
                boolean flag = false;
                String firstString = null;
                String secondString = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != '\u0001') {
                        if (fieldId != '\u0002') {
                            if (fieldId != '\u0003') {
                                if (fieldId != '\u0004') {
                                    ParcelReader.skipUnknownField(header, parcel);
                                    continue;
                                }
                                secondString = ParcelReader.createString(header, parcel);
                                continue;
                            }
                            firstString = ParcelReader.createString(header, parcel);
                            continue;
                        }
                        flag = ParcelReader.readBoolean(header, parcel);
                        continue;
                    }
                    features = ParcelReader.createTypedList(parcel, header, Feature.CREATOR);
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new ApiFeatureRequest(features, flag, firstString, secondString);
            }
            case 26: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int versionCode = 0;
                int statusCode = 0;
                String[] columns = null;
                CursorWindow[] windows = null;
                Bundle metadata = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != '\u0001') {
                        if (fieldId != '\u0002') {
                            if (fieldId != '\u0003') {
                                if (fieldId != '\u0004') {
                                    if (fieldId != '\u03e8') {
                                        ParcelReader.skipUnknownField(header, parcel);
                                        continue;
                                    }
                                    versionCode = ParcelReader.readInt(header, parcel);
                                    continue;
                                }
                                metadata = ParcelReader.createBundle(header, parcel);
                                continue;
                            }
                            statusCode = ParcelReader.readInt(header, parcel);
                            continue;
                        }
                        windows = (CursorWindow[]) ParcelReader.createTypedArray(parcel, header, CursorWindow.CREATOR);
                        continue;
                    }
                    columns = ParcelReader.createStringArray(header, parcel);
                }
                ParcelReader.ensureAtEnd(end, parcel);
                DataHolder dataHolder = new DataHolder(versionCode, columns, windows, statusCode, metadata);
                dataHolder.zaa();
                return dataHolder;
            }
            case 27: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int sessionId = 0;
                int installState = 0;
                Long bytesDownloaded = null;
                Long totalBytesToDownload = null;
                int errorCode = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != '\u0001') {
                        if (fieldId != '\u0002') {
                            if (fieldId != '\u0003') {
                                if (fieldId != '\u0004') {
                                    if (fieldId != '\u0005') {
                                        ParcelReader.skipUnknownField(header, parcel);
                                        continue;
                                    }
                                    errorCode = ParcelReader.readInt(header, parcel);
                                    continue;
                                }
                                totalBytesToDownload = ParcelReader.readLongObject(header, parcel);
                                continue;
                            }
                            bytesDownloaded = ParcelReader.readLongObject(header, parcel);
                            continue;
                        }
                        installState = ParcelReader.readInt(header, parcel);
                        continue;
                    }
                    sessionId = ParcelReader.readInt(header, parcel);
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new ModuleInstallStatusUpdate(sessionId, installState, bytesDownloaded, totalBytesToDownload, errorCode);
            }
            case 28: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int versionCode = 0;
                ArrayList entries = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != '\u0001') {
                        if (fieldId != '\u0002') {
                            ParcelReader.skipUnknownField(header, parcel);
                            continue;
                        }
                        entries = ParcelReader.createTypedList(parcel, header, com.google.android.gms.common.server.converter.zac.CREATOR);
                        continue;
                    }
                    versionCode = ParcelReader.readInt(header, parcel);
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new StringToIntConverter(versionCode, entries);
            }
            default: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int versionCode = 0;
                ArrayList scopes = null;
                Account account = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                boolean thirdFlag = false;
                String firstString = null;
                String secondString = null;
                ArrayList extensions = null;
                String thirdString = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            versionCode = ParcelReader.readInt(header, parcel);
                            continue;
                        case '\u0002':
                            scopes = ParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                            continue;
                        case '\u0003':
                            account = (Account) ParcelReader.createParcelable(parcel, header, Account.CREATOR);
                            continue;
                        case '\u0004':
                            firstFlag = ParcelReader.readBoolean(header, parcel);
                            continue;
                        case '\u0005':
                            secondFlag = ParcelReader.readBoolean(header, parcel);
                            continue;
                        case '\u0006':
                            thirdFlag = ParcelReader.readBoolean(header, parcel);
                            continue;
                        case '\u0007':
                            firstString = ParcelReader.createString(header, parcel);
                            continue;
                        case '\b':
                            secondString = ParcelReader.createString(header, parcel);
                            continue;
                        case '\t':
                            extensions = ParcelReader.createTypedList(parcel, header, GoogleSignInOptionsExtensionParcelable.CREATOR);
                            continue;
                        case '\n':
                            thirdString = ParcelReader.createString(header, parcel);
                            continue;
                        default:
                            ParcelReader.skipUnknownField(header, parcel);
                            continue;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new GoogleSignInOptions(versionCode, scopes, account, firstFlag, secondFlag, thirdFlag, firstString, secondString, extensions, thirdString);
            }
        }
    }

    @Override
    public final Object[] newArray(final int size) {
        switch (creatorType) {
            case 0:
                return new RemoteMessage[size];
            case 1:
                return new Requirements[size];
            case 2:
                return new ResultReceiver[size];
            case 3:
                return new Screen[size];
            case 4:
                return new SimpleDialogType[size];
            case 5:
                return new SingleDateSelector[size];
            case 6:
                return new StreamKey[size];
            case 7:
                return new SwitchBottomSheetListItem[size];
            case 8:
                return new Timestamp[size];
            case 9:
                return new Trace[size];
            case 10:
                return new GoogleSignInOptionsExtensionParcelable[size];
            case 11:
                return new BitmapTeleporter[size];
            case 12:
                return new ClientIdentity[size];
            case 13:
                return new ModuleAvailabilityResponse[size];
            case 14:
                return new FavaDiagnosticsEntity[size];
            case 15:
                return new zaad[size];
            case 16:
                return new zaaf[size];
            case 17:
                return new zaah[size];
            case 18:
                return new TelemetryData[size];
            case 19:
                return new ModuleInstallIntentResponse[size];
            case 20:
                return new com.google.android.gms.common.server.converter.zaa[size];
            case 21:
                return new com.google.android.gms.signin.internal.zaa[size];
            case 22:
                return new GoogleSignInAccount[size];
            case 23:
                return new com.google.android.gms.common.internal.zab[size];
            case 24:
                return new ModuleInstallResponse[size];
            case 25:
                return new ApiFeatureRequest[size];
            case 26:
                return new DataHolder[size];
            case 27:
                return new ModuleInstallStatusUpdate[size];
            case 28:
                return new StringToIntConverter[size];
            default:
                return new GoogleSignInOptions[size];
        }
    }
}
