/*
 * Packs many small roles into one class. The kind byte picks the role, and each role reuses the
 * value and number fields for its payload and counter. The roles shown include a growable char
 * buffer for quoted, escaped text output and a 1-based min-heap of PooledTimedEntry ordered by
 * startTime. Others are a cache of weak image references with periodic sweeping, a cursor over a
 * SparseArray, readers of variable-length integers, shingle hashing to Base64, and adapters for a
 * play button view, an image loader and event reporting. Each method casts value to the type its
 * role expects, so the constructor used decides which methods may be called.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Base64OutputStream;
import android.util.JsonWriter;
import android.util.Log;
import android.util.SparseArray;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.PriorityQueue;

public final class MultiTypeWrapper implements JsonPayload, ControlBinder, ImageLoader, JsonOutput, ResultCallback, EnabledState, VisibilityState {
    /**
     * Set by every constructor. toString, onError and reportEvent switch on it.
     */
    public byte kind;
    /**
     * Role payload: a char[] text buffer, a PooledTimedEntry[] heap, a LinkedHashMap cache, a
     * SparseArray, a byte holder, a view, a loader or a batcher. A method used under the wrong
     * role fails its cast with ClassCastException.
     */
    public Object value;
    /**
     * Role counter: the char buffer write position, the heap size, calls since the last cache
     * sweep, the SparseArray cursor (-1 before any lookup), bytes consumed by the varint readers,
     * or a plain code.
     */
    public int number;

    /**
     * Tags 17 and 19 get an 8-byte holder for the two varint readers. Tag 26 gets an empty
     * SparseArray with the cursor unset. Every other tag gets an empty LinkedHashMap, which is the
     * shape addReference and evictStaleReferences expect.
     */
    public MultiTypeWrapper(byte tag) {
        this.kind = tag;
        switch (tag) {
            case 17:
                this.value = new ByteBufferHolder(8);
                return;
            case 19:
                this.value = new LongBufferHolder(8);
                return;
            case 26:
                this.value = new SparseArray<>();
                this.number = -1;
                return;
            default:
                this.value = new LinkedHashMap<>();
                return;
        }
    }

    public MultiTypeWrapper(byte tag, int i, Object o) {
        this.kind = tag;
        this.value = o;
        this.number = i;
    }

    /**
     * Sets only the tag, leaving value null and number 0.
     */
    public MultiTypeWrapper(byte tag, boolean b) {
        this.kind = tag;
    }

    /**
     * Tag 21 also creates a TypeMap payload. For any other tag value stays null and only the int
     * is kept.
     */
    public MultiTypeWrapper(int i, byte tag) {
        this.kind = tag;
        switch (this.kind) {
            case 21:
                this.value = new TypeMap((byte) 1);
                this.number = i;
                return;
            default:
                this.number = i;
        }
    }

    /**
     * getClass rejects a null notification with NullPointerException before it is stored.
     */
    public MultiTypeWrapper(int i, Notification notification) {
        this.kind = 9;
        this.number = i;
        notification.getClass();
        this.value = notification;
    }

    /**
     * writeToJson later reads this map as the params and this int as the firstline code.
     */
    public MultiTypeWrapper(int i, Map map) {
        this.kind = 25;
        this.number = i;
        this.value = map;
    }

    /**
     * Both branches store a copy of input, so later changes to the caller's array do not show
     * here. Tag 20 wraps it in IntArrayList and other tags in IntArray. A null input gives the
     * shared EMPTY instance, and for IntArray an empty input does too.
     */
    public MultiTypeWrapper(int i, int[] input, byte tag) {
        this.kind = tag;
        switch (tag) {
            case 20: {
                this.number = i;
                IntArrayList list;
                if (input != null) {
                    int[] output = Arrays.copyOf(input, input.length);
                    list = new IntArrayList(output, output.length);
                } else {
                    list = IntArrayList.EMPTY;
                }
                this.value = list;
                return;
            }
            default: {
                this.number = i;
                IntArray array = IntArray.EMPTY;
                if (input != null && input.length != 0) {
                    int[] output = Arrays.copyOf(input, input.length);
                    array = new IntArray(output, output.length);
                }
                this.value = array;
            }
        }
    }

    public MultiTypeWrapper(Context context) {
        this.kind = 1;
        this.value = context;
        this.number = -1;
    }

    /**
     * The delegated constructor stores negatedDepth in number under tag 15. The kind is then set
     * again and value is replaced with the store that loadRange reads.
     */
    public MultiTypeWrapper(EventStore eventStore, int negatedDepth) {
        this(negatedDepth, (byte) 15);
        this.kind = 15;
        this.value = eventStore;
    }

    /**
     * setListeners, setEnabled and setVisible cast value back to this view.
     */
    public MultiTypeWrapper(PlayButtonView playButton) {
        this.kind = 11;
        this.value = playButton;
    }

    /**
     * Does nothing for ":memory:" in any letter case, or for a name that is empty or only
     * whitespace. Otherwise it logs and deletes the database file, and a failed delete is logged
     * rather than thrown.
     */
    public static void deleteDatabaseFile(String fileName) {
        if (!fileName.equalsIgnoreCase(":memory:")) {
            Object string = fileName;
            int i = fileName.length() - 1;
            int len = 0;
            boolean startedTrimming = false;

            // Trim whitespace from both ends to find out whether the name is blank.
            while (len <= i) {
                // A char counts as blank when its code is at most 32, the same rule String.trim
                // uses, so "  db " trims to "db".
                boolean value = ObjectsUtil.compareInts(((String) string).charAt(!startedTrimming ? len : i), 32) <= 0;
                // The first phase moves len past leading blanks. After the first non-blank char,
                // the second phase moves i back past trailing blanks until a non-blank stops it.
                if (!startedTrimming) {
                    if (!value) {
                        startedTrimming = true;
                    } else {
                        ++len;
                    }
                } else {
                    if (!value) {
                        break;
                    }

                    --i;
                }
            }

            CharSequence trimmed = ((String) string).subSequence(len, i + 1);
            if (trimmed.toString().length() == 0) {
                return;
            }

            Log.w("SupportSQLite", "deleting the database file: " + fileName);

            try {
                SQLiteDatabase.deleteDatabase(new File(fileName));
            } catch (Exception e) {
                Log.w("SupportSQLite", "delete failed: ", e);
            }
        }

    }

    private final void ignoreError(Throwable e) {
    }

    @Override
    public void setListeners(StyleResult onClick, StyleResult onLongClick) {
        DeepLinkDefaults.applyListeners((PlayButtonView) this.value, null, onClick, onLongClick);
    }

    /**
     * Writes "params": {"firstline": {"code": number}, then the map entries}. JsonMapWriter puts
     * the map inside the same params object, so number 3 yields a firstline object with code 3
     * ahead of the map entries.
     */
    @Override
    public void writeToJson(JsonWriter writer) throws IOException {
        int firstline = this.number;
        Map params = (Map) this.value;
        writer.name("params").beginObject();
        writer.name("firstline").beginObject();
        writer.name("code").value(firstline);
        writer.endObject();
        JsonMapWriter.writeMap(writer, params);
        writer.endObject();
    }

    // Every eleventh call drops entries whose referents have been collected.
    public void evictStaleReferences() {
        // number counts calls, and the post-increment compares the old value. The sweep therefore
        // runs when the old value is 10, and number is reset to 0 afterwards.
        if (this.number++ >= 10) {
            this.number = 0;
            Iterator iterator = ((LinkedHashMap) this.value).values().iterator();

            while (iterator.hasNext()) {
                ArrayList entries = (ArrayList) iterator.next();

                // A list of zero or one entry is dropped when its last entry is missing or that
                // entry's image has been collected.
                if (entries.size() <= 1) {
                    WeakEntry last = (WeakEntry) CollectionUtils.lastOrNull(entries);
                    if ((last != null ? (Channel2) last.reference.get() : null) == null) {
                        iterator.remove();
                    }
                } else {
                    // i counts removals, so k = j - i tracks the same original element after
                    // earlier ones shift left. For example, after removing index 0, the old index
                    // 1 is read at k = 0 on the next pass.
                    int i = 0;
                    int t = entries.size();

                    for (int j = 0; j < t; ++j) {
                        int k = j - i;
                        if (((WeakEntry) entries.get(k)).reference.get() == null) {
                            entries.remove(k);
                            ++i;
                        }
                    }

                    // A key whose entries all lost their referents is removed from the map.
                    if (entries.isEmpty()) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    @Override
    public void appendChar(char ch) {
        // Makes room for one char at the write position, then stores it and advances number.
        this.ensureCapacity(this.number, 1);
        ((char[]) this.value)[this.number++] = ch;
    }

    /**
     * Grows the char[] to the larger of position + extra and twice position, copying the old
     * contents. A buffer whose length exactly equals the required size is still grown. For
     * example, position 10 and extra 4 with a 12-char buffer gives 20.
     */
    public void ensureCapacity(int position, int extra) {
        int required = position + extra;
        char[] buffer = (char[]) this.value;

        if (buffer.length <= required) {
            int doubled = position * 2;
            int newSize = Math.max(required, doubled);
            this.value = Arrays.copyOf(buffer, newSize);
        }

    }

    // Moves an entry towards the root of the 1-based heap.
    public void siftUp(int index, PooledTimedEntry entry) {
        while (true) {
            // Slot 0 is never used: the parent of slot i is i >> 1, so a parent index of 0 means
            // the entry has reached the root, slot 1.
            int parentIndex = index >> 1;
            if (parentIndex == 0) {
                break;
            }
            PooledTimedEntry parent = ((PooledTimedEntry[]) this.value)[parentIndex];
            parent.getClass();
            long parentTime = parent.startTime;
            // Stops once entry.startTime is not earlier than the parent's, which keeps the
            // earliest startTime at slot 1.
            if (ObjectsUtil.compareLongs(0L, entry.startTime - parentTime) <= 0) {
                break;
            }

            // The parent moves down into the hole and its poolIndex is updated so removeNode can
            // still find it.
            parent.poolIndex = index;
            ((PooledTimedEntry[]) this.value)[index] = parent;
            index = parentIndex;
        }

        ((PooledTimedEntry[]) this.value)[index] = entry;
        entry.poolIndex = index;
    }

    public void loadRange(SqlDatabase database, int start, int count) {
        ((EventStore) this.value).load(new DatabaseHandle(database), start, count);
    }

    // Reads a variable-length integer whose length is given by the leading bits of the first byte.
    public long readVarLong(ReadableInput input) {
        ByteBufferHolder holder = (ByteBufferHolder) this.value;
        byte[] data = holder.data;
        int i = 0;
        input.readFully(data, 0, 1, false);
        int first = holder.data[0] & 0xff;
        // A zero first byte has no marker bit. It yields Long.MIN_VALUE after consuming one byte,
        // and number is not advanced.
        if (first == 0) {
            return Long.MIN_VALUE;
        }

        int mask = 128;
        int extraBytes = 0;
        while ((first & mask) == 0) {
            mask >>= 1;
            extraBytes++;
        }

        int result = first & ~mask;
        input.readFully(holder.data, 1, extraBytes, false);
        while (i < extraBytes) {
            i++;
            result = (holder.data[i] & 0xff) + (result << 8);
        }

        // number accumulates the total bytes consumed, which is 2 in the example above.
        this.number = extraBytes + 1 + this.number;
        return result;
    }

    /**
     * Removes an entry from the heap whose live slots are 1..number. The last slot fills the hole,
     * and is cleared and the size reduced before any re-sift.
     */
    public void removeNode(PooledTimedEntry entry) {
        int index = entry.poolIndex;
        if (index != -1) {
            int lastIndex = this.number;
            PooledTimedEntry last = ((PooledTimedEntry[]) this.value)[lastIndex];
            last.getClass();
            entry.poolIndex = -1;
            ((PooledTimedEntry[]) this.value)[lastIndex] = null;
            this.number = lastIndex - 1;
            // Removing the element in the last slot needs no re-sift.
            if (entry == last) {
                return;
            }

            long removedTime = entry.startTime;
            int order = ObjectsUtil.compareLongs(0L, last.startTime - removedTime);
            // Equal startTime means the moved entry fits the hole as it is.
            if (order == 0) {
                ((PooledTimedEntry[]) this.value)[index] = last;
                last.poolIndex = index;
                return;
            }
            // A negative order means last.startTime is later than the removed entry's, so last can
            // only move down. Otherwise it can only move up, which siftUp handles.
            if (order < 0) {
                // Move the last entry down towards the leaves.
                while (true) {
                    int leftIndex = index << 1;
                    int rightIndex = leftIndex + 1;
                    int size = this.number;
                    PooledTimedEntry child;
                    if (rightIndex <= size) {
                        child = ((PooledTimedEntry[]) this.value)[leftIndex];
                        child.getClass();
                        PooledTimedEntry right = ((PooledTimedEntry[]) this.value)[rightIndex];
                        right.getClass();
                        long leftTime = child.startTime;
                        // Picks the child with the earlier startTime, and the right child when
                        // they tie.
                        if (ObjectsUtil.compareLongs(0L, right.startTime - leftTime) >= 0) {
                            child = right;
                        }
                    } else {
                        if (leftIndex > size) {
                            break;
                        }

                        child = ((PooledTimedEntry[]) this.value)[leftIndex];
                        child.getClass();
                    }

                    long lastTime = last.startTime;
                    // Stops once the chosen child is not earlier than last.
                    if (ObjectsUtil.compareLongs(0L, child.startTime - lastTime) <= 0) {
                        break;
                    }

                    // The child moves up into the hole and the hole takes the child's old slot.
                    int childIndex = child.poolIndex;
                    child.poolIndex = index;
                    ((PooledTimedEntry[]) this.value)[index] = child;
                    index = childIndex;
                }

                ((PooledTimedEntry[]) this.value)[index] = last;
                last.poolIndex = index;
                return;
            }
            siftUp(index, last);
            return;
        }
        // Reached only when entry.poolIndex is -1, meaning the entry is not in the heap.
        CoroutineErrors.fail("Failed requirement.");
    }

    // Entries per key are kept ordered by descending size.
    public void addReference(CacheKey key, Channel2 image, Map extras, long size) {
        LinkedHashMap cache = (LinkedHashMap) this.value;
        Object existingList = cache.get(key);
        if (existingList == null) {
            existingList = new ArrayList<>();
            cache.put(key, existingList);
        }

        ArrayList entries = (ArrayList) existingList;
        WeakEntry entry = new WeakEntry(new WeakReference<>(image), extras, size);
        if (!entries.isEmpty()) {
            int count = entries.size();

            // Inserts before the first entry whose size is not larger than size, so sizes [300,
            // 100] with a new 200 give [300, 200, 100]. When that first entry already refers to
            // the same image, it is replaced instead of duplicated.
            for (int i = 0; i < count; i++) {
                WeakEntry current = (WeakEntry) entries.get(i);
                if (size >= current.size) {
                    if (current.reference.get() == image) {
                        entries.set(i, entry);
                        break;
                    }
                    entries.add(i, entry);
                    break;
                }
            }
        } else {
            entries.add(entry);
        }

        // Each add counts toward the periodic sweep of collected references.
        this.evictStaleReferences();
    }

    /**
     * Returns the value at the last key not above key, starting from the cursor left by the
     * previous call. The cursor walks back while its key exceeds key, then forward while the next
     * key still fits. With keys [0, 10, 20], cursor 2 and key 15, it steps back to 1 and returns
     * the value at 10; a key below every key returns slot 0's value.
     */
    public Object findFloorValue(int key) {
        SparseArray array = (SparseArray) this.value;
        // -1 means no lookup has happened yet, so the cursor starts at slot 0.
        if (this.number == -1) {
            this.number = 0;
        }

        while (true) {
            int current = this.number;
            if (current <= 0 || key >= array.keyAt(current)) {
                while (this.number < array.size() - 1 && key >= array.keyAt(this.number + 1)) {
                    this.number++;
                }
                return array.valueAt(this.number);
            }
            this.number--;
        }
    }

    /**
     * Lowercases the lines, hashes token windows of each row into a queue sized by number, turns
     * each queued hash into bytes through the TypeMap in value, and returns the Base64 text. When
     * every line is empty, split drops all trailing empty rows and the result is "".
     */
    public String computeBase64Hashes(ArrayList lines) {
        StringBuilder builder = new StringBuilder();
        int size = lines.size();

        for (int i = 0; i < size; ++i) {
            builder.append(((String) lines.get(i)).toLowerCase(Locale.US));
            builder.append('\n');
        }

        String[] rows = builder.toString().split("\n");
        String result = "";
        if (rows.length == 0) {
            return "";
        }

        ByteArrayOutputStream byteStream = new ByteArrayOutputStream(4096);
        Base64OutputStream base64Stream = new Base64OutputStream(byteStream, 10);
        int limit = this.number;
        // number must be at least 1, because PriorityQueue rejects a smaller initial capacity.
        PriorityQueue queue = new PriorityQueue<>(limit, new ComparatorKind((byte) 10));

        // Rolling hashes over six-token shingles of each row.
        rows:
        for (int i = 0; i < rows.length; i++) {
            String[] tokens = TextTokens.split(rows[i], false);
            if (tokens.length != 0) {
                int tokenCount = tokens.length;
                // A row of six or more tokens adds one hash per six-token window, so 8 tokens give
                // 3 windows. A shorter row adds a single hash over all its tokens and never
                // reaches the rolling loop.
                if (tokenCount >= 6) {
                    long hash = DeviceFeatures.rollingHash(tokens, 6);
                    DeviceFeatures.offerShingle(limit, hash, DeviceFeatures.joinTokens(tokens, 0, 6), 6, queue);
                    int start = 1;
                    while (true) {
                        int length = tokens.length;
                        if (start >= length - 5) {
                            continue rows;
                        }
                        // Rolls the window one token right by removing the hash of token start-1
                        // and adding token start+5. Each window then costs constant work instead
                        // of rehashing six tokens, and all arithmetic stays modulo 1073807359.
                        int removed = TextTokens.hash(tokens[start - 1]);
                        int added = TextTokens.hash(tokens[start + 5]);
                        String shingle = DeviceFeatures.joinTokens(tokens, start, 6);
                        long factor = DeviceFeatures.powMod(5, 16785407L);
                        long shifted = (hash + 1073807359L - (removed + 2147483647L) % 1073807359L * factor % 1073807359L) % 1073807359L
                                * 16785407L % 1073807359L;
                        hash = ((added + 2147483647L) % 1073807359L + shifted) % 1073807359L;
                        DeviceFeatures.offerShingle(limit, hash, shingle, length, queue);
                        start++;
                    }
                }
                DeviceFeatures.offerShingle(limit, DeviceFeatures.rollingHash(tokens, tokenCount),
                        DeviceFeatures.joinTokens(tokens, 0, tokenCount), tokenCount, queue);
            }
        }

        // PriorityQueue iterates in its internal heap layout, not in sorted order, so the bytes
        // follow that layout.
        Iterator iterator = queue.iterator();
        while (iterator.hasNext()) {
            LocationEntry entry = (LocationEntry) iterator.next();

            try {
                base64Stream.write(((TypeMap) this.value).toBytes(entry.value));
            } catch (IOException e) {
                int level = ErrorLog.level;
                ErrorLog.error("Error while writing hash to byteStream", e);
                break;
            }
        }

        try {
            // Closing writes the encoder's final bytes into byteStream, so it must happen before
            // byteStream is read.
            base64Stream.close();
        } catch (IOException e) {
            int level = ErrorLog.level;
            ErrorLog.error("HashManager: Unable to convert to Base64.", e);
        }

        try {
            byteStream.close();
            result = byteStream.toString();
        } catch (IOException e) {
            int level = ErrorLog.level;
            ErrorLog.error("HashManager: Unable to convert to Base64.", e);
        }

        return result;
    }

    /**
     * Same encoding as readVarLong, but it uses the LongBufferHolder from tag 19 and lets
     * IOException propagate. totalBytes is the first byte plus the extra bytes, and number grows
     * by that amount.
     */
    public long readVarLongFromStream(StreamInput input) throws IOException {
        LongBufferHolder holder = (LongBufferHolder) this.value;
        byte[] data = holder.data;
        int i = 0;
        input.readFully(data, 0, 1, false);
        int first = holder.data[0] & 0xff;
        if (first != 0) {
            int mask = 128;
            int extraBytes = 0;
            int totalBytes;
            while (true) {
                totalBytes = extraBytes + 1;
                if ((first & mask) != 0) {
                    break;
                }
                mask >>= 1;
                extraBytes = totalBytes;
            }

            int result = first & ~mask;
            input.readFully(holder.data, 1, extraBytes, false);
            while (i < extraBytes) {
                i++;
                result = (holder.data[i] & 0xff) + (result << 8);
            }

            this.number += totalBytes;
            return result;
        }
        // A zero first byte yields Long.MIN_VALUE without advancing number.
        return Long.MIN_VALUE;
    }

    // Copies the string in quotes and falls back to escaping once a character needs it.
    @Override
    public void writeEscapedString(String s) {
        s.getClass();
        // Reserves room for both quotes and a plain copy of every char. Escapes grow the buffer
        // further as they are written.
        int required = s.length() + 2;
        this.ensureCapacity(this.number, required);
        char[] buffer = (char[]) this.value;
        int quoteIndex = this.number;
        int start = quoteIndex + 1;
        buffer[quoteIndex] = '"';
        int length = s.length();
        // The string is first copied whole and then scanned. Only when a char has a nonzero flag
        // in EscapeTable does the slow path rewrite from that char onwards.
        s.getChars(0, length, buffer, start);
        int end = length + start;

        for (int pos = start; pos < end; pos++) {
            char current = buffer[pos];
            byte[] flags = EscapeTable.flags;
            // Chars whose code is at or past the flag table's length are never escaped.
            if (current < flags.length && flags[current] != 0) {
                int sourceLength = s.length();

                // k restarts at the first flagged char of s, and pos is still at that char's copy,
                // so the escaped output overwrites the bulk-copied tail.
                for (int k = pos - start; k < sourceLength; k++) {
                    // Reserves room for the two-char backslash form. A replacement string then
                    // reserves its own length again.
                    this.ensureCapacity(pos, 2);
                    char ch = s.charAt(k);
                    byte[] escapeFlags = EscapeTable.flags;
                    int next;
                    if (ch < escapeFlags.length) {
                        byte marker = escapeFlags[ch];
                        if (marker != 0) {
                            // Marker 1 writes a whole replacement string from
                            // EscapeTable.replacements. Any other nonzero marker writes a
                            // backslash followed by the marker itself as a char.
                            if (marker == 1) {
                                String replacement = EscapeTable.replacements[ch];
                                replacement.getClass();
                                this.ensureCapacity(pos, replacement.length());
                                // value is read again after ensureCapacity because growing
                                // replaces the array, which leaves the earlier buffer local stale.
                                char[] target = (char[]) this.value;
                                replacement.getChars(0, replacement.length(), target, pos);
                                pos = this.number = replacement.length() + pos;
                                continue;
                            }

                            char[] target = (char[]) this.value;
                            target[pos] = '\\';
                            target[pos + 1] = (char) marker;
                            pos += 2;
                            this.number = pos;
                            continue;
                        }

                        char[] target = (char[]) this.value;
                        next = pos + 1;
                        target[pos] = ch;
                    } else {
                        char[] target = (char[]) this.value;
                        next = pos + 1;
                        target[pos] = ch;
                    }
                    pos = next;
                }

                // The closing quote goes after the escaped text, and number ends just past it.
                this.ensureCapacity(pos, 1);
                ((char[]) this.value)[pos] = '"';
                this.number = pos + 1;
                return;
            }
        }

        // Fast path when no char needed escaping. Writing "abc" at position 0 puts the closing
        // quote at 4 and leaves number at 5.
        buffer[end] = '"';
        this.number = end + 1;
    }

    @Override
    public void setEnabled(boolean enabled) {
        ((PlayButtonView) this.value).setEnabled(enabled);
    }

    @Override
    public void writeLong(long l) {
        // Appends the decimal text, so -42 adds three chars.
        this.appendString(String.valueOf(l));
    }

    @Override
    public Observer loadImageUri(Uri imageUri) {
        Observer return_;
        // Wraps the loader's result with a TaggedFunction tagged 5 holding this, applied on the
        // inline executor.
        return_ = FutureTransforms.transform(((ImageLoader) this.value).loadImageUri(imageUri), new TaggedFunction((byte) 5, this), InlineExecutor.INSTANCE);
        return return_;
    }

    @Override
    public void setVisible(boolean visible) {
        // Visibility 0 is View.VISIBLE and 8 is View.GONE.
        Object object = this.value;
        ((PlayButtonView) object).setVisibility(visible ? 0 : 8);
    }

    @Override
    public void appendString(String s) {
        s.getClass();
        int length = s.length();
        // An empty string returns before touching the buffer. Otherwise the buffer grows if needed
        // and number advances by the length.
        if (length != 0) {
            this.ensureCapacity(this.number, length);
            char[] chars = (char[]) this.value;
            int start = this.number;
            s.getChars(0, s.length(), chars, start);
            this.number += length;
        }
    }

    @Override
    public Observer loadVideoImage(MediaMetadataFields metadataFields) {
        Observer return_;
        // Unlike the URI and byte loaders, a null result from the wrapped loader is returned as
        // is, without a transform.
        if ((return_ = ((ImageLoader) this.value).loadVideoImage(metadataFields)) != null) {
            return_ = FutureTransforms.transform(return_, new TaggedFunction((byte) 5, this), InlineExecutor.INSTANCE);
        }

        return return_;
    }

    @Override
    public Observer loadImageBytes(byte[] imageBytes) {
        Observer return_;
        return_ = FutureTransforms.transform(((ImageLoader) this.value).loadImageBytes(imageBytes), new TaggedFunction((byte) 5, this), InlineExecutor.INSTANCE);
        return return_;
    }

    @Override
    public String toString() {
        // Kind 7 returns the chars written so far, from 0 to number. Kinds 18 and 20 describe the
        // stored brand list with number as the major brand. Any other kind falls back to
        // Object.toString.
        byte tag = this.kind;
        int i;
        switch (tag) {
            case 7:
                return new String((char[]) this.value, 0, this.number);
            case 18:
                IntArray brands = (IntArray) this.value;
                int brandCount = brands.size;
                ArrayList compatible = new ArrayList<>(brandCount);

                for (i = 0; i < brandCount; ++i) {
                    compatible.add(MathUtils.brandName(brands.get(i)));
                }

                return "UnsupportedBrands{major=" + MathUtils.brandName(this.number) + ", compatible=" + compatible + "}";
            case 20:
                IntArrayList brandList = (IntArrayList) this.value;
                int count = brandList.size;
                ArrayList names = new ArrayList<>(count);

                for (i = 0; i < count; ++i) {
                    names.add(Constants.brandName(brandList.get(i)));
                }

                String major = Constants.brandName(this.number);
                String compatibleText = names.toString();
                int capacity = PreferenceWriter.estimateLength(major.length() + 37, 1, compatibleText);
                StringBuilder builder = new StringBuilder(capacity);
                builder.append("UnsupportedBrands{major=");
                builder.append(major);
                builder.append(", compatible=");
                builder.append(compatibleText);
                builder.append("}");
                return builder.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Kind 22 ignores errors. Every other kind reports them to the shared error reporter.
        switch (this.kind) {
            case 22:
                break;
            default:
                ComponentRegistry.INSTANCE.errorReporter.report("BufferingUrlPinger.attributionReportingManager", e);
                break;
        }
    }

    @Override
    public void reportEvent(Object o) {
        // Kind 22 stores the current time under the name derived from number. Other kinds treat
        // value as a MessageBatcher and o as the message string.
        switch (this.kind) {
            case 22: {
                String eventName = PingCodes.toName(this.number);
                ComponentRegistry.INSTANCE.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                ((TimestampStore) ((PingerState) this.value).timestampStore).put(currentTimeMillis, eventName);
                return;
            }
            default: {
                MessageBatcher batcher = (MessageBatcher) this.value;
                String message = (String) o;
                int code = this.number;
                BatchSettings settings = batcher.settings;
                // With queueing off, the message is sent at once with the API token. Otherwise it
                // is wrapped with the session token, number and the current time, and submitted to
                // the scheduler's executor.
                if (!settings.queueEnabled) {
                    Sender sender = batcher.sender;
                    SendCallback callback = batcher.callback;
                    sender.send(message, settings.apiToken, callback, null);
                } else {
                    Scheduler scheduler = batcher.scheduler;
                    String sessionToken = batcher.session.token;
                    scheduler.getClass();
                    ComponentRegistry.INSTANCE.getClass();
                    long currentTimeMillis = System.currentTimeMillis();
                    QueuedEvent event = new QueuedEvent(sessionToken, message, code, currentTimeMillis);
                    TaskExecutor executor = scheduler.executor;
                    executor.getClass();
                    executor.submit(new EventTask(executor, event, (byte) 3));
                }
                return;
            }
        }
    }
}
