package mt.com.nailartist.event;

/**
 * An event message for EventBus: one of the codes in EventCode, with an optional payload.
 */
public class Event<T> {
    /**
     * code selects the handler. data is null when the one-argument constructor is used.
     */
    private int code;
    private T data;

    public Event(int code) {
        this.code = code;
    }

    public Event(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
