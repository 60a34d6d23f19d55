/*
 * Holds withdrawal records as nested beans whose four string fields have getters only; a parser
 * that fills fields by name, as Gson does, leaves any absent key null.
 */
package mt.com.nailartist.bean;

/**
 * The artist's withdrawals.
 */
public class CrashOutData {
    public static class DataBean {
        public static class InfoBean {
            private String orderid;
            private String sq_time;
            private String tx_price;
            private String wc_time;

            public String getOrderid() {
                return orderid;
            }

            public String getSq_time() {
                return sq_time;
            }

            public String getTx_price() {
                return tx_price;
            }

            public String getWc_time() {
                return wc_time;
            }
        }
    }
}
