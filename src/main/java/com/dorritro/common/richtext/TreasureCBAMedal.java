/*
 * Answers whether a game name is one of a fixed set of names. The list is filled the first time
 * isCBATreasure is called and then checked by exact string equality.
 */
package com.dorritro.common.richtext;

import com.dorritro.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TreasureCBAMedal {

    private static List<String> cbaList = new ArrayList<>();
    /**
     * Set before init runs so the list is filled only once.
     */
    private static boolean isInitialized = false;
    /**
     * 判断游戏是否为cba小游戏
     * @param game 游戏名称
     */
    public static boolean isCBATreasure(String game) {
        if(!isInitialized) {
            isInitialized = true;
            init();
        }

        // Null or empty names return false, as does an empty list.
        if(StringUtils.isEmpty(game) || cbaList.size() == 0 ) {
            return false;
        }

        for(String cba : cbaList) {
            // Exact, case-sensitive match; no trimming is done, so surrounding spaces make a name
            // miss.
            if(game.equals(cba)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds the names in a fixed order; duplicates would only cost an extra comparison.
     */
    private static void init() {

        cbaList.add("猛狮群");
        cbaList.add("海鲨帮");
        cbaList.add("\u8fbd\u9a9a\u56e2");
        cbaList.add("飞虎队");
        cbaList.add("深圳队");
        cbaList.add("虎门营");
        cbaList.add("御林军");
        cbaList.add("天津队");
        cbaList.add("青城派");
        cbaList.add("青岛队");
        cbaList.add("英雄会");
        cbaList.add("吉林队");
        cbaList.add("山西队");
        cbaList.add("福建队");
        cbaList.add("江苏队");
        cbaList.add("浙江队");
        cbaList.add("北控队");
        cbaList.add("同曦队");
        cbaList.add("八一队");
        cbaList.add("广州队");

    }
}
