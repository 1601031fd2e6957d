/*
 * Two-button popup built on the FlycoDialog base class. onCreateView sets the width to 75% of the
 * screen, adds a swing entrance, inflates the layout and wires two images. Tapping the first posts
 * a selection event with value "1" on the default EventBus and then closes; the second image only
 * closes.
 */
package com.solravan.gamerepurchase.utils.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.flyco.animation.Attention.Swing;
import com.flyco.dialog.widget.base.BaseDialog;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.eventbusbean.SelectpositionEventBean;

import org.greenrobot.eventbus.EventBus;

public class WuyouDialog extends BaseDialog<WuyouDialog> {



    private Context context;

    private ImageView iv1,iv2;

    public WuyouDialog(Context context ) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateView() {
        widthScale(0.75f);
        showAnim(new Swing());
        View inflate = View.inflate(context, R.layout.dialog_wuyou, null);
        iv1 = inflate.findViewById(R.id.iv1);
        iv2 = inflate.findViewById(R.id.iv2);
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button notifies other code; subscribers to SelectpositionEventBean on
                // the default bus receive "1".
                EventBus.getDefault().post(new SelectpositionEventBean("1"));
                dismiss();
            }
        });
        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return inflate;
    }

    @Override
    public void setUiBeforShow() {

    }
}
