/*
 * Binds set-meal packages to rows in one of two layouts, picked by the isPatient flag. The layout
 * passed to the constructor must contain the view ids that the chosen mode fills.
 */
package com.mobile.app.code.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mobile.app.R;
import com.mobile.app.code.bean.TariffCoverBean;

import java.util.List;

public class TariffCoverAdapter extends BaseQuickAdapter<TariffCoverBean.PageBean.ListBean, BaseViewHolder> {
    /**
     * Read at each bind, so after it changes the visible rows need a refresh before they switch
     * layout.
     */
    private boolean isPatient=false;

    public boolean isPatient() {
        return isPatient;
    }

    public void setPatient(boolean patient) {
        isPatient = patient;
    }

    public TariffCoverAdapter(int layoutResId, @Nullable List<TariffCoverBean.PageBean.ListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, TariffCoverBean.PageBean.ListBean item) {
        // Patient mode puts the currency unit in its own view and wires the add button; the other
        // mode appends "元" to the price and wires the details button.
        if(isPatient){
            helper.setText(R.id.title,item.getSetmealName());
            helper.setText(R.id.remake,item.getSetmealDirections());
            helper.setText(R.id.money,item.getSetmealPrice()+"");
            helper.setText(R.id.unit,"元");
            helper.addOnClickListener(R.id.add);
        }else{
            helper.setText(R.id.name, item.getSetmealName());
            helper.setText(R.id.remake, item.getSetmealDirections());
            helper.setText(R.id.money, item.getSetmealPrice() + "元");
            helper.addOnClickListener(R.id.coverDateils);
        }
    }
}
