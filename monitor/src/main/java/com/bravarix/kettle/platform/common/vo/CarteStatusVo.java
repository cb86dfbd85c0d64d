/*
 * Turns the XML that a Carte server returns for its status into an object that holds the system
 * load average.
 */
package com.bravarix.kettle.platform.common.vo;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Carte 服务器状态
 */
public class CarteStatusVo {

    /** 系统负载 */
    private double loadAvg;

    /**
     * 解析 Carte 的服务器状态 XML
     */
    public static CarteStatusVo parseXml(String xml) throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
        CarteStatusVo carteStatusVo = new CarteStatusVo();
        // Reads the trimmed text of the first load_avg element anywhere in the document, so " 0.5
        // " gives 0.5. If there is no such element, item(0) is null and a NullPointerException
        // follows; non-numeric text throws NumberFormatException.
        carteStatusVo.setLoadAvg(Double.parseDouble(document.getElementsByTagName("load_avg").item(0).getTextContent().trim()));
        return carteStatusVo;
    }

    public double getLoadAvg() {
        return loadAvg;
    }

    public void setLoadAvg(double loadAvg) {
        this.loadAvg = loadAvg;
    }
}
