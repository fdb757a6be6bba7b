/*
 * Binds issued invoices to rows showing code, patient, creation time and amount. The status value
 * picks the state label, the action text and the action background. Status 0 shows a normal
 * invoice with a request-to-void action, and statuses 1 (void pending) and 2 (voided) both offer
 * issuing again.
 */
package com.mobile.app.code.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mobile.app.R;
import com.mobile.app.code.bean.OpenInvoiceBean;

import java.util.List;

public class InvoiceTypeAdapter extends BaseQuickAdapter<OpenInvoiceBean.PageBean.ListBean, BaseViewHolder> {
    public InvoiceTypeAdapter(int layoutResId, @Nullable List<OpenInvoiceBean.PageBean.ListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, OpenInvoiceBean.PageBean.ListBean item) {
        helper.setText(R.id.number, item.getInvoiceCode());
        helper.setText(R.id.name, item.getPatientName());
        helper.setText(R.id.time, item.getCreateTime()+"");
        helper.setText(R.id.money, item.getInvoiceAmount()+"");
        TextView what = helper.getView(R.id.what);
        // A status other than 0, 1 or 2 leaves the state, action text and background as the view's
        // previous binding set them.
        if (item.getStatus() == 0) {
            helper.setText(R.id.state, "正常");
            helper.setText(R.id.what, "申请作废");
            what.setBackground(mContext.getResources().getDrawable(R.drawable.select_invoice_zuo_fei_button));
        } else if (item.getStatus() == 1) {
            helper.setText(R.id.state, "作废申请中");
            helper.setText(R.id.what, "再次开票");
            what.setBackground(mContext.getResources().getDrawable(R.drawable.select_invoice_open_button));
        } else if (item.getStatus() == 2) {
            helper.setText(R.id.state, "已作废");
            helper.setText(R.id.what, "再次开票");
            what.setBackground(mContext.getResources().getDrawable(R.drawable.select_invoice_open_button));
        }

        helper.setText(R.id.dateils, "查看");
        // The action and details clicks go to the adapter's child click listener, which must check
        // the status to know which action was shown.
        helper.addOnClickListener(R.id.what);
        helper.addOnClickListener(R.id.dateils);
    }
}
