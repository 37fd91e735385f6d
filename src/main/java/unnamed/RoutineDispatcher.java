package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.sourcepoint.mobile_core.network.SourcepointClient;
import com.urbanairship.json.JsonValue;

import de.calteto.android.appbase.ui.views.buttons.FavoriteButton;
import de.calteto.android.appbase.ui.views.play.PlayPauseButton;

import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig;
import io.ktor.client.plugins.logging.LoggingConfig;

import java.util.ArrayList;
import java.util.Iterator;

import kotlinx.serialization.KSerializer;

public final class RoutineDispatcher implements Action {
    public final byte mode;
    @Override
    public final Object invoke(Object argument) {
        try {

            final Unit unit = Unit.INSTANCE;
            switch (this.mode) {
                case 0 -> {
                    ((LazySequence)argument).getClass();
                    return ((LazySequence)argument).iterator();
                }
                case 1 -> {
                    return argument;
                }
                case 2 -> {
                    return (argument == null) ? true : false;
                }
                case 3 -> {
                    KClass kClass = (KClass)argument;
                    Object result;
                    KSerializer kSerializer = EffectHandler.serializerOrNull(kClass);
                    if (kSerializer == null) {
                        result = ViewVisibility.javaClassOf(kClass).isInterface() ? new InterfaceSerializer(kClass) : null;
                    } else {
                        result = kSerializer;
                    }
                    return result;
                }

                case 4 -> {
                    KClass clazz = (KClass)argument;
                    KSerializer found = EffectHandler.serializerOrNull(clazz);
                    final KSerializer serializer;
                    if (found == null) {
                        serializer = ViewVisibility.javaClassOf(clazz).isInterface() ? (KSerializer)new InterfaceSerializer(clazz) : null;
                    } else {
                        serializer = found;
                    }
                    return (serializer != null) ? SerializerUtils.wrap(serializer) : null;
                }
                case 5 -> {
                    PlayerSession player = (PlayerSession) argument;
                    if (player != null && player.controller.isConnected()) {
                        player.stop();
                        player.release();
                        return unit;
                    }
                    ErrorHandler.log("Unable to stop sleeptimer, controller = " + player);
                    return unit;
                }
                case 6 -> {
                    return unit;
                }
                case 7 -> {
                    ContentNegotiationConfig it = (ContentNegotiationConfig) argument;

                    return SourcepointClient.e(it);
                }
                case 8 -> {
                    LoggingConfig it = (LoggingConfig) argument;

                    return SourcepointClient.d(it);
                }
                case 9 -> {
                    ChartBuilder it = (ChartBuilder) argument;

                    return unit;
                }
                case 10 -> {
                    ((JsonValue) argument).getClass();
                    JsonList jsonList = ((JsonValue) argument).getList();
                    if (jsonList == null) {
                        return null;
                    }
                    ArrayList converted = new ArrayList(CollectionSizes.sizeOrDefault(jsonList, 10));
                    Iterator iterator = jsonList.items.iterator();
                    while (iterator.hasNext()) {
                        converted.add(JsonValueConverter.convert((JsonValue) iterator.next()));
                    }
                    return converted;
                }
                case 11 -> {
                    ((JsonValue) argument).getClass();
                    return ((JsonValue) argument).optString();
                }
                case 12 -> {
                    ((JsonValue) argument).getClass();
                    JsonMap map = ((JsonValue) argument).optMap();
                    return map != null ? new JsonMapView(map) : null;
                }
                case 13 -> {
                    ((ModuleListBuilder)argument).getClass();
                    ModuleListBuilder.addModule(((ModuleListBuilder)argument), ModuleType.BANNER_SPONSORED);
                    ((ModuleListBuilder)argument).setPosition(0);
                    return argument;
                }
                case 14 -> {
                    ((Context)argument).getClass();
                    return new FavoriteButton(((Context) argument), null);
                }

                case 15 -> {
                    ((PlayPauseButton)argument).getClass();
                    ((StateCheckBoxLayout)argument).reset();
                    return unit;
                }
                case 16 -> {
                    ((PlayPauseButton)argument).getClass();
                    ((PlayPauseButton)argument).showPausedState();
                    return unit;
                }
                case 17 -> {
                    ((RegexMatch)argument).getClass();
                    String matched = ((RegexMatch)argument).matcher.group();
                    matched.getClass();
                    return PreferenceWriter.concat("<a href=\"", StringPrefixKt.startsWith(matched, "http", false) ? matched : ("https://" + matched), "\">", matched, "");
                }
                case 18 -> {
                    return new String(Character.toChars(((Integer) argument).intValue()));
                }
                case 19 -> {
                    ((RegexMatch)argument).getClass();
                    Object first = ((MatchGroups)((RegexMatch)argument).getGroupValues()).get(1);
                    Object second = ((MatchGroups)((RegexMatch)argument).getGroupValues()).get(2);
                    Object third = ((MatchGroups)((RegexMatch)argument).getGroupValues()).get(3);
                    Object fifth = ((MatchGroups)((RegexMatch)argument).getGroupValues()).get(5);
                    return "" + first + second + third + "***REDACTED***" + fifth;
                }
                case 20 -> {
                    ((String)argument).getClass();
                    return (!StringUtils.isBlank(((String) argument))) ? "    " + argument : ((((String) argument).length() < '\u0004') ? "    " : argument);
                }

                case 21 -> {
                    ((DatabaseConnection)argument).getClass();
                    SqliteStatement statement = ((DatabaseConnection)argument).compileStatement("DELETE FROM SubscriptionData");
                    try {
                        statement.step();
                        return unit;
                    } finally {
                        statement.close();
                    }
                }

                case 22 -> {
                    ((DatabaseConnection)argument).getClass();
                    SqliteStatement statement = ((DatabaseConnection)argument).compileStatement("DELETE FROM GoogleSubscription");
                    try {
                        statement.step();
                        return unit;
                    } finally {
                        statement.close();
                    }
                }

                case 23 -> {
                    ((String)argument).getClass();
                    return argument;
                }
                case 24 -> {
                    ((String)argument).getClass();
                    return argument;
                }
                case 25 -> {
                    ((JsonSerializable)argument).getClass();
                    return ((JsonSerializable)argument).toJsonValue().toString();
                }
                case 26 -> {
                    ((Resources)argument).getClass();
                    int nightMode = (((Resources)argument).getConfiguration()).uiMode & 0x30;
                    return nightMode == 32;
                }
                case 27 -> {
                    ((DatabaseConnection)argument).getClass();
                    SqliteStatement statement = ((DatabaseConnection)argument).compileStatement("SELECT DISTINCT work_spec_id FROM SystemIdInfo");
                    try {
                        ArrayList ids = new ArrayList();
                        while (statement.step()) {
                            ids.add(statement.getString(0));
                        }
                        return ids;
                    } finally {
                        statement.close();
                    }
                }
                case 28 -> {
                    ((DatabaseConnection)argument).getClass();
                    SqliteStatement statement = ((DatabaseConnection)argument).compileStatement("DELETE FROM PodcastTagRelation WHERE tagId NOT IN (SELECT tagId FROM Tag)");
                    try {
                        statement.step();
                        return unit;
                    } finally {
                        statement.close();
                    }
                }
            }
            ((DatabaseConnection)argument).getClass();
            SqliteStatement statement = ((DatabaseConnection)argument).compileStatement("DELETE FROM StationTagRelation WHERE tagId NOT IN (SELECT tagId FROM Tag)");
            try {
                statement.step();
                return unit;
            } finally {
                statement.close();
            }

        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T { throw (T)throwable; }
    public RoutineDispatcher(byte mode) {
        super();
        this.mode = mode;
    }

}
