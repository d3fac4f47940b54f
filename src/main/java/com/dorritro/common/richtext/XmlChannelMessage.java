package com.dorritro.common.richtext;

/**
 * Plain data holder. Strings default to empty rather than null; numbers and flags to zero and
 * false.
 */
public class XmlChannelMessage {
    //普通文本
    public String text = "";
    //牌子信息
    public String trueloveMedal = "";
    //点亮 id
    public String likelampId = "";
    //真爱团徽章等级
    public int trueLoveLevel = 0;
    //跑道活动徽章图片
    public String actMedalUrl = "";
    
    /**
     * Stored as a string, unlike trueLoveLevel.
     */
    public String actMedalLevel = "";
    
    //会员等级
    public int nobleLevel;
    //是否开通 CBA
    public boolean isCBA;
    //骑士等级
    public int knightLevel;

    /**
     * 头像url
     */
    public String avatarUrl = "";
}
