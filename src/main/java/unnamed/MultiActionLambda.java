/*
 * Bundles eleven unrelated one-argument actions into one Action. The variant byte selects the
 * body, and input, context and callback are cast to the types that body needs, so a variant paired
 * with the wrong captured objects can fail with ClassCastException. Variants 1, 3, 4 and 5 query a
 * DatabaseConnection, binding text parameters and closing the statement in a finally block.
 * Variant 0 fails a ResultSlot and drains it, 2 reindents one script line, 6 swaps in a snapshot,
 * 7 rewrites result sources and 8 maps chosen items. Variant 9 and the default configure an HTTP
 * request.
 */
package unnamed;

import coil3.request.NullRequestDataException;

import com.syneno.core.utils.stringFormatter.StringFormatterImpl;

import de.calteto.android.base.consts.TagType;
import de.calteto.android.base.models.Episode;
import de.calteto.android.base.models.EpisodeBookmarkUserData;
import de.calteto.android.base.models.EpisodeCoreData;
import de.calteto.android.base.models.EpisodeExternalData;
import de.calteto.android.base.models.EpisodeRecentUserData;
import de.calteto.android.base.models.EpisodeUserData;
import de.calteto.android.base.models.Tag;
import de.calteto.android.base.models.TagWithSubTags;

