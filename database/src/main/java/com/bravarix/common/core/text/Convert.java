/*
 * Splits a comma-separated string into trimmed parts.
 */
package com.bravarix.common.core.text;

/**
 * 类型转换器
 */
public class Convert
{
    /**
     * 转换为String数组，以逗号分隔
     *
     * @param str 被转换的值
     * @return 结果
     */
    public static String[] toStrArray(String str)
    {
        if (str == null || str.trim().isEmpty())
        {
            return new String[0];
        }
        // String.split drops trailing empty parts but keeps inner ones, so " a, ,b," gives ["a",
        // "", "b"] after trimming.
        String[] values = str.split(",");
        for (int i = 0; i < values.length; i++)
        {
            values[i] = values[i].trim();
        }
        return values;
    }
}
