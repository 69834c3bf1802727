/*
 * Holds messages in a case-insensitive string map, which starts empty or as a copy of a given
 * HashMap. Messages are looked up by name or by zero-based position.
 */
package viewhelper.util.msg;

import java.util.HashMap;

import pt.bratevex.utils.common.collections.CaseInsensitiveHashMap;

import util.NumberUtil;

public class Message {

    private CaseInsensitiveHashMap<String> msgs;

    public Message() {
        msgs = new CaseInsensitiveHashMap<String>();
    }

    public Message(HashMap<String, String> messages) {
        msgs = new CaseInsensitiveHashMap<String>();
        msgs.putAll(messages);
    }

    // Positional messages are stored under 1-based keys
    public String get(int _index) {
        return msgs.get((_index + 1) + "");
    }

    public String get(String _name) {
        String result = "";

        // A numeric name is treated as a position, so "0" reads key "1". Any other name is looked
        // up directly, and a missing key gives the map's result for an absent entry.
        if (NumberUtil.isNumber(_name)) {
            result = get(new Integer(_name).intValue());
        } else {
            result = msgs.get(_name);
        }

        return result;
    }

    public String getOrder(int _order) {
        return msgs.get((_order + 1) + "");
    }
}
