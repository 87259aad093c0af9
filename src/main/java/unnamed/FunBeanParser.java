/*
 * Decodes a server payload into FunBean items by reversing the string, Base64-decoding it and
 * parsing a JSON array. Items with an empty imgurl are dropped, the rest are tagged 18 when the
 * url ends in ".mp4" and 17 otherwise, and the list is returned in reversed order.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.dalvivan.plusme.bean.FunBean;
import com.cydenia.framework.utils.ListUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FunBeanParser {

    public static List<FunBean> parseFunBeans(String data) {
        if (TextUtils.isEmpty(data)) {
            // Empty input, any exception and a null or empty parsed array all give null.
            return null;
        }
        try {
            //首尾字符串颠倒
            StringBuffer sb = new StringBuffer(data);
            // The reversal must happen before decoding; decoding the string as received would fail
            // or yield wrong bytes.
            String value = sb.reverse().toString();

            //Base64解码
            byte[] bytes = Base64.decode(value, Base64.NO_WRAP);
            //jsonArray序列化
            String jsonArrayStr = new String(bytes);
            List<FunBean> array = JSON.parseArray(jsonArrayStr, FunBean.class);
            List<FunBean> resultList = null;
            if (array != null && !array.isEmpty()) {
                resultList = new ArrayList<>();
                for (FunBean bean : array) {
                    String url = bean.getImgurl();
                    if (TextUtils.isEmpty(url)) {
                        continue;
                    }
                    // The match is case-sensitive, so ".MP4" is tagged 17.
                    boolean isVideo = url.endsWith(".mp4");
                    bean.setItemType(isVideo ? 18 : 17);
                    resultList.add(bean);
                }
            }  if (!ListUtil.isEmpty(resultList)) {
                Collections.reverse(resultList);
            }
            // If every item lacked a url, this is an empty list rather than null.
            return resultList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
