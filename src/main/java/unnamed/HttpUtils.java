/*
 * Groups unrelated static helpers: compact index tables and chain removal for a hash structure, a
 * Myers-style diff that splits ranges around middle snakes, header accessors for Cache-Control,
 * Content-Length, Content-Type and Set-Cookie, three UI functions driven by a composer and a
 * change bitmask, context-element helpers, constructor reflection and argument checks. The table
 * helpers share one convention: a table is a byte[], short[] or int[] chosen by size, and it
 * stores 1-based entry indices with 0 meaning an empty bucket. calculateDiff reads only the
 * callback's two sizes and its item comparison, and sorts the collected diagonals with
 * DIAGONAL_COMPARATOR before returning them.
 */
package unnamed;

import de.calteto.android.base.models.firebase.OnboardingScreenData;

import io.ktor.http.ContentType;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlinx.serialization.json.JsonElement;

public abstract class HttpUtils {
   /**
    * Used at the end of calculateDiff to order the collected diagonals before they are wrapped in
    * the result.
    */
   public static final w32 DIAGONAL_COMPARATOR = new w32((byte) 27);
   public static final pl NORMAL_CLOSURE = new pl(1000);
   public static final pl PROTOCOL_ERROR;
   public static final z4d DEFAULT_INSTANCE;
   /**
    * Shared zero-length array, assigned in the static block below together with the other
    * non-inline constants.
    */
   public static final byte[] EMPTY_BYTES;

   static {
      new pl(1007);
      new pl(1008);
      PROTOCOL_ERROR = new pl(1002);
      DEFAULT_INSTANCE = new z4d((byte) 12);
      EMPTY_BYTES = new byte[0];
   }

   /**
    * type.getClass() makes a null argument throw before the lookup; the w85.d map is consulted
    * first and rt2.f is reached only when it has no entry for this type.
    */
   public static final qt2 javaType(s69 type) {
      type.getClass();
      qt2 cached = (qt2) w85.d.get(type);
      if (cached == null) {
         return rt2.f(type);
      }
      return cached;
   }

   /**
    * The vd5 encoder gets holder through an mi wrapper, and holder.a is read only after u(...)
    * returns; if nothing was stored there, v55.F is called with the name "result" and the method
    * then throws instead of returning.
    */
   public static final JsonElement encodeToJsonElement(wb5 json, Object value, cr9 serializer) {
      json.getClass();
      serializer.getClass();
      nx8 holder = new nx8();
      new vd5(json, new mi(holder, (byte) 5), (byte) 1).u(serializer, value);
      Object result = holder.a;
      if (result == null) {
         v55.F("result");
         throw null;
      }
      return (JsonElement) result;
   }

   // Picks the smallest element type able to hold indices into a table of the given size.
   public static Object createTable(int buckets) {
      // Accepted sizes are powers of two from 2 to 2^30: 256 gives byte[256], 512 gives
      // short[512], 65536 still fits short, and 131072 gives int[]; 257 or 0 fail the power-of-two
      // test. Byte and short tables are read back unsigned by tableGet, which is why 256 and 65536
      // are the limits for each width.
      if (buckets >= 2 && buckets <= 1073741824 && Integer.highestOneBit(buckets) == buckets) {
         if (buckets <= 256) {
            return new byte[buckets];
         }
         if (buckets <= 65536) {
            return new short[buckets];
         }
         return new int[buckets];
      }
      // The builder capacity is the 41-character message prefix plus the decimal digits of the
      // size; the message goes to ht.t, and null is returned only if that call returns normally.
      int length = String.valueOf(buckets).length();
      ht.t(l01.e(buckets, "must be power of 2 between 2^1 and 2^30: ", new StringBuilder(length + 41)));
      return null;
   }

   public static String format(int index, String text) {
      return sk3.j(index, text);
   }

   /**
    * Byte entries are masked with 0xff and short entries read through char, so both come back
    * unsigned: a stored byte -1 reads as 255 and a stored short -1 as 65535.
    */
   public static int tableGet(int index, Object table) {
      if (table instanceof byte[]) {
         return ((byte[]) table)[index] & 0xff;
      }
      if (table instanceof short[]) {
         return (char) ((short[]) table)[index];
      }
      return ((int[]) table)[index];
   }

