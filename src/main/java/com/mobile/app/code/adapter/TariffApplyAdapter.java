/*
 * Binds invoice applications to rows with invoice number, applicant, creation time and application
 * number. The status sets both the text and the colour of the status view.
 */
package com.mobile.app.code.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mobile.app.R;
import com.mobile.app.code.bean.InvoiceApplyBean;

import java.util.List;

public class TariffApplyAdapter extends BaseQuickAdapter<InvoiceApplyBean.PageBean.ListBean, BaseViewHolder> {
    public TariffApplyAdapter(int layoutResId, @Nullable List<InvoiceApplyBean.PageBean.ListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceApplyBean.PageBean.ListBean item) {
        // Concatenating with "" turns numbers into text and a null field into the text "null".
        helper.setText(R.id.invoiceNumber,item.getInvoiceNumber()+"");
        helper.setText(R.id.name,item.getRealName()+"");
        helper.setText(R.id.time,item.getCreateTime()+"");
        helper.setText(R.id.applyNumber,item.getApplyNumber()+"");
        TextView what;
        // Status 0 is under review in blue, 1 is approved in orange and 2 is rejected in red.
        // Other values leave the text and colour from the previous binding.
        switch (item.getStatus()) {
            case 0:
                what=helper.getView(R.id.what);
                what.setTextColor(mContext.getResources().getColor(R.color.blue));
                helper.setText(R.id.what,"审核中");
                break;
            case 1:
                what=helper.getView(R.id.what);
                what.setTextColor(mContext.getResources().getColor(R.color.orange));
                helper.setText(R.id.what,"申请成功");
                break;
            case 2:
                what=helper.getView(R.id.what);
                what.setTextColor(mContext.getResources().getColor(R.color.red));
                helper.setText(R.id.what,"已驳回");
                break;
        }
    }
}