import io.ktor.http.HttpMethod;
import io.ktor.http.Parameters;
import io.ktor.http.URLBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MultiActionLambda implements Action {

    /**
     * Selects the branch in invoke: 0 to 9 pick their own case, and any other value runs the
     * default GET branch.
     */
    public final byte variant;
    /**
     * The three captured objects have no fixed type; each branch of invoke casts them to what it
     * needs.
     */
    public final Object input;

    public final Object context;
    public final Object callback;

    public MultiActionLambda(Object input, Object context, Object callback, byte variant) {
        this.variant = variant;
        this.input = input;
        this.context = context;
        this.callback = callback;
    }

    /**
     * Builds a variant-5 action. The query is compiled at invoke time, tagType is bound to the
     * first parameter and each id in ids to the parameters after it.
     */
    public MultiActionLambda(String query, TagTypeConverter converter, TagType tagType, List ids) {
        this.variant = 5;
        this.input = query;
        this.context = tagType;
        this.callback = ids;
    }

    @Override
    public final Object invoke(Object value) {
        // The fields are copied into locals once, and each branch then reinterprets them.
        byte variant = this.variant;
        Object input = this.input;
        Object context = this.context;
        Object callback = this.callback;

        switch (variant) {
            case 0: {
                ActionLambda function0 = (ActionLambda) input;
                BuilderHolder holder = (BuilderHolder) context;
                AndroidViewLambda function = (AndroidViewLambda) callback;
                Throwable cause = (Throwable) value;

                // The cause reaches function0 before the slot is completed and drained.
                function0.invoke(cause);
                ResultSlot instance = (ResultSlot) holder.builder;
                instance.complete(false, cause);

                // hand every remaining element to the callback together with the cause
                while (true) {
                    // The slot's result is read again on every pass; the loop ends at the first
                    // null that getOrNull returns.
                    Object element = OptionalLoader.getOrNull(instance.getResult());
                    if (element == null) {
                        break;
                    }

                    function.invoke(element, cause);
                }

                return Unit.INSTANCE;
            }

            case 1: {
                String query = (String) input;
                Collection idList = (Collection) context;
                EpisodeUserDataDao dao = (EpisodeUserDataDao) callback;
                DatabaseConnection connection = (DatabaseConnection) value;

                // getClass throws NullPointerException here when no connection was passed.
                connection.getClass();
                preparedStm stm = connection.compileStatement(query);

                List episodes;
                try {
                    // Parameter positions start at 1 and follow idList's iteration order; for
                    // example ids [a, b] bind to positions 1 and 2.
                    int index = 1;

                    for (String item : (Collection<String>) idList) {
                        stm.bindText(index++, item);
                    }

                    // Each column position is looked up by name once, before any row is read, so
                    // both passes below read columns by index.
                    int id = CursorUtils.getColumnIndex(stm, "id");
                    int title = CursorUtils.getColumnIndex(stm, "title");
                    int logo44 = CursorUtils.getColumnIndex(stm, "logo44x44");
                    int logo100 = CursorUtils.getColumnIndex(stm, "logo100x100");
                    int logo175 = CursorUtils.getColumnIndex(stm, "logo175x175");
                    int logo300 = CursorUtils.getColumnIndex(stm, "logo300x300");
                    int logo630 = CursorUtils.getColumnIndex(stm, "logo630x630");
                    int logo1200 = CursorUtils.getColumnIndex(stm, "logo1200x1200");
                    int logo2160 = CursorUtils.getColumnIndex(stm, "logo2160x2160");
                    int strikingColor1 = CursorUtils.getColumnIndex(stm, "strikingColor1");
                    int strikingColor2 = CursorUtils.getColumnIndex(stm, "strikingColor2");
                    int parentTitle = CursorUtils.getColumnIndex(stm, "parentTitle");
                    int description = CursorUtils.getColumnIndex(stm, "description");
                    int parentId = CursorUtils.getColumnIndex(stm, "parentId");
                    int publishDate = CursorUtils.getColumnIndex(stm, "publishDate");
                    int duration = CursorUtils.getColumnIndex(stm, "duration");
                    int url = CursorUtils.getColumnIndex(stm, "url");

                    // Four maps keyed by episode id, each given null values in the first pass and
                    // then handed to the matching dao loader.
                    ArrayMap userDataMap = new ArrayMap(0);
                    ArrayMap externalDataMap = new ArrayMap(0);
                    ArrayMap bookmarkMap = new ArrayMap(0);
                    ArrayMap recentMap = new ArrayMap(0);

                    while (stm.step()) {
                        userDataMap.put(stm.getString(id), null);
                        externalDataMap.put(stm.getString(id), null);
                        bookmarkMap.put(stm.getString(id), null);
                        recentMap.put(stm.getString(id), null);
                    }

                    // Rewinds the statement so the second pass walks the same rows after the
                    // related data has been loaded.
                    stm.reset();

                    // The related data is loaded between the two passes, so each Episode built
                    // below can look up its entries by id.
                    dao.loadUserData(connection, userDataMap);
                    dao.loadExternalData(connection, externalDataMap);
                    dao.loadBookmarks(connection, bookmarkMap);
                    dao.loadRecentUserData(connection, recentMap);

                    ArrayList items = new ArrayList();

                    // The second pass builds one Episode per row, in row order.
                    while (stm.step()) {
                        String episodeId = stm.getString(id);
                        String episodeTitle = stm.getString(title);
                        String logo44Value = stm.isNull(logo44) ? null : stm.getString(logo44);
                        String logo100Value = stm.isNull(logo100) ? null : stm.getString(logo100);
                        String logo175Value = stm.isNull(logo175) ? null : stm.getString(logo175);
                        String logo300Value = stm.isNull(logo300) ? null : stm.getString(logo300);
                        String logo630Value = stm.isNull(logo630) ? null : stm.getString(logo630);
                        String logo1200Value = stm.isNull(logo1200) ? null : stm.getString(logo1200);
                        String logo2160Value = stm.isNull(logo2160) ? null : stm.getString(logo2160);
                        String color1Value = stm.isNull(strikingColor1) ? null : stm.getString(strikingColor1);
                        String color2Value = stm.isNull(strikingColor2) ? null : stm.getString(strikingColor2);
                        String parentTitleValue = stm.isNull(parentTitle) ? null : stm.getString(parentTitle);
                        String descriptionValue = stm.isNull(description) ? null : stm.getString(description);
                        // id, title and parentId are read without a null check, unlike the other
                        // text columns.
                        String parentIdValue = stm.getString(parentId);
                        Long publishDateValue = stm.isNull(publishDate) ? null : Long.valueOf(stm.getLong(publishDate));
                        Long durationValue = stm.isNull(duration) ? null : Long.valueOf(stm.getLong(duration));

                        dao.getTimeConverter().getClass();
                        // A null duration column is passed on to toDuration as null.
                        DurationValue episodeDuration = DateConverter.toDuration(durationValue);
                        String urlValue = stm.isNull(url) ? null : stm.getString(url);

                        EpisodeCoreData coreData = new EpisodeCoreData(episodeId, episodeTitle, logo44Value, logo100Value,
                                logo175Value, logo300Value, logo630Value, logo1200Value, logo2160Value, color1Value,
                                color2Value, parentTitleValue, descriptionValue, parentIdValue, publishDateValue,
                                episodeDuration, urlValue, null);
                        // Each lookup uses the row's id again; an id whose entry the loader left
                        // unset yields null here.
                        EpisodeUserData userData = (EpisodeUserData) userDataMap.get(stm.getString(id));
                        EpisodeExternalData externalData = (EpisodeExternalData) externalDataMap.get(stm.getString(id));
                        EpisodeBookmarkUserData bookmarkData = (EpisodeBookmarkUserData) bookmarkMap.get(stm.getString(id));
                        EpisodeRecentUserData recentData = (EpisodeRecentUserData) recentMap.get(stm.getString(id));

                        items.add(new Episode(coreData, userData, externalData, bookmarkData, recentData));
                    }

                    episodes = items;
                } finally {
                    // The statement is closed even when binding, stepping or a loader throws.
                    stm.close();
                }

                return episodes;
            }

            case 2: {
                String indent = (String) input;
                StringFormatterImpl formatterImpl = (StringFormatterImpl) context;
                IndentState indentState = (IndentState) callback;
                String line = (String) value;

                // getClass throws NullPointerException for a null line before any trimming.
                line.getClass();
                String trimmed = StringUtils.trim(line).toString();
                String formatted;

                // Lines that do not start a var, let or const declaration are reindented by
                // bracket depth.
                if (!StringExtensions.startsWith(trimmed, "var ", false) &&
                        !StringExtensions.startsWith(trimmed, "let ", false) &&
                        !StringExtensions.startsWith(trimmed, "const ", false)) {
                    if (StringUtils.endsWithChar(trimmed, '}') || StringUtils.endsWithChar(trimmed, ']')) {
                        // The dedent happens before the line is emitted, so a closing bracket
                        // prints one level out; the level never drops below 0. For example, at
                        // level 2 a line "}" prints at level 1.
                        indentState.level = Math.max(0, indentState.level - 1);
                    }
                    formatted = IndentKt.indentLine(indent, StringExtensions.repeatIndent(indentState.level, "  "), trimmed);
                    if (StringUtils.startsWithChar(trimmed, '{') || StringUtils.startsWithChar(trimmed, '[')
                            || StringUtils.startsWithString(trimmed, "{", false) && !StringUtils.startsWithString(trimmed, "}", false)) {
                        // The level rises only after the line is emitted, so an opening "{" prints
                        // at the current level and the lines after it print one level deeper.
                        indentState.level++;
                    }
                } else {
                    // split a declaration into name and assigned value
                    Iterable parts = StringUtils.split(trimmed, new char[]{'='}, 2);
                    ArrayList trimmedParts = new ArrayList(IterableUtils.collectionSizeOrDefault(parts, 10));
                    for (String part : (Iterable<String>) parts) {
                        trimmedParts.add(StringUtils.trim(part).toString());
                    }
                    ArrayList output = ListUtils.prependList("", trimmedParts);
                    String key = (String) output.get(0);
                    String assigned = (String) output.get(1);
                    // A value ending in { or [ opens a block. It is formatted by formatterImpl,
                    // and its lines are joined with "\n" through a SwitchedAction that captures
                    // the same indent and indentState.
                    if (StringUtils.endsWithChar(assigned, '{') || StringUtils.endsWithChar(assigned, '[')) {
                        String formattedValue = formatterImpl.a(assigned);
                        LineIndenter lineIndenter = new LineIndenter((byte) 5, formattedValue);
                        Indenter indenter = Indenter.INSTANCE;
                        assigned = JoinKt.joinWithSeparator(new LineFlow(lineIndenter, true, indenter), "\n",
                                new SwitchedAction(indent, indentState, (byte) 9), 30);
                    }
                    // Declarations use only the outer indent here; indentState.level is not
                    // applied to them directly.
                    formatted = HashUtil.formatAssignment(indent, key, " = ", assigned);
                }

                return formatted;
            }

            case 3: {
                String query = (String) input;
                List list = (List) context;
                TagTypeConverter typeConverter = (TagTypeConverter) callback;
                DatabaseConnection connection = (DatabaseConnection) value;

                // getClass throws NullPointerException here when no connection was passed.
                connection.getClass();
                preparedStm stm = connection.compileStatement(query);

                List result;
                try {
                    int index = 1;

                    // Each TagType is bound in its stored form, from position 1 in list order.
                    for (TagType tagType : (List<TagType>) list) {
                        stm.bindText(index++, TagTypeConverter.toDbValue(tagType));
                    }

                    int tagId = CursorUtils.getColumnIndex(stm, "tagId");
                    int type = CursorUtils.getColumnIndex(stm, "type");
                    int name = CursorUtils.getColumnIndex(stm, "name");
                    int slug = CursorUtils.getColumnIndex(stm, "slug");
                    int parentId = CursorUtils.getColumnIndex(stm, "parentId");

                    // Each distinct tagId gets its own empty list; the containsKey check keeps a
                    // repeated row from replacing a list already stored.
                    ArrayMap subTagMap = new ArrayMap(0);
                    while (stm.step()) {
                        String key = stm.getString(tagId);
                        if (!subTagMap.containsKey(key)) {
                            subTagMap.put(key, new ArrayList());
                        }
                    }

                    stm.reset();

                    // loadTags receives the map of empty lists, and the second pass reads those
                    // lists back for each row.
                    typeConverter.loadTags(connection, subTagMap);

                    ArrayList items = new ArrayList();
                    while (stm.step()) {
                        String id = stm.getString(tagId);
                        TagType tagType = TagTypeConverter.fromDbValue(stm.getString(type));
                        String tagName = stm.isNull(name) ? null : stm.getString(name);
                        String tagSlug = stm.isNull(slug) ? null : stm.getString(slug);
                        String parent;
                        if (stm.isNull(parentId)) {
                            parent = null;
                        } else {
                            parent = stm.getString(parentId);
                        }

                        Tag tag = new Tag(id, tagType, tagName, tagSlug, parent);
                        Object mapValue = MapUtil.getMapValue(stm.getString(tagId), subTagMap);
                        // getClass throws NullPointerException when no list is stored for this
                        // row's tagId.
                        mapValue.getClass();
                        List subTags = (List) mapValue;

                        // One TagWithSubTags per row, in row order, each holding the list stored
                        // for its tagId.
                        items.add(new TagWithSubTags(tag, subTags));
                    }

                    result = items;
                } finally {
                    stm.close();
                }

                return result;
            }

            case 4: {
                String tagIdValue = (String) input;
                TagTypeConverter typeConverter = (TagTypeConverter) context;
                TagType tagType = (TagType) callback;
                DatabaseConnection connection = (DatabaseConnection) value;

                connection.getClass();
                // The query text is fixed here, unlike the other database branches, which take it
                // from input.
                preparedStm stm = connection.compileStatement("SELECT * FROM Tag WHERE tagId = ? AND type = ?");

                Object result = null;
                try {
                    // Position 1 gets the tag id and position 2 the stored form of the type,
                    // matching the two placeholders.
                    stm.bindText(1, tagIdValue);
                    stm.bindText(2, TagTypeConverter.toDbValue(tagType));
                    int tagId = CursorUtils.getColumnIndex(stm, "tagId");
                    int type = CursorUtils.getColumnIndex(stm, "type");
                    int name = CursorUtils.getColumnIndex(stm, "name");
                    int slug = CursorUtils.getColumnIndex(stm, "slug");
                    int parentId = CursorUtils.getColumnIndex(stm, "parentId");
                    // The same sub-tag preload as in the list query, although only the first row
                    // is used below.
                    ArrayMap subTagMap = new ArrayMap(0);

                    while (stm.step()) {
                        String key = stm.getString(tagId);
                        if (!subTagMap.containsKey(key)) {
                            subTagMap.put(key, new ArrayList());
                        }
                    }

                    stm.reset();
                    typeConverter.loadTags(connection, subTagMap);
                    // Only the first row is read; when there is no row, the result stays null.
                    if (stm.step()) {
                        String id = stm.getString(tagId);
                        TagType rowType = TagTypeConverter.fromDbValue(stm.getString(type));
                        String tagName = stm.isNull(name) ? null : stm.getString(name);
                        String tagSlug = stm.isNull(slug) ? null : stm.getString(slug);
                        String parent = null;
                        if (!stm.isNull(parentId)) {
                            parent = stm.getString(parentId);
                        }

                        Tag tag = new Tag(id, rowType, tagName, tagSlug, parent);
                        Object mapValue = MapUtil.getMapValue(stm.getString(tagId), subTagMap);
                        mapValue.getClass();
                        List subTags = (List) mapValue;
                        result = new TagWithSubTags(tag, subTags);
                    }
                } finally {
                    stm.close();
                }

                return result;
            }

            case 5: {
                String query = (String) input;
                TagType tagType = (TagType) context;
                List ids = (List) callback;
                DatabaseConnection connection = (DatabaseConnection) value;

                connection.getClass();
                preparedStm stm = connection.compileStatement(query);

                List result;
                try {
                    // The type takes position 1, so the ids start at 2; for example two ids bind
                    // to positions 2 and 3.
                    stm.bindText(1, TagTypeConverter.toDbValue(tagType));
                    int index = 2;

                    for (String s : (List<String>) ids) {
                        stm.bindText(index++, s);
                    }

                    ArrayList items = new ArrayList();
                    while (stm.step()) {
                        // Only column 0 of each row is returned, as a String.
                        items.add(stm.getString(0));
                    }
                    result = items;
                } finally {
                    stm.close();
                }

                return result;
            }

            case 6: {
                BooleanHolder previousMatched = (BooleanHolder) input;
                VersionedValue reference = (VersionedValue) context;
                StateSnapshot snapshot = (StateSnapshot) callback;
                VersionedValue current = (VersionedValue) value;
                VersionedValue replaced;

                // A replacement happens only when the previous call saw a match and current still
                // holds a StateSnapshot with the reference's major and version.
                if (previousMatched.value) {
                    Object currentValue = current.value;
                    int version = current.version;
                    int major = current.major;

                    if (currentValue instanceof StateSnapshot && major == reference.major && version == reference.version) {
                        // With no captured snapshot, a freshly built default StateSnapshot is used
                        // instead.
                        replaced = new VersionedValue(major, version,
                                snapshot == null
                                ? new StateSnapshot(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null,
                                null, 65535) : snapshot);
                    } else {
                        replaced = current;
                    }
                } else {
                    replaced = current;
                }

                // The flag is updated after the decision, so it affects only the next call. For
                // example, with values [reference, x], only x can be replaced, and only when the
                // flag starts false or x qualifies.
                previousMatched.value = reference.equals(current);

                return replaced;
            }

            case 7: {
                ErrorSource successSource = (ErrorSource) input;
                ErrorSource fallbackSource = (ErrorSource) context;
                ErrorSource errorSource = (ErrorSource) callback;
                ResponseResult state = (ResponseResult) value;

                // A success keeps its state unless successSource is set; if it is set, the state
                // becomes a new SuccessResult with that source.
                if (state instanceof SuccessResult) {
                    if (successSource != null) {
                        state = new SuccessResult(successSource);
                    }
                } else if (state instanceof FailureResult) {
                    FailureResult failure = (FailureResult) state;
                    RequestData request = failure.request;

                    // NullRequestDataException failures take fallbackSource and other failures
                    // take errorSource. The request is kept, and a null source leaves the state
                    // unchanged.
                    if (request.error instanceof NullRequestDataException) {
                        if (fallbackSource != null) {
                            state = new FailureResult(fallbackSource, request);
                        }
                    } else if (errorSource != null) {
                        state = new FailureResult(errorSource, request);
                    }
                }

                return state;
            }

            case 8: {
                UpdateRequest updateRequest = (UpdateRequest) input;
                Action action = (Action) context;
                Action action2 = (Action) callback;
                VideoComponent videoComponent = (VideoComponent) value;

                videoComponent.getClass();
                Map itemsMap = videoComponent.items;
                List keys = updateRequest.keys;
                // Null keys means every item, in the map's key order.
                if (keys == null) {
                    keys = ListUtils.toList((Iterable) itemsMap.keySet());
                }

                LinkedHashMap linkedMap = MapUtil.toLinkedHashMap(itemsMap);

                for (Object key : keys) {
                    Item item = (Item) linkedMap.get(key);
                    // Keys that are missing from the map, or that map to null, are skipped rather
                    // than added.
                    if (item != null) {
                        linkedMap.put(key, action.invoke(item));
                    }
                }

                // The updated map goes into a copy of videoComponent, which action2 then
                // transforms and returns.
                VideoComponent resultState = VideoComponent.copy(videoComponent, linkedMap, null, null, null, null, null, 125);
                return (VideoComponent) action2.invoke(resultState);
            }

            case 9: {
                Config config = (Config) input;
                String path = (String) context;
                Map params = (Map) callback;
                RequestBuilder builder = (RequestBuilder) value;

                builder.getClass();
                HttpMethod httpMethod = HttpMethod.b;
                builder.method = Preconditions2.createMethod("POST");

                URLBuilder url = builder.url;
                String baseUrl = (String) config.baseUrl;
                // baseUrl and path are joined with no separator, so "api/" plus "login" gives
                // "api/login".
                CollectionUtils.appendUrl(url, baseUrl + path);

                builder.headers.append("Content-Type", "application/x-www-form-urlencoded");

                ParametersCompanion parametersCompanion = Parameters.b;

                ByteTagged formBuilder = new ByteTagged((byte) 7);
                // Entries with a null value are left out of the form.
                for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                    String entryValue = (String) entry.getValue();
                    if (entryValue != null) {
                        formBuilder.append((String) entry.getKey(), String.valueOf(entry.getValue()));
                    }
                }

                FormContent formContent = new FormContent(true, (Map) formBuilder.values);

                // The form entries become a form-urlencoded body, matching the Content-Type header
                // set above.
                builder.body = new FormUrlEncodedBody(formContent);
                builder.setBodyType(null);
                return Unit.INSTANCE;
            }
            default: {
                TemplateApiService service = (TemplateApiService) input;
                String path = (String) context;
                String authToken = (String) callback;
                RequestBuilder builder = (RequestBuilder) value;

                builder.getClass();
                HttpMethod httpMethod = HttpMethod.b;
                builder.method = Preconditions2.createMethod("GET");

                URLBuilder url = builder.url;
                String baseUrl = service.baseUrl;

                // relative paths are resolved against the service base URL
                String prefix = "";
                // The test is a plain prefix check, so any path beginning with "http", including
                // "https", is used as-is.
                if (!StringExtensions.startsWith(path, "http", false)) {
                    prefix = baseUrl;
                }

                // A null baseUrl falls back to an empty prefix, leaving the path unchanged.
                CollectionUtils.appendUrl(url, (prefix != null ? prefix : "").concat(path));

                // authToken is sent as the Authorization header value exactly as given, with no
                // scheme added here.
                builder.headers.append("Authorization", authToken);
                return Unit.INSTANCE;
            }
        }

    }
}
