/*
 * Lazily created shared holder for a dictionary list whose entries pair a type and id with a
 * display value. The list must be stored with setListBean before lookups can translate; until then
 * both lookups return their fallbacks.
 */
package com.mobile.app.base;

import com.mobile.app.code.bean.DictBean;

import java.util.List;

/**
 * 查询字典表的工具类转换
 */

public class DictUtils {

    private static DictUtils dictUtils;

    public static DictUtils getInstance() {
        if (dictUtils == null) {
            dictUtils = new DictUtils();
        }
        return dictUtils;
    }

    private List<DictBean.ListBean> list;

    public List<DictBean.ListBean> getListBean() {
        return list;
    }

    public void setListBean(List<DictBean.ListBean> list) {
        this.list = list;
    }

    /**
     * Falls back to the id as text, e.g. id 7 gives "7", when the list is unset or nothing
     * matches; with several matches the last one wins because the loop never stops early.
     */
    public String idToName(int dtype, int id, String defaultCode) {
        String code = id + "";
        if (list != null) {
            for (DictBean.ListBean listBean : list) {
                if (dtype == listBean.getDtype() && id == listBean.getId()) {
                    code = listBean.getDvalue();
                }
            }
        }
        return code;
    }

    /**
     * 名字转ID
     * @param dtype
     * @param name
     * @return
     */
    public int nameToID(int dtype, String name) {
        // Returns 0 when nothing matches or the list is unset; name must be non-null once the list
        // has entries, and the last match wins.
        int id = 0;
        if (list != null) {
            for (DictBean.ListBean listBean : list) {
                if (dtype == listBean.getDtype() && name.equals(listBean.getDvalue())) {
                    id = listBean.getId();
                }
            }
        }
        return id;
    }
}
