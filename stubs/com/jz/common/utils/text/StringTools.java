// Stand-in for the outside com.jz.common.utils library, which can't be had here: only what PaymentHttpTool calls.
package com.jz.common.utils.text;

public class StringTools {
    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static boolean allNotEmpty(String[] strs) {
        for (String str : strs) {
            if (isEmpty(str)) {
                return false;
            }
        }
        return true;
    }
}
