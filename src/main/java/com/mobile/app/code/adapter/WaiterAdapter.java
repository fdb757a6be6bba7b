/*
 * Binds each task row: number, patient name, service time and total as text, a state label picked
 * from the patient status code, and two fixed action labels whose clicks go to the adapter's
 * child-click listener.
 */
package com.mobile.app.code.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mobile.app.R;
import com.mobile.app.code.bean.WaiterBean;

import java.util.List;

/**
 * 列表数据
 */
public class WaiterAdapter extends BaseQuickAdapter<WaiterBean.PageBean.ListBean, BaseViewHolder> {
    public WaiterAdapter(int layoutResId, @Nullable List<WaiterBean.PageBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WaiterBean.PageBean.ListBean bean) {
        helper.setText(R.id.number, bean.getTaskNumber());
        helper.setText(R.id.name, bean.getPatientName());
        // Appending "" makes a String, so setText takes it as text; a bare int here would be read
        // as a string resource id.
        helper.setText(R.id.time, bean.getServiceTime()+"");
        helper.setText(R.id.money, bean.getTotalAmount()+"");
        // 1：已开票，2：不开票，0：待开票 ，-1：待服务
        if (bean.getPatientStatus() == 1){
            helper.setText(R.id.state, "已开票");
        }else if (bean.getPatientStatus() == 0){
            helper.setText(R.id.state, "待开票");
        }else if (bean.getPatientStatus() == 2){
            helper.setText(R.id.state, "不开票");
        }else if (bean.getPatientStatus() == -1){
            helper.setText(R.id.state, "待服务");
        }
        helper.setText(R.id.dateils, "查看");
        helper.setText(R.id.what, "打印发票");
        helper.addOnClickListener(R.id.dateils);
        helper.addOnClickListener(R.id.what);
    }
}
