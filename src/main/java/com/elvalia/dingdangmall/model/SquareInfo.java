/*
 * Models one plaza post as flat author and post fields plus three lists of IndustryInfo entries,
 * PictureInfo pictures and CommentInfo comments. CommentInfo is a static nested class and stands
 * alone, while PictureInfo is an inner class, so every picture holds a reference to the SquareInfo
 * that created it. All lists start empty, and their getters return the live lists, so adding a
 * comment or picture through them changes the post in place. Flags such as ifHaveCoupons and
 * ifHavePraised are kept as strings, so callers compare their text.
 */
package com.elvalia.dingdangmall.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A post of the plaza with its author, pictures, comments and praises.
 */
public class SquareInfo extends Base {

    private String informationId;
    private String userId;
    /**
     * UserType, sex, ageGroup and certLevel are free text here; no value is checked or mapped.
     */
    private String userType;
    private String nickName;
    private String smallHeadIcon;
    private String sex;
    private String ageGroup;
    private String certLevel;
    /**
     * Distance and releaseTime are display strings, kept exactly as received, with no unit or time
     * parsing.
     */
    private String distance;
    private String content;
    private String releaseTime;
    private String ifHaveCoupons;
    private String ifHavePraised;
    /**
     * PraisesNum is an int kept apart from ifHavePraised, and changing one never changes the
     * other.
     */
    private int praisesNum;
    /**
     * Each list starts empty rather than null, and a setter stores whatever list is passed, null
     * included.
     */
    private List<IndustryInfo> industryInfo = new ArrayList<IndustryInfo>();
    private List<PictureInfo> pictureList = new ArrayList<PictureInfo>();
    private List<CommentInfo> commentList = new ArrayList<CommentInfo>();

    public String getInformationId() {
        return informationId;
    }

    public void setInformationId(String informationId) {
        this.informationId = informationId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSmallHeadIcon() {
        return smallHeadIcon;
    }

    public void setSmallHeadIcon(String smallHeadIcon) {
        this.smallHeadIcon = smallHeadIcon;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAgeGroup() {
        return ageGroup;
    }

    public void setAgeGroup(String ageGroup) {
        this.ageGroup = ageGroup;
    }

    public String getCertLevel() {
        return certLevel;
    }

    public void setCertLevel(String certLevel) {
        this.certLevel = certLevel;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getIfHaveCoupons() {
        return ifHaveCoupons;
    }

    public void setIfHaveCoupons(String ifHaveCoupons) {
        this.ifHaveCoupons = ifHaveCoupons;
    }

    public String getIfHavePraised() {
        return ifHavePraised;
    }

    public void setIfHavePraised(String ifHavePraised) {
        this.ifHavePraised = ifHavePraised;
    }

    public int getPraisesNum() {
        return praisesNum;
    }

    public void setPraisesNum(int praisesNum) {
        this.praisesNum = praisesNum;
    }

    public List<IndustryInfo> getIndustryInfo() {
        return industryInfo;
    }

    public void setIndustryInfo(List<IndustryInfo> industryInfo) {
        this.industryInfo = industryInfo;
    }

    public List<PictureInfo> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<PictureInfo> pictureList) {
        this.pictureList = pictureList;
    }

    public List<CommentInfo> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentInfo> commentList) {
        // Replacing the list drops the old reference, so code still holding the previous list no
        // longer affects this post.
        this.commentList = commentList;
    }

    /**
     * A picture of a post. It is an inner class: callers create it as squareInfo.new PictureInfo().
     */
    public class PictureInfo extends Base {

        /**
         * Two paths describe one picture, a big one and a small one. Each stays null until set,
         * and nothing here derives one from the other.
         */
        private String bigPicturePath;
        private String smallPicturePath;

        public String getBigPicturePath() {
            return bigPicturePath;
        }

        public void setBigPicturePath(String bigPicturePath) {
            this.bigPicturePath = bigPicturePath;
        }

        public String getSmallPicturePath() {
            return smallPicturePath;
        }

        public void setSmallPicturePath(String smallPicturePath) {
            this.smallPicturePath = smallPicturePath;
        }
    }

    /**
     * A comment of a post, maybe a reply to another user.
     */
    public static class CommentInfo extends Base {

        /**
         * ReplyId and userId are plain ids with no default; only replyedUserId starts with a
         * value.
         */
        private String replyId;
        private String userId;
        private String userNickName;
        /**
         * Starts as "" rather than null, so a comment that answers no one has an empty
         * replyedUserId and isEmpty() works without a null check. ReplyedNickName has no such
         * default and stays null until set.
         */
        private String replyedUserId = "";
        private String replyedNickName;
        private String content;

        public String getReplyId() {
            return replyId;
        }

        public void setReplyId(String replyId) {
            this.replyId = replyId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public void setUserNickName(String userNickName) {
            this.userNickName = userNickName;
        }

        public String getReplyedUserId() {
            return replyedUserId;
        }

        public void setReplyedUserId(String replyedUserId) {
            this.replyedUserId = replyedUserId;
        }

        public String getReplyedNickName() {
            return replyedNickName;
        }

        public void setReplyedNickName(String replyedNickName) {
            this.replyedNickName = replyedNickName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
