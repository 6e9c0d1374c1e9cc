/*
 * The personal-info reply: object holds the profile as five Strings, namely nickname, sex,
 * telephone, avatar address and email. Nothing here checks or converts any of them.
 */
package com.evmerex.smartcontrol.javabean;

import com.evmerex.smartcontrol.framework.response.BaseResponse;

/**
 * 个人信息详情
 */
public class ResPersonInfo extends BaseResponse {
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {
        private String nickName;
        /**
         * sex has no fixed set of values in this class, so the code that displays it decides how
         * each value is shown.
         */
        private String sex;
        private String telephone;
        /**
         * headUrl is plain text, and nothing here checks that it is a usable address before an
         * image is loaded from it.
         */
        private String headUrl;
        private String email;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }
}
