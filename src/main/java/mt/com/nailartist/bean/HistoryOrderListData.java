/*
 * Mirrors the whole order-history answer, since OkHttpUtil hands the full JSON object to Gson. The
 * data field holds msg and info, a list of orders, and every field name must match its JSON key as
 * written. InfoBean is Serializable so one order can travel as an Intent extra, which is how
 * HistoryDetailActivity receives it.
 */
package mt.com.nailartist.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of User.historyOrder: the artist's orders.
 */
public class HistoryOrderListData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String msg;
        /**
         * An empty JSON array gives an empty list; a missing key leaves it null.
         */
        private List<InfoBean> info;

        public String getMsg() {
            return msg;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        /** One order; is_state "1" is an order in progress. */
        public static class InfoBean implements Serializable {
            /**
             * Every field is text, numbers included: xd_time holds Unix seconds as a string, which
             * HistoryDetailActivity turns into a long with Long.parseLong before formatting.
             */
            private String order_id;
            private String tc_name;
            private String price;
            private String tc_price;
            private String xd_time;
            private String address;
            private String phone;
            private String go_time;
            private String is_state;

            public String getOrder_id() {
                return order_id;
            }

            public String getTc_name() {
                return tc_name;
            }

            public String getPrice() {
                return price;
            }

            public String getTc_price() {
                return tc_price;
            }

            public String getXd_time() {
                return xd_time;
            }

            public String getAddress() {
                return address;
            }

            public String getPhone() {
                return phone;
            }

            public String getGo_time() {
                return go_time;
            }

            public String getIs_state() {
                return is_state;
            }
        }
    }
}
