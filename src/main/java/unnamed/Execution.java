/*
 * Value object describing one execution: threads, an exception, app-exit and profiling data, a
 * signal and binaries. equals compares field by field, with the first four fields nullable and the
 * signal and binaries required. hashCode mixes the same six fields in the same order so that equal
 * objects hash alike, and toString lists them all.
 */
package unnamed;

import java.util.List;

public final class Execution extends ExecutionData {
    public final List threads;
    public final ExceptionData exception;
    public final AppExitData appExitInfo;
    public final ProfilingData profilingManagerInfo;
    public final SignalData signal;
    public final List binaries;

    public Execution(List threads, ExceptionData exception, AppExitData appExitInfo, ProfilingData profilingManagerInfo, SignalData signal, List binaries) {
        this.threads = threads;
        this.exception = exception;
        this.appExitInfo = appExitInfo;
        this.profilingManagerInfo = profilingManagerInfo;
        this.signal = signal;
        this.binaries = binaries;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ExecutionData) {
            Execution execution = (Execution) o;
            if (this.threads == null ? execution.threads == null : this.threads.equals(execution.threads)) {
                if (this.exception == null ? execution.exception == null : this.exception.equals(execution.exception)) {
                    if (this.appExitInfo == null ? execution.appExitInfo == null : this.appExitInfo.equals(execution.appExitInfo)) {
                        if (this.profilingManagerInfo == null ? execution.profilingManagerInfo == null : this.profilingManagerInfo.equals(execution.profilingManagerInfo)) {
                            // signal and binaries are dereferenced without null checks, so both
                            // must be non-null for equals and hashCode to work.
                            if (!this.signal.equals(execution.signal)) {
                                return false;
                            }
                            if (this.binaries.equals(execution.binaries)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i;
        int hashCode;
        int i2 = 0;
        // Each step XORs the running value with a field hash and multiplies by 1000003, and a null
        // field contributes 0; for example, null threads gives 1000003 * 1000003, which already
        // wraps in int arithmetic before the exception's hash is mixed in.
        int hashCode2 = ((this.threads == null ? 0 : this.threads.hashCode()) ^ 1000003) * 1000003;
        if (this.exception == null) {
            i = 0;
        } else {
            i = this.exception.hashCode();
        }
        hashCode2 = (hashCode2 ^ i) * 1000003;
        if (this.appExitInfo == null) {
            hashCode = 0;
        } else {
            hashCode = this.appExitInfo.hashCode();
        }
        hashCode2 = (hashCode2 ^ hashCode) * 1000003;
        if (this.profilingManagerInfo != null) {
            i2 = this.profilingManagerInfo.hashCode();
        }
        // The signal and binaries hashes are mixed last, in field order, with no null guard.
        return ((((hashCode2 ^ i2) * 1000003) ^ this.signal.hashCode()) * 1000003) ^ this.binaries.hashCode();
    }

    @Override
    public final String toString() {
        return "Execution{threads=" + this.threads + ", exception=" + this.exception + ", appExitInfo=" + this.appExitInfo + ", profilingManagerInfo=" + this.profilingManagerInfo + ", signal=" + this.signal + ", binaries=" + this.binaries + "}";
    }
}
