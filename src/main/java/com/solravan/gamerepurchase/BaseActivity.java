/*
 * Builds the shared screen shell. onCreate sets the base layout with its header bar and inflates
 * the subclass's getLayoutId() into base_content. It then wires the back and right header buttons,
 * binds ButterKnife fields and finally calls initView(). Subclasses supply only the layout and do
 * their setup in initView(), where the header helpers and bound views are ready to use.
 */
package com.solravan.gamerepurchase;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * 基类：标题栏(返回、标题、右侧按钮)在上，getLayoutId() 的内容在下
 */
public abstract class BaseActivity extends FragmentActivity {
    private View baseHeader;
    private TextView headerTitle;
    private ImageView headerRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        baseHeader = findViewById(R.id.base_header);
        headerTitle = findViewById(R.id.header_title);
        headerRight = findViewById(R.id.header_right);
        // attachToRoot true puts the subclass layout inside base_content before ButterKnife.bind
        // runs, so @BindView fields declared for that layout can be found.
        LayoutInflater.from(this).inflate(getLayoutId(), findViewById(R.id.base_content), true);
        findViewById(R.id.header_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headerRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHeaderRightClicked();
            }
        });
        // Binding must come after the inflate above and before initView, because subclasses use
        // their bound views inside initView.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * This resource sits under the header; onCreate reads it once.
     */
    protected abstract int getLayoutId();

    protected void initView() {
    }

    /**
     * Runs when the right header button is tapped and does nothing unless a subclass overrides it.
     */
    protected void onHeaderRightClicked() {
    }

    public void setHeaderTitle(String title) {
        headerTitle.setText(title);
    }

    public void toggleHeaderRightBtn(boolean show) {
        // GONE rather than INVISIBLE, so the hidden button gives up its space in the header.
        headerRight.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void toggleBaseHeader(boolean show) {
        baseHeader.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
