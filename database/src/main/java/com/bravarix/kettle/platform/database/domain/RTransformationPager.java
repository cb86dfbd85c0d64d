/*
 * Pairs an RTransformation with PageDomain paging settings so both travel as one object; neither
 * field is set when the object is constructed.
 */
package com.bravarix.kettle.platform.database.domain;

import com.bravarix.common.core.page.PageDomain;

public class RTransformationPager {

    private static final long serialVersionUID = 1L;

    /** 转换 */
    private RTransformation rTransformation;


    /** 分页信息 */
    private PageDomain pageDomain;

    /**
     * The lowercase r right after get keeps the bean property name as rTransformation, matching
     * the field.
     */
    public RTransformation getrTransformation() {
        return rTransformation;
    }

    public void setrTransformation(RTransformation rTransformation) {
        this.rTransformation = rTransformation;
    }

    public PageDomain getPageDomain() {
        return pageDomain;
    }

    public void setPageDomain(PageDomain pageDomain) {
        this.pageDomain = pageDomain;
    }
}
