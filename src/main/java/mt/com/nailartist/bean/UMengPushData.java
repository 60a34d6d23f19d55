/*
 * Carries one pushed order as strings whose names match the push JSON keys, so Gson fills them by
 * name. Any key that is absent stays null, as in the tests' pushes that carry only order_id.
 */
package mt.com.nailartist.bean;

/**
 * A new order as the push message carries it.
 */
public class UMengPushData {
    private String order_id;
    private String xd_time;
    private String order_price;
    private String order_tc_price;
    private String address;
    private String phone;
    private String go_time;

    public String getOrder_id() {
        return order_id;
    }

    public String getXd_time() {
        return xd_time;
    }

    public String getOrder_price() {
        return order_price;
    }

    public String getOrder_tc_price() {
        return order_tc_price;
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
}
