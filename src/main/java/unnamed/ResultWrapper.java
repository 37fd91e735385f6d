/*
 * ResultBase subtype that carries a single ResultData value.
 */
package unnamed;

public final class ResultWrapper extends ResultBase {
    public final ResultData result;

    public ResultWrapper(ResultData result) {
        this.result = result;
    }
}
