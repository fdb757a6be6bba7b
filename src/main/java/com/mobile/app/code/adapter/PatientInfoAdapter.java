/*
 * Binds patient task rows to the list, showing task number, name, phone and scene address, plus a
 * status label. The confirm button's click is sent to the adapter's child click listener.
 */
package com.mobile.app.code.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mobile.app.R;
import com.mobile.app.code.bean.PatientListBean;

import java.util.List;

public class PatientInfoAdapter extends BaseQuickAdapter<PatientListBean.PageBean.ListBean, BaseViewHolder> {
    public PatientInfoAdapter(int layoutResId, @Nullable List<PatientListBean.PageBean.ListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, PatientListBean.PageBean.ListBean item) {
        helper.addOnClickListener(R.id.sure);
        helper.setText(R.id.numbber, item.getTaskNumber());
        helper.setText(R.id.name,item.getPatientName());
        helper.setText(R.id.phone,item.getPatientPhone());
        helper.setText(R.id.address,item.getSceneAddress());
        // Labels: 0 awaiting invoice, 1 invoiced, 2 no invoice, -1 awaiting service. Any other
        // value leaves the label from the view's previous binding.
        switch (item.getPatientStatus()) {
            case 0:
                helper.setText(R.id.zhuangTai,"待开票");
                break;
            case 1:
                helper.setText(R.id.zhuangTai,"已开票");
                break;
            case 2:
                helper.setText(R.id.zhuangTai,"不开票");
                break;
            case -1:
                helper.setText(R.id.zhuangTai,"待服务");
                break;
        }
    }
}
