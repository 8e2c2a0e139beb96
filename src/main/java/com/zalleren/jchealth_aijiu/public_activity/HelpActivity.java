/*
 * Shows a help screen: a title and a vertical list backed by HelpAdapter. The layout comes from
 * layoutId, init binds the views and configures the list, the back button closes the screen, and
 * onDestroy releases the bindings.
 */
package com.zalleren.jchealth_aijiu.public_activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.base.BaseActivity;
import com.zalleren.jchealth_aijiu.public_adapter.HelpAdapter;
import com.zalleren.jchealth_aijiu.utils.Utils;
import com.zalleren.jchealth_aijiu.utils.barutils.StatusBarUtil;

public class HelpActivity extends BaseActivity {
    @BindView(R.id.help_edit_Recy)
    RecyclerView help_edit_Recy;
    @BindView(R.id.title)
    Button title;
    HelpAdapter helpAdapter;
    protected Unbinder unbinder;

    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(HelpActivity.this, true);
        // Binding must come before title or help_edit_Recy is used, or those fields are still
        // null.
        unbinder = ButterKnife.bind(this);
        title.setText(getResources().getString(R.string.help));
        help_edit_Recy.setLayoutManager(new LinearLayoutManager(HelpActivity.this, LinearLayoutManager.VERTICAL, false));
        helpAdapter = new HelpAdapter(HelpActivity.this);
        // A fixed size tells RecyclerView that content changes do not change its own size, and
        // disabling nested scrolling leaves scrolling to an enclosing scrolling parent.
        help_edit_Recy.setHasFixedSize(true);
        help_edit_Recy.setNestedScrollingEnabled(false);
        help_edit_Recy.setAdapter(helpAdapter);



    }

    @Override
    public int layoutId() {
        return R.layout.activity_help;
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // Repeated taps on the same view id are ignored.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views bound in init once the activity is destroyed.
        Utils.Unband(unbinder);
    }
}
