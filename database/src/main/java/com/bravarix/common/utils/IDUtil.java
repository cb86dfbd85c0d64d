/*
 * Builds unique numeric id strings from the clock, a worker number and a counter; the shared
 * lastTimestamp and sequence change only inside the one synchronized method.
 */
package com.bravarix.common.utils;

/**
 * ID生成器：雪花算法，41位毫秒时间戳、10位机器号、12位序列号
 */
public class IDUtil
{
    private static final long EPOCH = 1577836800000L;

    private static final long WORKER_ID = (ProcessHandle.current().pid() & 0x3FF);

    private static long lastTimestamp = -1L;

    private static long sequence = 0L;

    /**
     * 获取新的雪花ID
     *
     * @return 数字形式的唯一ID
     */
    public static synchronized String getSnowflakeId()
    {
        long timestamp = System.currentTimeMillis();
        // If the clock has not passed the last id, the last timestamp is reused and the 12-bit
        // counter steps up; when the counter wraps from 4095 to 0, the timestamp moves one
        // millisecond ahead.
        if (timestamp <= lastTimestamp)
        {
            timestamp = lastTimestamp;
            sequence = (sequence + 1) & 0xFFF;
            if (sequence == 0)
            {
                timestamp++;
            }
        }
        else
        {
            sequence = 0L;
        }
        lastTimestamp = timestamp;
        // The layout is offset << 22 | worker << 12 | sequence: offset 5, worker 3 and sequence 7
        // give 20983815.
        return String.valueOf(((timestamp - EPOCH) << 22) | (WORKER_ID << 12) | sequence);
    }
}
