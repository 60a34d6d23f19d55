package mt.com.nailartist.http;

/**
 * Answer of one OkHttpUtil request, on the main thread; T is the bean that the answer is parsed into.
 */
public abstract class BaseCallBack<T> {

    /**
     * code is the API's ret, which is always 200 here.
     */
    public abstract void onSuccess(int code, T t);

    /**
     * code is ret, -1 when no answer came, or the HTTP status when parsing failed.
     */
    public abstract void onFailure(int code, String msg);
}