   /**
    * The narrowing casts keep only the low 8 or 16 bits, so the entry must fit the width
    * createTable chose; tableGet then restores it as an unsigned value.
    */
   public static void tableSet(int index, int entry, Object table) {
      if (table instanceof byte[]) {
         ((byte[]) table)[index] = (byte) entry;
         return;
      }
      if (table instanceof short[]) {
         ((short[]) table)[index] = (short) entry;
         return;
      }
      ((int[]) table)[index] = entry;
   }

   // Unlinks the matching entry from its bucket chain and returns its index, or -1 if absent.
   public static int removeEntry(Object key, Object value, int mask, Object table, int[] entries, Object[] keys, Object[] values) {
      // Each entries[i] packs the 1-based index of the next chain entry in the bits under mask and
      // the upper hash bits above it, so the stored hash prefix is compared before the equals
      // calls.
      int hash = m0d.K(key);
      // The low hash bits pick the bucket; e.g. mask 0xff and hash 0x1234 give bucket 0x34 and
      // hash prefix 0x1200.
      int tableIndex = hash & mask;
      int next = tableGet(tableIndex, table);
      if (next != 0) {
         int hashPrefixMask = ~mask;
         int hashPrefix = hash & hashPrefixMask;
         int lastEntryIndex = -1;
         while (true) {
            int entryIndex = next - 1;
            int entry = entries[entryIndex];
            next = entry & mask;
            // A null values array means only keys are compared; otherwise both key and value must
            // match for the entry to be removed.
            if ((entry & hashPrefixMask) == hashPrefix && Objects.equals(key, keys[entryIndex]) && (values == null || Objects.equals(value, values[entryIndex]))) {
               // Removing the head of the chain points the bucket at its successor; removing a
               // later entry rewrites only the predecessor's next bits and keeps its hash prefix.
               if (lastEntryIndex == -1) {
                  tableSet(tableIndex, next, table);
                  return entryIndex;
               }
               entries[lastEntryIndex] = entries[lastEntryIndex] & hashPrefixMask | next & mask;
               return entryIndex;
            }
            // A next index of 0 ends the chain without a match.
            if (next == 0) {
               return -1;
            }
            lastEntryIndex = entryIndex;
         }
      }
      return -1;
   }

   // True unless the byte is a UTF-8 continuation byte.
   public static boolean isNotContinuationByte(byte value) {
      // Bytes are signed here: continuation bytes 0x80 to 0xBF are -128 to -65, so any value above
      // -65 is ASCII or a lead byte.
      return value > -65;
   }

   public static final void InfoLabel(String text, wa4 composer, int changed) {
      // All three UI functions here follow the same shape: W with a fixed key, a dirty mask built
      // from per-parameter change checks, content emitted only when N returns true and Q called
      // otherwise, then a restart object stored in the scope from r().
      composer.W(-728210002);
      // f(text) true adds 4, false adds 2, and changed is OR-ed in; e.g. changed 0 with f(text)
      // false gives dirty 2, so (dirty & 3) != 2 is false and N gets false as its second argument.
      int dirty = (composer.f(text) ? 4 : 2) | changed;
      if (composer.N(dirty & 1, (dirty & 3) != 2)) {
         float bottomPadding = oyf.m(2131166481, composer);
         rv6 modifier = au7.B(ov6.a, 0.0F, 0.0F, 0.0F, bottomPadding, 7);
         pve.a(new tta(text, sva.c(composer), 2131100677, new usa(5), null, 34), modifier,
               new l33(2131231061, 2131100680, new a5((byte) 10), 8), null, composer, 0, 8);
      } else {
         composer.Q();
      }
      // The scope update runs on both branches; when r() returns null nothing is stored.
      tv8 scope = composer.r();
      if (scope != null) {
         scope.d = new kd1(text, changed);
      }
   }

