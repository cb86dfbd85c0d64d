/*
 * Starts the Spring Boot application; MapperScan registers the mapper interfaces in any mapper
 * package under com.bravarix.kettle.platform, and the services autowire them.
 */
package com.bravarix.kettle.platform;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 启动程序
 */
@SpringBootApplication
@MapperScan("com.bravarix.kettle.platform.**.mapper")
public class KettlePlatformApplication {

    public static void main(String[] args) {
        SpringApplication.run(KettlePlatformApplication.class, args);
    }
}
