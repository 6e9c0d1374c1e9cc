/*
 * Shapes the message list reply as response, then object, then page, where page carries pageNum,
 * pageCount and the MessageBean records for one page. MessageBean is the same type the detail
 * reply holds on its own. Every level is null until its setter runs.
 */
package com.evmerex.smartcontrol.javabean;

import com.evmerex.smartcontrol.framework.response.BaseResponse;

import java.util.List;

/**
 * 消息列表
 */
public class ResMessage extends BaseResponse {
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {
        private PageBean page;

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public static class PageBean {
            /**
             * Both counters default to 0 while recordList defaults to null, so an unset page and
             * an empty one differ only in the list.
             */
            private int pageNum;
            private int pageCount;
            private List<MessageBean> recordList;

            public int getPageNum() {
                return pageNum;
            }

            public void setPageNum(int pageNum) {
                this.pageNum = pageNum;
            }

            public int getPageCount() {
                return pageCount;
            }

            public void setPageCount(int pageCount) {
                this.pageCount = pageCount;
            }

            public List<MessageBean> getRecordList() {
                return recordList;
            }

            public void setRecordList(List<MessageBean> recordList) {
                this.recordList = recordList;
            }
        }
    }
}
