// Stand-in for the outside com.jz.common.utils library, which can't be had here: only what PaymentHttpTool calls.
package com.jz.common.utils.collection;

import java.util.Map;

public class ArrayMapTools {
    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