   public static final void OnboardingPage(OnboardingScreenData data, rv6 modifier, boolean enabled, s84 onActionClick, wa4 composer, int changed) {
      composer.W(1863768362);
      // Each parameter has a two-bit slot: 4/2 for data, 32/16 for modifier, 256/128 for enabled
      // and 2048/1024 for onActionClick, with 0x6000 always set for a fifth slot.
      int dirty = changed | (composer.h(data) ? 4 : 2) | (composer.f(modifier) ? 32 : 16) | (composer.g(enabled) ? 256 : 128) | (composer.h(onActionClick) ? 2048 : 1024)
            | 0x6000;
      int changedFlag = 1;
      // 0x2493 keeps bit 0 and the low bit of every slot; the masked value equals 9362 (0x2492)
      // only when bit 0 is clear and each of the four parameters reports its low bit (2, 16, 128,
      // 1024).
      if (composer.N(dirty & 1, (dirty & 0x2493) != 9362)) {
         float padding = oyf.m(2131165361, composer);
         String actionLabel = r4c.A(2132018346, composer);
         // The onActionClick slot reading exactly 2048 is the h(...) true case, and it forces a
         // new dh4 to be built around the current onActionClick.
         int actionChanged = (dirty & 0x1c00) != 2048 ? 0 : changedFlag;
         Object remembered = composer.K();
         // A new wrapper is also built when K() returns eo1.a; otherwise the remembered object,
         // which holds an earlier onActionClick, is reused.
         if (actionChanged != 0 || remembered == eo1.a) {
            remembered = new dh4(onActionClick, (byte) 2);
            composer.e0(remembered);
         }
         s84 onClick = (s84) remembered;
         iw0 action = new iw0(actionLabel, onClick, 2);
         composer.V(-1813451085);
         composer.p(false);
         // dirty >> 3 & 0xe moves the modifier slot (16/32) down to 2/4, and dirty << 3 & 0x1c00
         // moves the enabled slot (128/256) up to 1024/2048, so each bit pair lines up with the
         // position j7c.e receives it in.
         j7c.e(modifier, null, null, enabled, false, action, null, x7g.G(1525187582, new kh7(padding, data), composer), composer,
               dirty >> 3 & 0xe | 0xc00000 | dirty << 3 & 0x1c00, 22);
      } else {
         composer.Q();
      }
      tv8 scope = composer.r();
      if (scope != null) {
         scope.d = new lh7(data, modifier, enabled, onActionClick, changed);
      }
   }

   public static final void ItemContent(up7 itemScope, Object host, int index, Object item, wa4 composer, int changed) {
      composer.W(1439843069);
      int dirty = (composer.f(itemScope) ? 4 : 2) | changed | (composer.f(host) ? 32 : 16) | (composer.d(index) ? 256 : 128) | (composer.f(item) ? 2048 : 1024);
      // 0x493 with 1170 (0x492) is the same test for four slots; host is cast to eg9 only on the
      // emitting path.
      if (composer.N(dirty & 1, (dirty & 0x493) != 1170)) {
         ((eg9) host).b(item, x7g.G(980966366, new pu5(index, itemScope, item), composer), composer, 48);
      } else {
         composer.Q();
      }
      tv8 scope = composer.r();
      if (scope != null) {
         scope.d = new an(itemScope, host, index, item, changed, (byte) 2);
      }
   }

   public static final void appendAll(oia target, oia source) {
      target.getClass();
      // Each key is passed with its whole value list to target.I0 in source.o() iteration order; a
      // null target is rejected by getClass() before any entry is read.
      for (Map.Entry entry : (Set<Map.Entry>) source.o()) {
         target.I0((String) entry.getKey(), (List) entry.getValue());
      }
   }

   public static final List cacheControl(op4 message) {
      // u93.a is returned both when the header is missing and when rbc.m yields null for its
      // value.
      String value = message.getHeaders().p("Cache-Control");
      if (value != null) {
         List directives = rbc.m(value);
         if (directives != null) {
            return directives;
         }
      }
      return u93.a;
   }

