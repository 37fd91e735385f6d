/*
 * Runs one of two search collections on a SearchResultFragment, chosen by a byte selector. Zero
 * collects the fragment's paged search flow for the query into handlePagedResource; any other
 * value combines the search results with the adapter's load states and passes them to
 * handleListStates.
 */
package unnamed

class PagedListCollector(
    private val resultType: Byte,
    private val viewModel: SearchResultFragment,
    private val query: String
) : ArityLambda(1) {

    private suspend fun collectPages() {
        if (resultType.toInt() == 0) {
            val pagedSearchResult = viewModel.createSearchFlow(query)
            Flow2.collectFlow(pagedSearchResult,
                PagingFunction(2, viewModel, SearchResultFragment::class.java, "handlePagedResource",
                    "handlePagedResource(Landroidx/paging/PagingData;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                    0, 11))
            return
        }

        // The search type is read from the fragment once, when this collection starts.
        val listDataFlow = viewModel.getSearchViewModel().searchResults(query, viewModel.getSearchType())
        val loadStateFlow = viewModel.getAdapter().loadStateFlow
        val listCollector = ListUtils(3, viewModel, SearchResultFragment::class.java, "handleListStates",
            "handleListStates(Lde/calteto/android/base/models/ListData;Lde/calteto/android/appbase/utils/EvaluatedLoadState;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
            0, 6)
        val mergedFlow = MergingFlow(listDataFlow, loadStateFlow, FlowSupport(3, null, 2))
        Flow2.collectFlow(mergedFlow, CollectBlock(listCollector, null, 20))
        return
    }
}
