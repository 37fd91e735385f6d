/*
 * ArticleScope extensions that pass a single or a full refresh on to repository.
 */
package unnamed

class RefreshSuspendLambda(val repository: ArticleRepository) {

    suspend fun ArticleScope.refreshArticle() {
        repository.refresh(this)
    }

    suspend fun ArticleScope.refreshAll() = repository.refreshAll()
}
