/*
 * The link-address query reply: object holds page, page holds recordList, and each RecordListBean
 * carries one linkAddress string. Unlike the device and message list replies, this PageBean has no
 * page number or page count.
 */
package com.evmerex.smartcontrol.javabean;

import com.evmerex.smartcontrol.framework.response.BaseResponse;

import java.util.List;

/**
 * 链接地址查询
 */
public class ResStore extends BaseResponse {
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
            private List<RecordListBean> recordList;

            public List<RecordListBean> getRecordList() {
                return recordList;
            }

            public void setRecordList(List<RecordListBean> recordList) {
                this.recordList = recordList;
            }
        }

        /**
         * RecordListBean is nested in ObjectBean, beside PageBean rather than inside it, so
         * outside code names it ObjectBean.RecordListBean.
         */
        public static class RecordListBean {
            private String linkAddress;

            public String getLinkAddress() {
                return linkAddress;
            }

            public void setLinkAddress(String linkAddress) {
                this.linkAddress = linkAddress;
            }
        }
    }
}
