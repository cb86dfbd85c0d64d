/*
 * Prepares the Kettle runtime when the web application starts. It points Kettle at the configured
 * plugin folders and then initialises the Kettle environment. Nothing is done on shutdown.
 */
package com.bravarix.kettle.platform.monitor.listener;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.annotation.WebListener;

import org.pentaho.di.core.KettleEnvironment;
import org.pentaho.di.core.util.EnvUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@WebListener
@Component
public class SystemLoadListener implements ServletContextListener {
    private static final Logger logger = LoggerFactory.getLogger(SystemLoadListener.class);
    @Value("${plugins.url}")
    private String pluginsUrl;
    @Override
    public void contextInitialized(ServletContextEvent servletContextEvent) {
        logger.info("开始初始化Kettle的环境>>>>>>>>>>>>>>>>>>>>>>>");
        try {
            logger.info("加载插件:{}",pluginsUrl);
            // The property has to be set before KettleEnvironment.init, because plugin
            // registration during init reads the base folders from it.
            System.setProperty("KETTLE_PLUGIN_BASE_FOLDERS", pluginsUrl);
            KettleEnvironment.init();
            EnvUtil.environmentInit();
            logger.info("成功初始化Kettle的环境>>>>>>>>>>>>>>>>>>>>>>");
        } catch (Exception e) {
            // A failure is only printed, so the web context still starts even when Kettle failed
            // to initialise.
            e.printStackTrace();
        }
    }

    @Override
    public void contextDestroyed(ServletContextEvent servletContextEvent) {

    }
}