   // Myers diff: repeatedly finds the middle snake of each range and splits it until no ranges remain.
   public static jw2 calculateDiff(ld4 callback) {
      // t() and s() supply the old and new sizes; e(x, y) compares old item x with new item y
      // inside the snake loops.
      int oldSize = callback.t();
      int newSize = callback.s();
      ArrayList diagonals = new ArrayList<>();
      ArrayList stack = new ArrayList<>();
      // lw2 fields a..b bound the old range and c..d the new range; this first range spans both
      // lists whole.
      lw2 initialRange = new lw2();
      initialRange.a = 0;
      initialRange.b = oldSize;
      initialRange.c = 0;
      initialRange.d = newSize;
      stack.add(initialRange);
      // Both arrays are indexed by diagonal k plus offset so negative k fits; e.g. sizes 3 and 4
      // give max = (8 / 2) * 2 + 1 = 9 and offset 4, covering k from -4 to 4.
      int max = (oldSize + newSize + 1) / 2 * 2 + 1;
      int[] forward = new int[max];
      int offset = max / 2;
      int[] backward = new int[max];
      // Ranges that yield no snake are parked here and reused for later left halves instead of
      // allocating new lw2 objects.
      ArrayList rangePool = new ArrayList<>();
      while (!stack.isEmpty()) {
         lw2 range = (lw2) stack.remove(stack.size() - 1);
         mw2 snake;
         findSnake: {
            // A range with either side empty gets no snake and goes to the pool.
            if (range.b() >= 1 && range.a() >= 1) {
               int rangeOldSize = range.b();
               // maxD is half the combined range size rounded up; the forward and backward
               // searches each run up to that many steps.
               int maxD = (range.a() + rangeOldSize + 1) / 2;
               int oldStart = range.a;
               int startIndex = 1 + offset;
               // Seeding index 1 + offset makes the d = 0, k = 0 step take its start x from the
               // old range start going forward and from its end going backward.
               forward[startIndex] = oldStart;
               backward[startIndex] = range.b;
               for (int d = 0; d < maxD; d++) {
                  int checkInForward;
                  // Overlap is tested in the forward pass only for an odd size difference and in
                  // the backward pass only for an even one, so each step tests one direction.
                  if (Math.abs(range.b() - range.a()) % 2 == 1) {
                     checkInForward = 1;
                  } else {
                     checkInForward = 0;
                  }
                  int delta = range.b() - range.a();
                  int minusD = -d;
                  int k = minusD;
                  while (true) {
                     if (k > d) {
                        snake = null;
                        break;
                     }
                     int startX;
                     int x;
                     // The step comes down from k + 1 with x unchanged or right from k - 1 with x
                     // + 1, choosing whichever neighbour reached further; k = -d must come from k
                     // + 1 and k = d from k - 1.
                     if (k != minusD && (k == d || forward[k + 1 + offset] <= forward[k - 1 + offset])) {
                        startX = forward[k - 1 + offset];
                        x = startX + 1;
                     } else {
                        startX = forward[k + 1 + offset];
                        x = startX;
                     }
                     int newStart = range.c;
                     // y follows from x and the diagonal: k equals (x - oldStart) - (y -
                     // newStart).
                     int y = x - range.a + newStart - k;
                     int startY;
                     // When the step came down from k + 1, the point before that move is one row
                     // up, so startY is y - 1; at d = 0 there is no prior move.
                     if (d != 0 && x == startX) {
                        startY = y - 1;
                     } else {
                        startY = y;
                     }
                     // Slides along the diagonal while items match.
                     for (; x < range.b && y < range.d && callback.e(x, y); x++, y++) {}
                     forward[k + offset] = x;
                     if (checkInForward != 0) {
                        int backwardK = delta - k;
                        // The paths meet once the backward x on the matching diagonal is at or
                        // below the forward x; the snake then runs from (startX, startY) to (x,
                        // y).
                        if (backwardK >= minusD + 1 && backwardK <= d - 1 && backward[backwardK + offset] <= x) {
                           snake = new mw2();
                           snake.a = startX;
                           snake.b = startY;
                           snake.c = x;
                           snake.d = y;
                           snake.e = false;
                           break;
                        }
                     }
                     k += 2;
                  }
                  if (snake != null) {
                     break findSnake;
                  }
                  int checkInBackward = (range.b() - range.a()) % 2 == 0 ? 1 : 0;
                  int backwardDelta = range.b() - range.a();
                  int backK = minusD;
                  while (true) {
                     if (backK > d) {
                        snake = null;
                        break;
                     }
                     int startX;
                     int x;
                     if (backK != minusD && (backK == d || backward[backK + 1 + offset] >= backward[backK - 1 + offset])) {
                        startX = backward[backK - 1 + offset];
                        x = startX - 1;
                     } else {
                        startX = backward[backK + 1 + offset];
                        x = startX;
                     }
                     // Backward diagonals are counted from the range end: backK equals (b - x) -
                     // (d - y).
                     int y = range.d - (range.b - x - backK);
                     int startY = d != 0 && x == startX ? y + 1 : y;
                     // Compares items x - 1 and y - 1 because the backward point sits just after
                     // the pair it tests.
                     for (; x > range.a && y > range.c && callback.e(x - 1, y - 1); x--, y--) {}
                     backward[backK + offset] = x;
                     if (checkInBackward != 0) {
                        int forwardK = backwardDelta - backK;
                        // Meeting needs the forward x on the matching diagonal to be at or past
                        // the backward x.
                        if (forwardK >= minusD && forwardK <= d && forward[forwardK + offset] >= x) {
                           snake = new mw2();
                           snake.a = x;
                           snake.b = y;
                           snake.c = startX;
                           snake.d = startY;
                           // e = true marks a backward snake, whose non-diagonal step is at its
                           // (c, d) end rather than its start.
                           snake.e = true;
                           break;
                        }
                     }
                     backK += 2;
                  }
                  if (snake != null) {
                     break findSnake;
                  }
               }
            }
            snake = null;
         }
         if (snake != null) {
            if (snake.a() > 0) {
               int endY = snake.d;
               int startY = snake.b;
               int yDiff = endY - startY;
               int endX = snake.c;
               int startX = snake.a;
               int xDiff = endX - startX;
               // Equal x and y extents mean a pure diagonal of that length; otherwise a forward
               // snake's extra insertion or deletion comes first, so its start is shifted by one
               // in y when yDiff > xDiff and in x otherwise, while a backward snake keeps its
               // start.
               diagonals.add(yDiff != xDiff
                     ? snake.e ? new iw2(startX, startY, snake.a()) : yDiff > xDiff ? new iw2(startX, ++startY, snake.a()) : new iw2(++startX, startY, snake.a())
                     : new iw2(startX, startY, xDiff));
            }
            lw2 left;
            if (rangePool.isEmpty()) {
               left = new lw2();
            } else {
               left = (lw2) rangePool.remove(rangePool.size() - 1);
            }
            // left covers everything before the snake, and the current range object is reused for
            // everything after it.
            left.a = range.a;
            left.c = range.c;
            left.b = snake.a;
            left.d = snake.b;
            stack.add(left);
            range.b = range.b;
            range.d = range.d;
            range.a = snake.c;
            range.c = snake.d;
            // Pushed last, the part after the snake is taken off the stack next.
            stack.add(range);
         } else {
            rangePool.add(range);
         }
      }
      // Diagonals come out in split order, so they must be sorted before building the result.
      Collections.sort(diagonals, HttpUtils.DIAGONAL_COMPARATOR);
      return new jw2(callback, diagonals, forward, backward);
   }

