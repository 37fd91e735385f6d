/*
 * Immutable value holding the details of one application exit: process id and name, reason and
 * importance codes, pss and rss memory sizes, a timestamp, an optional trace file and an optional
 * build-id list. toString renders the fields into one line and finishes through MessageHelpers
 * with the list and a closing brace. equals and hashCode both cover all nine fields, and both
 * accept a null traceFile and a null list.
 */
package unnamed;

import java.util.List;

public final class ApplicationExitInfoData extends ExitInfoBase {
    
    public final long timestamp;
    public final int reasonCode;
    public final long rss;
    public final String traceFile;
    public final int pid;
    public final int importance;
    public final long pss;
    /**
     * May be null; equals treats two null lists as matching, and hashCode gives a null list a hash
     * of 0.
     */
    public final List buildIdMappingForArch;
    public final String processName;
    public ApplicationExitInfoData(int pid,
                                   String processName,
                                   int reasonCode,
                                   int importance,
                                   long pss,
                                   long rss,
                                   long timestamp,
                                   String traceFile,
                                   List list) {
        
        this.pid = pid;
        this.processName = processName;
        this.reasonCode = reasonCode;
        this.importance = importance;
        this.pss = pss;
        this.rss = rss;
        this.timestamp = timestamp;
        this.traceFile = traceFile;
        this.buildIdMappingForArch = list;
    }
    
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ApplicationExitInfo{pid=");
        builder.append(this.pid);
        builder.append(", processName=");
        builder.append(this.processName);
        builder.append(", reasonCode=");
        builder.append(this.reasonCode);
        builder.append(", importance=");
        builder.append(this.importance);
        builder.append("");
        builder.append(this.pss);
        builder.append("");
        builder.append(this.rss);
        builder.append(", timestamp=");
        builder.append(this.timestamp);
        builder.append(", traceFile=");
        builder.append(this.traceFile);
        builder.append(", buildIdMappingForArch=");
        
        return MessageHelpers.appendListAndString(builder, this.buildIdMappingForArch, "}");
    }
    
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            if (o instanceof ExitInfoBase) {
                ApplicationExitInfoData other = (ApplicationExitInfoData)o;
                // The primitive fields and the process name are compared first, so a mismatch
                // there returns false before the nullable fields are looked at.
                if (this.pid == other.pid &&
                    this.processName.equals(other.processName) &&
                    this.reasonCode == other.reasonCode &&
                    this.importance == other.importance &&
                    this.pss == other.pss &&
                    this.rss == other.rss &&
                    this.timestamp == other.timestamp) {
                    
                    String traceFile;
                    // The labeled block lets the two matching cases, both null or equal strings,
                    // jump past the return false below it.
                    checkTraceFile: {
                        traceFile = this.traceFile;
                        if (traceFile == null) {
                            if (other.traceFile == null) {
                                break checkTraceFile;
                            }
                        } else if (traceFile.equals(other.traceFile)) {
                            break checkTraceFile;
                        }
                        
                        return false;
                    }
                    
                    List buildIdMappingForArch = this.buildIdMappingForArch;
                    if (buildIdMappingForArch == null) {
                        if (other.buildIdMappingForArch != null) {
                            return false;
                        }
                    } else {
                        if (!buildIdMappingForArch.equals(other.buildIdMappingForArch)) {
                            return false;
                        }
                    }
                    
                    return true;
                } else {
                    return false;
                }
                
            }
            
            return false;
        }
        
    }
    
    @Override
    public final int hashCode() {
        // Uses a multiply-by-1000003-and-xor chain; for example pid 1 starts as 1 ^ 1000003 =
        // 1000002 before it is multiplied and mixed with the name's hash.
        int result = ((((this.pid ^ 1000003) * 1000003 ^
                this.processName.hashCode()) * 1000003 ^
                this.reasonCode) * 1000003 ^
                this.importance) * 1000003;
        // Each long is folded to an int by xoring its high 32 bits into its low 32 bits, so a pss
        // of 1L << 32 contributes 1; a null trace file counts as 0.
        result = ((((result ^
                (int)(this.pss ^ this.pss >>> 32)) * 1000003 ^
                (int)(this.rss ^ this.rss >>> 32)) * 1000003 ^
                (int)(this.timestamp ^ this.timestamp >>> 32)) * 1000003 ^
                (this.traceFile == null ? 0 : this.traceFile.hashCode())) * 1000003;
        List list = this.buildIdMappingForArch;
        return result ^ (list != null ? list.hashCode() : 0);
    }
}
