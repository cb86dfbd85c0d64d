/*
 * Pairs an RnExecutionLog with PageDomain paging settings so both travel as one object; each field
 * is null until set.
 */
package com.bravarix.kettle.platform.database.domain;

import com.bravarix.common.core.page.PageDomain;

public class RnExecutionLogPager {

    private static final long serialVersionUID = 1L;

    /** 执行日志 */
    private RnExecutionLog rnExecutionLog;


    /** 分页信息 */
    private PageDomain pageDomain;

    /**
     * Unlike the other pager getters, this one capitalises the name after get, which still yields
     * the bean property rnExecutionLog.
     */
    public RnExecutionLog getRnExecutionLog() {
        return rnExecutionLog;
    }

    public void setRnExecutionLog(RnExecutionLog rnExecutionLog) {
        this.rnExecutionLog = rnExecutionLog;
    }

    public PageDomain getPageDomain() {
        return pageDomain;
    }

    public void setPageDomain(PageDomain pageDomain) {
        this.pageDomain = pageDomain;
    }
}
