/*
 * Stand-in for the app's API server, which can't be had: JDK only. It keeps the orders of
 * orders.tsv in memory and answers the form posts User.historyOrder (openid) and
 * User.completeOrder (openid, order_id) as {"ret":200,"data":{"code":0,"msg":"…","info":[…]},"msg":""}.
 * Run from the project's folder: java stubs/server/ApiServer.java [port, 8080 if left out]
 */
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {
    static final String[] FIELDS = {"openid", "order_id", "tc_name", "price", "tc_price", "xd_time", "address", "phone", "go_time", "is_state"};
    static final List<Map<String, String>> orders = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        for (String line : Files.readAllLines(Paths.get("stubs/server/orders.tsv"))) {
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] values = line.split("\t");
            Map<String, String> order = new LinkedHashMap<>();
            for (int i = 0; i < FIELDS.length; i++) order.put(FIELDS[i], values[i]);
            orders.add(order);
        }
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
            byte[] answer = answer(form).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        System.out.println("API stand-in listening on http://localhost:" + port + "/ with " + orders.size() + " orders");
    }

    static synchronized String answer(Map<String, String> form) {
        String openid = form.getOrDefault("openid", "");
        String service = form.getOrDefault("service", "");
        if (service.equals("User.historyOrder")) {
            List<String> info = new ArrayList<>();
            for (Map<String, String> order : orders) {
                if (!order.get("openid").equals(openid)) continue;
                List<String> fields = new ArrayList<>();
                for (String field : FIELDS) if (!field.equals("openid")) fields.add(quote(field) + ":" + quote(order.get(field)));
                info.add("{" + String.join(",", fields) + "}");
            }
            return success(info.isEmpty() ? "订单为空" : "获取成功", "[" + String.join(",", info) + "]");
        }
        if (service.equals("User.completeOrder")) {
            for (Map<String, String> order : orders) {
                if (order.get("openid").equals(openid) && order.get("order_id").equals(form.get("order_id")) && order.get("is_state").equals("1")) {
                    order.put("is_state", "2");
                    return success("订单已完成", "[]");
                }
            }
            return failure("没有这个进行中的订单");
        }
        return failure("非法请求:" + service);
    }

    static String success(String msg, String info) {
        return "{\"ret\":200,\"data\":{\"code\":0,\"msg\":" + quote(msg) + ",\"info\":" + info + "},\"msg\":\"\"}";
    }

    static String failure(String msg) {
        return "{\"ret\":400,\"data\":{},\"msg\":" + quote(msg) + "}";
    }

    static String quote(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
