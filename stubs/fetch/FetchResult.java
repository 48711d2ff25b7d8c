package fetch;

/** Stands in for androidx.core's font request result: the typeface (data) or, when status is not 0, the failure status. */
public final class FetchResult {
    public final Object data;

    public final int status;

    public FetchResult(Object data, int status) {
        this.data = data;
        this.status = status;
    }
}
