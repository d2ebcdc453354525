/*
 * Turns the supplier-audit status into one action: open product publishing, show a pending or
 * disabled toast, or send the user to apply, with a toast first after a rejection. Any other
 * status goes to the application screen, null included.
 */
package com.renvovan.wood_android.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.renvovan.wood_android.ui.apply.ApplyPublishActivity;
import com.renvovan.wood_android.ui.product.publish.ProductPublishActivity;

/**
 * 发布产品前根据供应商申请状态决定去向
 */
public class PublishStatusUtil {

    /**
     * @param status GET /customer/hasPublisAudit 返回的status
     */
    public static void publishProduct(Context context, String status) {
        // Calling equals on the constant keeps a null status from throwing; null falls through to
        // the last branch.
        if (Constants.RESULT_STATUS_SUCCESS.equals(status)) {
            // 有发布权限：发布新产品
            context.startActivity(new Intent(context, ProductPublishActivity.class));
        } else if (Constants.STATUS_PENDING_AUDIT.equals(status)) {
            Toast.makeText(context, "您的供应商申请正在审核中，请耐心等待", Toast.LENGTH_SHORT).show();
        } else if (Constants.STATUS_AUDIT_REJECTION.equals(status)) {
            Toast.makeText(context, "您的供应商申请未通过，请重新申请", Toast.LENGTH_SHORT).show();
            context.startActivity(new Intent(context, ApplyPublishActivity.class));
        } else if (Constants.STATUS_ACCOUNT_DISABLED.equals(status)) {
            Toast.makeText(context, "账号已被禁用，无法发布产品", Toast.LENGTH_SHORT).show();
        } else {
            // 尚未申请：申请成为供应商
            context.startActivity(new Intent(context, ApplyPublishActivity.class));
        }
    }
}