   public static final h31 toChannelFlow(g94 flow) {
      wt0 overflow = wt0.SUSPEND;
      o93 context = o93.a;
      // Wraps the flow with context o93.a, capacity argument -2 and SUSPEND overflow.
      return new h31(flow, context, -2, overflow);
   }

   public static void checkArgument(String message, boolean condition) {
      // The message string is built by the caller even when the condition holds; ht.t receives it
      // only when it is false.
      if (condition) {
         return;
      }
      ht.t(message);
   }

   public static void checkEntryNotNull(Object key, Object value) {
      // The key is checked first, so a null key is reported even if the value is also null, with
      // the value placed in that message.
      if (key != null) {
         if (value != null) {
            return;
         }
         on6.l(ql6.m("null value in entry: ", "=null", key));
         return;
      }
      on6.l(l01.f(value, "null key in entry: null="));
   }

   public static void checkNonnegative(int value, String name) {
      // Zero passes; e.g. name "size" and value -1 give "size cannot be negative but was: -1".
      if (value < 0) {
         throw new IllegalArgumentException(new StringBuilder(name).append(" cannot be negative but was: ").append(value)
               .toString());
      }
   }

   public static void checkNotNull(Object value) {
      checkNotNull(value, "Argument must not be null");
   }

   public static void checkNotNull(Object value, String message) {
      if (value != null) {
         return;
      }
      on6.l(message);
   }

