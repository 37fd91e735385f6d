package unnamed;

/**
 * The check a resumed coroutine makes first: when the result handed to it is a failure
 * (kotlin.Result.Failure), its exception is thrown. kotlin.ResultKt.throwOnFailure does it; Kotlin
 * code can't call that one (it is internal to the standard library), so the app's suspend lambdas
 * and continuations call it here. The names the decompiled code uses (throwOnFailure,
 * throwIfFailure, rethrowIfFailure, getOrThrow; also ResultKt.throwOnFailure and
 * ResultUtils.throwOnFailure) are all this one check.
 */
public final class ResultChecks {
    private ResultChecks() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static void throwIfFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static void rethrowIfFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** The result itself, after throwing the exception of a failure. */
    public static Object getOrThrow(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        return result;
    }
}
