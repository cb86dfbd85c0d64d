/*
 * Pairs an RJob with PageDomain paging settings so both travel as one object; each field stays
 * null until its setter is called.
 */
package com.bravarix.kettle.platform.database.domain;

import com.bravarix.common.core.page.PageDomain;

public class RJobPager {

    private static final long serialVersionUID = 1L;

    /** 任务 */
    private RJob rJob;


    /** 分页信息 */
    private PageDomain pageDomain;


    public RJob getrJob() {
        return rJob;
    }

    public void setrJob(RJob rJob) {
        this.rJob = rJob;
    }

    public PageDomain getPageDomain() {
        return pageDomain;
    }

    public void setPageDomain(PageDomain pageDomain) {
        this.pageDomain = pageDomain;
    }
}