   public static final Long contentLength(dq4 response) {
      // Null when the header is absent; otherwise yia.h0 decides the result from the raw text.
      String value = response.getHeaders().p("Content-Length");
      if (value != null) {
         return yia.h0(value);
      }
      return null;
   }

   public static final ContentType contentType(op4 message) {
      message.getClass();
      // Null when the header is absent; otherwise the text is parsed by jd4.t.
      String value = message.getHeaders().p("Content-Type");
      if (value != null) {
         ContentType companion = ContentType.e;
         return jd4.t(value);
      }
      return null;
   }

   public static final ContentType contentType(pp4 builder) {
      builder.getClass();
      // Builder headers are read with e2 rather than p, but missing and present values are handled
      // as for a message.
      String value = builder.getHeaders().e2("Content-Type");
      if (value != null) {
         ContentType companion = ContentType.e;
         return jd4.t(value);
      }
      return null;
   }

   public static final void setContentType(pp4 builder, ContentType type) {
      builder.getClass();
      type.getClass();
      // Stores type.toString() through n2; a null builder or type throws at getClass() first.
      builder.getHeaders().n2("Content-Type", type.toString());
   }

   // Returns null as soon as any element has no values.
   public static final HashSet unionOrNull(Iterable elements) {
      // Partial results are dropped on the first null; an empty input gives an empty set.
      HashSet set = new HashSet<>();
      for (xq6 element : (Iterable<xq6>) elements) {
         Iterable values = (Iterable) element.f();
         if (values == null) {
            return null;
         }
         cj1.M0(values, set);
      }
      return set;
   }

