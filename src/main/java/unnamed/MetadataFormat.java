/*
 * Metadata entry whose class initializer builds two formats, with the mime types application/id3
 * and application/x-scte35, and discards them. equals is true for the same reference and false for
 * null or another class.
 */
package unnamed;

public final class MetadataFormat implements MetadataEntry {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || MetadataFormat.class != obj.getClass()) {
            return false;
        }
        MetadataFormat other = (MetadataFormat) obj;
        throw null;
    }
    
    public int hash;
    
    @Override
    public final int hashCode() {
        // A nonzero cached hash is returned as is.
        int result = hash;
        if (result == 0) {
            throw null;
        }
        return result;
    }
    
    @Override
    public final String toString() {
        String.valueOf(0L).length();
        String.valueOf(0L).length();
        throw null;
    }
    
    static {
        FormatBuilder g = new FormatBuilder();
        g.setSampleMimeType("application/id3");
        g.build();
        g = new FormatBuilder();
        g.setSampleMimeType("application/x-scte35");
        g.build();
    }
}
