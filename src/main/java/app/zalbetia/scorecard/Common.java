package app.zalbetia.scorecard;

import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONObject;

public class Common {

    // the match chosen in ListLiveMatch
    public static String match;

    // base URL of the app's backend
    public static String api = "http://api.livescore.example/api";

    // "key=value&key=value", each part URL-encoded
    public static String getPostDataString(JSONObject params) throws Exception {
        StringBuilder result = new StringBuilder();
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (result.length() > 0) {
                result.append("&");
            }
            result.append(URLEncoder.encode(key, "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(params.get(key).toString(), "UTF-8"));
        }
        return result.toString();
    }
}