   public static final ArrayList flattenEntries(nia headers) {
      headers.getClass();
      Iterable entries = (Iterable) headers.o();
      ArrayList pairs = new ArrayList<>();
      for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
         Iterable values = (Iterable) entry.getValue();
         // One ws7 pair per value, so a key with three values yields three pairs sharing that key
         // and a key with an empty list yields none.
         ArrayList entryPairs = new ArrayList<>(yi1.v(values, 10));
         for (String value : (Iterable<String>) values) {
            Object key = entry.getKey();
            entryPairs.add(new ws7(key, value));
         }
         cj1.M0(entryPairs, pairs);
      }
      return pairs;
   }

   public static y22 getElement(y22 element, z22 key) {
      key.getClass();
      // Returns the element only when its key equals the requested one, else null.
      if (v55.d(element.getKey(), key)) {
         return element;
      }
      return null;
   }

   // Prepends the outer class for constructors of inner (non-static) classes.
   public static final Type[] allParameterTypes(Constructor constructor) {
      // A declaring class counts as inner only when it has an enclosing class and is not static.
      Class declaringClass = constructor.getDeclaringClass();
      Class outerClass = declaringClass.getDeclaringClass();
      if (outerClass == null || Modifier.isStatic(declaringClass.getModifiers())) {
         outerClass = null;
      }
      if (outerClass != null) {
         // The outer class goes first, followed by the types genericParameterTypes returns.
         gc9 builder = new gc9(2);
         builder.a(outerClass);
         builder.b(genericParameterTypes(constructor));
         ArrayList types = builder.a;
         return (Type[]) types.toArray(new Type[types.size()]);
      }
      return genericParameterTypes(constructor);
   }

   // Drops the implicit outer instance parameter of inner class constructors.
   public static final Type[] genericParameterTypes(Constructor constructor) {
      Type[] genericParameterTypes = constructor.getGenericParameterTypes();
      Class[] parameterTypes = constructor.getParameterTypes();
      // The first entry is trimmed through qx.n0 only when generic and raw arrays have equal
      // length and the class is inner; otherwise the generic array is returned as is.
      if (genericParameterTypes.length == parameterTypes.length) {
         Class declaringClass = constructor.getDeclaringClass();
         if (!Modifier.isStatic(declaringClass.getModifiers()) && declaringClass.getDeclaringClass() != null) {
            return (Type[]) qx.n0(1, genericParameterTypes).toArray(new Type[0]);
         }
      }
      return genericParameterTypes;
   }

   public static final Object getOrNull(zo9 attributes, lp9 key) {
      // Looks the key up in attributes.a with g.
      Object value = attributes.a.g(key);
      return value == null ? null : value;
   }

   public static a32 minusKey(y22 element, z22 key) {
      key.getClass();
      // Removing the element's own key leaves o93.a; any other key leaves the element unchanged.
      return v55.d(element.getKey(), key) ? o93.a : element;
   }

   public static a32 plus(y22 element, a32 context) {
      context.getClass();
      // Adding to o93.a yields the element itself; otherwise context.X folds the element in
      // together with a ym.
      if (context == o93.a) {
         return element;
      }
      return (a32) context.X(element, new ym((byte) 23));
   }

   // Splits combined Set-Cookie headers on commas that start a new cookie, then parses each one.
   public static final List setCookies(dq4 response) {
      // A null header list gives u93.a; each header value may hold several cookies joined by
      // commas.
      Iterable headerValues = response.getHeaders().r("Set-Cookie");
      if (headerValues != null) {
         ArrayList cookies = new ArrayList<>();
         for (String header : (Iterable<String>) headerValues) {
            header.getClass();
            int start = 0;
            int commaIndex = ria.p0(header, ',', 0, 6);
            List parts;
            if (commaIndex != -1) {
               ArrayList split = new ArrayList<>();
               int equalsIndex = ria.p0(header, '=', commaIndex, 4);
               int semicolonIndex = ria.p0(header, ';', commaIndex, 4);
               while (true) {
                  // A comma splits only if an '=' follows it with no ';' in between: "a=1, b=2"
                  // gives "a=1" and " b=2", while "a=1, x; b=2" and "a=1; Expires=Wed, 09 Jun"
                  // stay whole.
                  if (start < header.length() && commaIndex > 0) {
                     if (equalsIndex < commaIndex) {
                        equalsIndex = ria.p0(header, '=', commaIndex, 4);
                     }
                     int nextCommaIndex = ria.p0(header, ',', commaIndex + 1, 4);
                     int splitIndex;
                     // Moves past every comma before the next '=', so splitIndex ends on the last
                     // comma ahead of that '='.
                     while (true) {
                        splitIndex = commaIndex;
                        commaIndex = nextCommaIndex;
                        if (commaIndex < 0 || commaIndex >= equalsIndex) {
                           break;
                        }
                        nextCommaIndex = ria.p0(header, ',', commaIndex + 1, 4);
                     }
                     if (semicolonIndex < splitIndex) {
                        semicolonIndex = ria.p0(header, ';', splitIndex, 4);
                     }
                     if (equalsIndex >= 0) {
                        // A ';' before the '=' means the '=' belongs to an attribute of the same
                        // cookie, so no split is made here.
                        if (semicolonIndex != -1 && semicolonIndex <= equalsIndex) {
                           continue;
                        }
                        split.add(header.substring(start, splitIndex));
                        splitIndex++;
                        start = splitIndex;
                        continue;
                     }
                     // No '=' remains after the comma, so the rest of the header stays one cookie.
                     split.add(header.substring(start));
                  } else if (start < header.length()) {
                     // Adds whatever follows the last split once no further comma qualifies.
                     split.add(header.substring(start));
                  }
                  parts = split;
                  break;
               }
            } else {
               parts = yi1.T(header);
            }
            cj1.M0(parts, cookies);
         }
         ArrayList result = new ArrayList<>(yi1.v(cookies, 10));
         for (String cookie : (ArrayList<String>) cookies) {
            // Every piece, including any leading space, is passed to e22.d.
            result.add(e22.d(cookie));
         }
         return result;
      }
      return u93.a;
   }

   // Applies default arguments selected by the bits of defaultsMask.
   public static ka5 create(bdb source, boolean flag, au5 extra, int defaultsMask) {
      // Bit 1 forces flag false, bit 2 makes defaultFlag false (true when clear), bit 4 drops
      // extra; e.g. mask 5 gives resolvedFlag false, defaultFlag true and extras null.
      boolean resolvedFlag = (defaultsMask & 1) != 0 ? false : flag;
      boolean defaultFlag = (defaultsMask & 2) == 0;
      Set none = null;
      if ((defaultsMask & 4) != 0) {
         extra = null;
      }
      Set extras = extra != null ? pve.I(extra) : none;
      return new ka5(source, defaultFlag, resolvedFlag, extras, 34);
   }

   /**
    * Sole abstract method, so a concrete subclass needs only this member.
    */
   public abstract long longValue();
}
