/*
 * A form with current, new and confirm password fields, whose submit button this sub view handles
 * itself. onClick checks the fields in a fixed order and shows a toast for the first problem it
 * finds. Only when every check passes does it start an UpdatePasswordTask with this sub view as
 * the callback. The result comes back through onSuccess, which toasts and pops the view, or
 * through onError, which toasts the server's message.
 */
package com.torretor.torretor.subview;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.webservice.RequestParameter;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webtask.UpdatePasswordTask;

public final class ChangePasswordSubView extends BaseSubView implements View.OnClickListener, WebRequestCallback
{
    private EditText confirmPasswordInput;
    private EditText newPasswordInput;
    private EditText oldPasswordInput;
    private Button submitButton;
    
    public ChangePasswordSubView(final CMMMainActivity cmmMainActivity) {
        super(cmmMainActivity);
    }
    
    @Override
    final void initView() {
        this.contentView = this.inflater.inflate(R.layout.subview_change_login_password, null);
        this.oldPasswordInput = (EditText)this.contentView.findViewById(R.id.old_password);
        this.newPasswordInput = (EditText)this.contentView.findViewById(R.id.new_password);
        this.confirmPasswordInput = (EditText)this.contentView.findViewById(R.id.confirm_new_password);
        (this.submitButton = (Button)this.contentView.findViewById(R.id.submit_button)).setOnClickListener(this);
    }
    
    @Override
    public final void onError(final WebException ex) {
        AppUtils.showToast(this.activity, ex.msg);
    }
    
    /**
     * Network failures show no message from this sub view.
     */
    @Override
    public final void onNetworkError(final WebException ex) {
    }
    
    /**
     * Any success, whatever its tag or result, shows the success toast and pops this sub view.
     */
    @Override
    public final void onSuccess(final Object result, final int tag) {
        AppUtils.showToast(this.activity, "修改密码成功！");
        this.getDataStore().popView();
    }
    
    @Override
    public final String getTitle() {
        return "修改登录密码";
    }
    
    @Override
    public final void setupTitleBar() {
        super.setupTitleBar();
    }
    
    @Override
    public final View.OnClickListener getLeftButtonListener() {
        return new ChangePasswordBackListener(this);
    }
    
    @Override
    public final String getLeftButtonText() {
        return "返回";
    }
    
    @Override
    public final void onClick(final View view) {
        if (view.getId() == R.id.submit_button) {
            if (TextUtils.isEmpty(this.oldPasswordInput.getText().toString())) {
                AppUtils.showToast(this.activity, "请输入当前使用的密码！");
            }
            else if (TextUtils.isEmpty(this.newPasswordInput.getText().toString())) {
                AppUtils.showToast(this.activity, "请输入新密码");
            }
            else if (TextUtils.isEmpty(this.confirmPasswordInput.getText().toString())) {
                AppUtils.showToast(this.activity, "请重复输入新密码！");
            }
            else if (this.newPasswordInput.length() < 6 || this.newPasswordInput.length() > 12) {
                AppUtils.showToast(this.activity, "密码长度应在6-12位之间！");
            }
            else if (!this.newPasswordInput.getText().toString().equals(this.confirmPasswordInput.getText().toString())) {
                AppUtils.showToast(this.activity, "两次输入的密码不一致！");
            }
            else {
                final UpdatePasswordTask task = new UpdatePasswordTask(this.activity, true, false, "正在加载数据", this);
                task.setTag(0);
                // The new password is sent from the confirm field, which equals the new field at
                // this point because the previous branch rejected any mismatch.
                task.execute(new RequestParameter[] { new RequestParameter("password", this.oldPasswordInput.getText().toString()), new RequestParameter("newPassword", this.confirmPasswordInput.getText().toString()) });
            }
        }
    }
}
