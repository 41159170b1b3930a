/*
 * Getter-only model of the invited friends list. addtime stays the raw string the server sent and
 * becomes a date only when InviteFriendAdapter shows a row.
 */
package com.fentatra.hongbao.invite.bean;

import java.util.List;

/** xiauser's answer: the friends the user invited. */
public class InviteFriendBean {
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {
        private String uname;
        private String avatar;
        private String addtime;

        public String getUname() {
            return uname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
