/*
 * Runs one of two background jobs as a two-argument coroutine body, chosen by kind. Kind 0
 * refreshes one page of data for an AbstractDataSource over the network and reports loading,
 * success or failure. Kind 1 reads from a SourceReader's source into its buffer up to limit, and
 * closes the reader once the source is exhausted. create builds a fresh copy bound to a new
 * continuation, and invoke runs that copy's body at once. Both bodies always return agb.a.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;

import de.calteto.android.base.exceptions.RepositoryException;

import java.io.EOFException;
import java.io.IOException;

public final class RefreshCoroutine2 extends yma implements g94 {
    /**
     * Selects the body: 0 for the data-source refresh, any other value for the source read.
     */
    public final byte kind;
    /**
     * Page size for the refresh request, or the buffer count to reach for the read.
     */
    public final int limit;
    /**
     * An AbstractDataSource when kind is 0, a SourceReader otherwise; create casts it to match.
     */
    public final Object target;

    public RefreshCoroutine2(Object obj, int i, g12 continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.target = obj;
        this.limit = i;
    }

    @Override
    public final g12 create(Object obj, g12 continuation) {
        switch (this.kind) {
            case 0:
                // The copy keeps kind, target and limit; only the continuation changes.
                return new RefreshCoroutine2((AbstractDataSource) this.target, this.limit, continuation, (byte) 0);
            default:
                return new RefreshCoroutine2((SourceReader) this.target, this.limit, continuation, (byte) 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                RefreshCoroutine2 refreshCoroutine2 = (RefreshCoroutine2) create((k32) obj,
                        (g12) obj2);
                agb unit = agb.a;
                // The return value of invokeSuspend is discarded, and agb.a is returned in its
                // place.
                refreshCoroutine2.invokeSuspend(unit);
                return unit;
            default:
                RefreshCoroutine2 refreshCoroutine22 = (RefreshCoroutine2) create((k32) obj,
                        (g12) obj2);
                agb unit2 = agb.a;
                refreshCoroutine22.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                agb unit = agb.a;
                x7g.M(obj);
                AbstractDataSource abstractDataSource = (AbstractDataSource) this.target;
                ContentTracker2 contentTracker2 = abstractDataSource.contentTracker;
                FlowBuilder2 flowBuilder2 = abstractDataSource.flowBuilder;
                BaseNowPlaying baseNowPlaying = abstractDataSource.nowPlaying;
                flowBuilder2.getClass();
                boolean refreshed = false;
                PageRequest pagingConfig = new PageRequest(flowBuilder2, this.limit, 0);
                // A local source always goes ahead; otherwise the context holder decides through
                // shouldFetch whether this request needs fetching.
                boolean z = abstractDataSource.isLocalSource()
                        || abstractDataSource.nowPlaying.contextHolder.shouldFetch(pagingConfig);
                if (z) {
                    CoroutineContextHolder coroutineContextHolder = baseNowPlaying.contextHolder;
                    kda state = (kda) baseNowPlaying.errorState;
                    Boolean bool = Boolean.TRUE;
                    // put marks the request as pending and returns the previous flag. If that flag
                    // was already TRUE, a refresh for the same key is in progress, so this one
                    // does nothing and leaves the status as it is.
                    if (!bool.equals(coroutineContextHolder.pending.put(CoroutineContextHolder.keyOf(pagingConfig), bool))) {
                        // The status moves to loading only after this run has claimed the request.
                        contentTracker2.update(LoadingStatus.INSTANCE);
                        fetch: {
                            ApiCall processNextCallSuspend;
                            // Network, state and JSON failures go to onNetworkError, then jump to
                            // the cleanup below with refreshed still false.
                            try {
                                processNextCallSuspend =
                                        abstractDataSource.processNextCallSuspend(pagingConfig);
                            } catch (IOException e) {
                                abstractDataSource.onNetworkError(e);
                                break fetch;
                            } catch (IllegalStateException e2) {
                                abstractDataSource.onNetworkError(e2);
                                break fetch;
                            } catch (JsonSyntaxException e3) {
                                abstractDataSource.onNetworkError(e3);
                                break fetch;
                            }
                            // A null call means no request was made; a RepositoryException with
                            // code 0 is passed to errorState.
                            if (processNextCallSuspend == null) {
                                bza logger2 = dza.a;
                                logger2.g("processApiData No request was made for [%s]", pagingConfig);
                                state.l(null,
                                        new RepositoryException("No response", 0));
                            } else {
                                ResponseInfo responseInfo = processNextCallSuspend.response;
                                Object obj2 = processNextCallSuspend.body;
                                // Only a successful response with a non-null body is processed;
                                // anything else is reported as "Bad response" with the response's
                                // own code, such as 500.
                                if (responseInfo.isSuccessful && obj2 != null) {
                                    bza logger22 = dza.a;
                                    logger22.k("processApiData Network refresh result: [%s] -> [%s]",
                                            processNextCallSuspend, obj2);
                                    // Accepted data marks the request as fetched, goes through
                                    // mapTagLists into handleResult, and sets loading to TRUE.
                                    // Rejected data posts "Invalid data" and is logged.
                                    if (abstractDataSource.accepts(obj2)) {
                                        baseNowPlaying.contextHolder.markFetched(pagingConfig);
                                        abstractDataSource.handleResult(abstractDataSource.mapTagLists(obj2),
                                                pagingConfig);
                                        abstractDataSource.loading.l(null,
                                                bool);
                                        refreshed = true;
                                    } else {
                                        ((kda) baseNowPlaying.errorState).l(null,
                                                new RepositoryException("Invalid data", 0));
                                        logger22.g("API result invalid: response = [%s], request = [%s]",
                                                obj2, pagingConfig);
                                    }
                                } else {
                                    dza.a.n("processApiData Unknown error in API response, bad ResponseData [%s] ", processNextCallSuspend);
                                    state.l(null, new RepositoryException("Bad response", responseInfo.code));
                                }
                            }
                        }
                        // Reached after every outcome, including the caught failures, so the
                        // pending flag goes back to FALSE and a later refresh of the same request
                        // can run.
                        baseNowPlaying.contextHolder.pending.put(CoroutineContextHolder.keyOf(pagingConfig), Boolean.FALSE);
                        // Only an accepted body counts as success; every other outcome ends in
                        // FailedStatus.
                        contentTracker2.update(refreshed ? new HighlightSuccess(unit) : FailedStatus.INSTANCE);
                    }
                }
                return unit;
            default:
                agb unit2 = agb.a;
                x7g.M(obj);
                SourceReader sourceReader = (SourceReader) this.target;
                a25 source = sourceReader.source;
                tt0 buffer = sourceReader.buffer;
                int i3 = this.limit;
                // j holds the last read's result. It starts at 0 so the loop can run; if the
                // buffer already holds limit or more, j stays 0 and the reader stays open.
                long j = 0;
                // Reads while the buffer's c count is below limit and no read has reported the
                // end. With limit 100, reads of 60 and 60 stop at 120 without closing.
                while (buffer.c < i3 && j >= 0) {
                    // Preset to -1 so that an EOFException from H counts as the end of the source.
                    j = -1;
                    try {
                        j = source.H(buffer, Long.MAX_VALUE);
                    } catch (EOFException unused) {
                    }
                }
                // At the end of the source, it is closed, the connection released and the reader
                // moved to ClosedState.
                if (j == -1) {
                    source.close();
                    sourceReader.connection.release();
                    sourceReader.state = new ClosedState(null);
                }
                return unit2;
        }
    }
}
