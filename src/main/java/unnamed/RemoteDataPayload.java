/*
 * Immutable remote data record: a type string, a timestamp, a JSON field map and optional entry
 * metadata. equals compares all four fields, and hashCode combines them.
 */
package unnamed;

public final class RemoteDataPayload {
    public final JsonFieldMap data;
    public final EntryMeta remoteDataInfo;
    public final long timestamp;
    public final String type;

    public RemoteDataPayload(String str, long j, JsonFieldMap jsonMap, EntryMeta entryMeta) {
        // A null map throws NullPointerException here. type is not checked, yet equals and
        // hashCode dereference it.
        jsonMap.getClass();
        this.type = str;
        this.timestamp = j;
        this.data = jsonMap;
        this.remoteDataInfo = entryMeta;
    }

    public final boolean equals(Object obj) {
        return this == obj
                || (obj instanceof RemoteDataPayload
                        && this.type.equals(((RemoteDataPayload) obj).type)
                        && this.timestamp == ((RemoteDataPayload) obj).timestamp
                        && ObjectsUtil.objectsEqual(this.data, ((RemoteDataPayload) obj).data)
                        && ObjectsUtil.objectsEqual(this.remoteDataInfo, ((RemoteDataPayload) obj).remoteDataInfo));
    }

    public final int hashCode() {
        // mixHash combines the type hash and the timestamp. The map's fields hash is added and the
        // sum is multiplied by 31, then the metadata hash is added, or 0 when metadata is null.
        int hashCode =
                (this.data.fields.hashCode()
                        + Strings2.mixHash(this.type.hashCode() * 31, 31, this.timestamp))
                * 31;
        EntryMeta entryMeta = this.remoteDataInfo;
        return hashCode + (entryMeta != null ? entryMeta.hashCode() : 0);
    }

    public final String toString() {
        return "RemoteDataPayload(type="
                + this.type
                + ", timestamp="
                + this.timestamp
                + ", data="
                + this.data
                + ", remoteDataInfo="
                + this.remoteDataInfo
                + ")";
    }
}
