/*
 * Reads Kotlin class metadata into a MetadataClass delegate, using d2 and the data read from the
 * annotation.
 */
package unnamed;

import kotlin.Metadata;

public final class MetadataDelegate extends ClassMetadataBase {

    public final MetadataClass delegate;

    public MetadataDelegate(Metadata metadata) {
        ValuePair pair = MetadataReader.readClassData(AsyncUtils.readData(metadata), metadata.d2());
        TypeInfo typeInfo = (TypeInfo) pair.first;
        // The flag is true when the metadata version mv is below 1.4.0, for example 1.3.x.
        this.delegate = BoolValueFactory.readClass((ProtoTable) pair.second, typeInfo, new VersionNumber(metadata.mv()).compareTo(new VersionNumber(1, 4, 0)) < 0, 4);
        new VersionNumber(metadata.mv());
        metadata.xi();
    }
}
