/*
 * Gson fills data.msg from the whole answer; after a successful finish that msg appears as the
 * toast.
 */
package mt.com.nailartist.bean;

/**
 * Answer of User.completeOrder.
 */
public class FinishOrderData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
