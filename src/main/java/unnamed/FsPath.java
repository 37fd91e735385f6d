/*
 * Immutable file-system path held as raw bytes that accepts both '/' and '\' as separators and
 * recognises Windows drive letters. PathHelpers.rootLength marks where the root ends. segments,
 * parent and relativeTo work from that boundary and from the last separator in the bytes.
 * Equality, hashing and ordering use the bytes directly, so two spellings of one location are
 * different paths. Text is produced by decoding the bytes as UTF-8.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;

public final class FsPath implements Comparable {
    public static final String SEPARATOR = File.separator;
    /**
     * The only state; every method derives its result from these bytes.
     */
    public final ByteSequence path;

    public FsPath(ByteSequence path) {
        this.path = path;
    }

    public final ArrayList segments() {
        ArrayList result = new ArrayList();
        int start = PathHelpers.rootLength(this);
        ByteSequence bytes = this.path;
        // A root length of -1 means there is no root, so splitting starts at byte 0; a backslash
        // right after a root is skipped as well.
        if (start == -1) {
            start = 0;
        } else if (start < bytes.size() && bytes.byteAt(start) == 92) {
            ++start;
        }

        int size = bytes.size();
        int segmentStart = start;

        // split on '/' (47) and '\' (92)
        while (start < size) {
            // Each separator closes the segment before it, so adjacent separators yield an empty
            // segment. Example: "a//b" with no root gives "a", "" and "b".
            if (bytes.byteAt(start) != 47 && bytes.byteAt(start) != 92) {
                ++start;
            } else {
                result.add(bytes.slice(segmentStart, start));
                ++start;
                segmentStart = start;
            }
        }

        // A trailing separator leaves nothing after it, so "a/b/" gives only "a" and "b".
        if (segmentStart < bytes.size()) {
            result.add(bytes.slice(segmentStart, bytes.size()));
        }

        return result;
    }

    public final String fileName() {
        ByteSequence bytes = this.path;
        // Backslashes are searched only when the path has no '/', so the last '/' decides even if
        // a backslash follows it. Example: "dir/a.txt" gives "a.txt".
        int index = ByteSequence.lastIndexOfIn(bytes, PathHelpers.SLASH);
        if (index == -1) {
            index = ByteSequence.lastIndexOfIn(bytes, PathHelpers.BACKSLASH);
        }

        if (index != -1) {
            bytes = ByteSequence.sliceDefaults(bytes, index + 1, 0, 2);
        } else if (this.windowsDriveLetter() != null && bytes.size() == 2) {
            bytes = ByteSequence.EMPTY;
        }

        return bytes.utf8();
    }

    public final FsPath parent() {
        ByteSequence dot = PathHelpers.DOT;
        ByteSequence bytes = this.path;
        ByteSequence slash = PathHelpers.SLASH;
        ByteSequence backslash = PathHelpers.BACKSLASH;
        // The current directory and the two single-separator roots have no parent.
        if (ObjectChecks.areEqual(bytes, dot) || ObjectChecks.areEqual(bytes, slash) || ObjectChecks.areEqual(bytes, backslash)) {
            return null;
        }

        ByteSequence dotDot = PathHelpers.DOT_DOT;
        byte[] dotDotData = dotDot.data;
        // a path ending in a ".." segment has no parent
        if (bytes.rangeEquals(bytes.size() - dotDotData.length, dotDot, dotDotData.length)
                && (bytes.size() == 2
                        || bytes.rangeEquals(bytes.size() - 3, slash, 1)
                        || bytes.rangeEquals(bytes.size() - 3, backslash, 1))) {
            return null;
        }

        int index = ByteSequence.lastIndexOfIn(bytes, slash);
        if (index == -1) {
            index = ByteSequence.lastIndexOfIn(bytes, backslash);
        }

        // A drive-letter path contains no '/', so index 2 is the backslash in "C:\...". The parent
        // is the first three bytes, "C:\", and "C:\" itself has no parent.
        if (index == 2 && this.windowsDriveLetter() != null) {
            if (bytes.size() == 3) {
                return null;
            }

            return new FsPath(ByteSequence.sliceDefaults(bytes, 0, 3, 1));
        }

        // A path that starts with a backslash and whose last separator is at index 1, such as
        // "\\name", has no parent.
        if (index == 1 && bytes.rangeEquals(0, backslash, backslash.size())) {
            return null;
        }

        // A drive-relative path like "C:name" has parent "C:", while "C:" alone has none.
        if (index == -1 && this.windowsDriveLetter() != null) {
            if (bytes.size() == 2) {
                return null;
            }

            return new FsPath(ByteSequence.sliceDefaults(bytes, 0, 2, 1));
        }

        // Without any separator the parent is "."; a separator at index 0, as in "/a", leaves just
        // that root byte.
        if (index == -1) {
            return new FsPath(dot);
        } else if (index == 0) {
            return new FsPath(ByteSequence.sliceDefaults(bytes, 0, 1, 1));
        } else {
            // Otherwise the parent is everything before the last separator, so "a/b/c" gives
            // "a/b".
            return new FsPath(ByteSequence.sliceDefaults(bytes, 0, index, 1));
        }
    }

    @Override
    public final int compareTo(Object other) {
        FsPath that = (FsPath) other;
        // Ordering is by bytes; passing anything other than an FsPath throws ClassCastException.
        return this.path.compareBytes(that.path);
    }

    public final FsPath relativeTo(FsPath base) {
        ByteSequence basePath = base.path;
        int rootEnd = PathHelpers.rootLength(this);
        ByteSequence ownPath = this.path;
        FsPath ownRoot = rootEnd == -1 ? null : new FsPath(ownPath.slice(0, rootEnd));
        int baseRootEnd = PathHelpers.rootLength(base);
        FsPath baseRoot = baseRootEnd == -1 ? null : new FsPath(basePath.slice(0, baseRootEnd));

        // Both paths must have the same root, or both have none, before their segments can be
        // compared.
        if (!ObjectChecks.areEqual(ownRoot, baseRoot)) {
            Logger3.fail("Paths of different roots cannot be relative to each other: ", this, " and ", base);
            return null;
        } else {
            ArrayList ownSegments = this.segments();
            ArrayList baseSegments = base.segments();
            int common = Math.min(ownSegments.size(), baseSegments.size());
            int matched = 0;

            // Counts the leading segments the two paths share.
            while (matched < common && ObjectChecks.areEqual(ownSegments.get(matched), baseSegments.get(matched))) {
                ++matched;
            }

            // Equal byte length with every segment of the shorter side matched means the paths are
            // identical, so the result is ".".
            if (matched == common && ownPath.size() == basePath.size()) {
                return PipState.toPath(".");
            } else if (baseSegments.subList(matched, baseSegments.size()).indexOf(PathHelpers.DOT_DOT) != -1) {
                Logger3.fail("Impossible relative path to resolve: ", this, " and ", base);
                return null;
            } else if (ObjectChecks.areEqual(basePath, PathHelpers.DOT)) {
                return this;
            } else {
                PathBuffer buffer = new PathBuffer();
                // The separator is taken from the base if it has one, then from this path, and
                // then from the platform's File.separator.
                ByteSequence separator = PathHelpers.separatorOf(base);
                if (separator == null) {
                    separator = PathHelpers.separatorOf(this);
                    if (separator == null) {
                        separator = PathHelpers.separatorFor(SEPARATOR);
                    }
                }

                int baseCount = baseSegments.size();

                // Writes one ".." per unmatched base segment, then each unmatched own segment,
                // each followed by the separator. Example: "a/x" relative to "a/b/c" writes
                // "../../x/" before the buffer becomes a path.
                for (int i = matched; i < baseCount; ++i) {
                    buffer.write(PathHelpers.DOT_DOT);
                    buffer.write(separator);
                }

                int ownCount = ownSegments.size();

                for (int i = matched; i < ownCount; ++i) {
                    buffer.write((ByteSequence) ownSegments.get(i));
                    buffer.write(separator);
                }

                return PathHelpers.toPath(buffer, false);
            }
        }
    }

    public final FsPath resolve(String child) {
        PathBuffer buffer = new PathBuffer();
        // The child text is written as UTF-8 bytes, parsed into a path, and then joined onto this
        // one by PathHelpers.resolve.
        buffer.writeUtf8(child);
        return PathHelpers.resolve(this, PathHelpers.toPath(buffer, false), false);
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof FsPath && ObjectChecks.areEqual(((FsPath) other).path, this.path);
    }

    public final File toFile() {
        return new File(this.path.utf8());
    }

    public final Character windowsDriveLetter() {
        ByteSequence bytes = this.path;
        // a letter followed by ':' (58) in a path without '/'
        if (ByteSequence.indexOfIn(bytes, PathHelpers.SLASH) == -1 && bytes.size() >= 2 && bytes.byteAt(1) == 58) {
            char letter = (char) bytes.byteAt(0);
            // Only a-z and A-Z pass, since '{' and '[' are the characters right after 'z' and 'Z'.
            // Example: "C:\dir" gives 'C', while "C:/dir" gives null because it contains '/'.
            if ('a' <= letter && letter < '{' || 'A' <= letter && letter < '[') {
                return letter;
            }
        }

        return null;
    }

    @Override
    public final int hashCode() {
        return this.path.hashCode();
    }

    @Override
    public final String toString() {
        return this.path.utf8();
    }
}
