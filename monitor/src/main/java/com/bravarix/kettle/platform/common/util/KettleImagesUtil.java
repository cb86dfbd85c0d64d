/*
 * Fetches a run's image from a Carte server through CarteClient and writes it to disk, returning
 * the saved path.
 */
package com.bravarix.kettle.platform.common.util;

import com.bravarix.kettle.platform.monitor.util.CarteClient;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.pentaho.di.cluster.SlaveServer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 从 Carte 获取作业或转换的执行图片
 */
public class KettleImagesUtil {

    private static final Logger log = LoggerFactory.getLogger(KettleImagesUtil.class);

    /**
     * 把图片保存到目录下并返回文件路径；任何失败都返回空字符串，从不抛出异常
     *
     * @param type "job" 或 "trans"
     */
    public static String getImagePath(SlaveServer slaveServer, String type, String name, String carteObjectId, String folder) {
        try {
            if (slaveServer == null || carteObjectId == null) {
                return "";
            }
            // The name and id are URL-encoded: type "trans" with name "a b" and id "x" requests
            // /kettle/transImage/?name=a+b&id=x.
            byte[] image = CarteClient.get(slaveServer.getHostname(), slaveServer.getPort(), slaveServer.getUsername(),
                    slaveServer.getPassword(), "/kettle/" + type + "Image/?name=" + URLEncoder.encode(name, StandardCharsets.UTF_8)
                            + "&id=" + URLEncoder.encode(carteObjectId, StandardCharsets.UTF_8));
            if (image == null) {
                return "";
            }
            // Files are named after the Carte object id, so a second fetch for the same id
            // overwrites the earlier PNG.
            File file = new File(folder, carteObjectId + ".png");
            // Creates any missing folders before writing; if they cannot be made, Files.write
            // throws and the catch returns an empty string.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), image);
            return file.getPath();
        } catch (Exception e) {
            log.error("获取执行图片失败", e);
            return "";
        }
    }
}
