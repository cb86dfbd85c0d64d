/*
 * A HashMap from String keys to values, adding no behaviour.
 */
package com.bravarix.kettle.platform.common.util;

import java.util.HashMap;

/**
 * 返回给页面的 JSON 对象
 */
public class JSONObject extends HashMap<String, Object> {

    private static final long serialVersionUID = 1L;
}
