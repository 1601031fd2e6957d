/*
 * Runs a ten-question single-choice quiz, one question per pager page. getData fills the shared
 * list with DatiBean entries, each holding option texts and "0"/"1" selection flags as parallel
 * lists of equal length. VpAdapter builds each page from that list, so a selection survives when a
 * page is destroyed and re-created. Tapping an option rewrites that question's flags. Tapping the
 * page image advances only when some flag is set, records progress under "dijiti" and posts an
 * EventBus DatiBean("1"); onStop posts the same event again.
 */
package com.solravan.gamerepurchase.activity.zhijiaxin;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solravan.gamerepurchase.BaseActivity;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.bean.DatiBean;
import com.solravan.gamerepurchase.rv.adapter.DatiAdapter;
import com.solravan.gamerepurchase.shizhefei.view.viewpager.SViewPager;
import com.solravan.gamerepurchase.utils.ShareDataUtils;
import com.solravan.gamerepurchase.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DatiActivity extends BaseActivity {
    @BindView(R.id.vp)
    SViewPager vp;
    /**
     * Backing data for every page, indexed by page position. The option text at index i in a
     * bean's list pairs with the flag at index i in its listColor.
     */
    public List<DatiBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.zjx_activity_dati;
    }

    @Override
    protected void initView() {
        super.initView();
        setHeaderTitle("测一测");
        // Must run before the adapter is set, because getCount reads list.size() and would
        // otherwise report zero pages.
        getData();
        VpAdapter vpAdapter = new VpAdapter();
        vp.setAdapter(vpAdapter);
        // The "posi" extra is the starting page as a decimal string. If it is missing or not
        // numeric, parseInt throws NumberFormatException and initView fails.
        int posi = Integer.parseInt(getIntent().getStringExtra("posi"));
        vp.setCurrentItem(posi);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Builds ten questions with three to five options each, with every flag starting as "0" so no
     * answer is preselected. The flags list is what the selection loop and the advance check
     * iterate over, so it needs exactly one entry per option.
     */
    private void getData() {
        DatiBean myCollect=new DatiBean();
        myCollect.title="1、您目前的身份是？(单选）";
        myCollect.list.add("A、在校学生");
        myCollect.list.add("B、离职人员");
        myCollect.list.add("C、在职人员");
        myCollect.listColor.add("0");
        myCollect.listColor.add("0");
        myCollect.listColor.add("0");
        list.add(myCollect);
        DatiBean myCollect1=new DatiBean();
        myCollect1.title="2、您找工作更加注重哪方面？\n     (单选）";
        myCollect1.list.add("A、工作的高低");
        myCollect1.list.add("B、自己的兴趣爱好");
        myCollect1.list.add("C、晋升空间");
        myCollect1.list.add("D、要符合当前学的专业");
        myCollect1.list.add("E、其他");
        myCollect1.listColor.add("0");
        myCollect1.listColor.add("0");
        myCollect1.listColor.add("0");
        myCollect1.listColor.add("0");
        myCollect1.listColor.add("0");
        list.add(myCollect1);
        DatiBean myCollect2=new DatiBean();
        myCollect2.title="3、您希望以后在哪些城市工\n     作？(单选）";
        myCollect2.list.add("A、一线城市(北上广深）");
        myCollect2.list.add("B、二线城市(省会城市)");
        myCollect2.list.add("C、本地");
        myCollect2.list.add("D、无要求");
        myCollect2.listColor.add("0");
        myCollect2.listColor.add("0");
        myCollect2.listColor.add("0");
        myCollect2.listColor.add("0");
        list.add(myCollect2);
        DatiBean myCollect3=new DatiBean();
        myCollect3.title="4、您的动手能力强吗？(单选）";
        myCollect3.list.add("A、强");
        myCollect3.list.add("B、不强");
        myCollect3.list.add("C、一般");
        myCollect3.listColor.add("0");
        myCollect3.listColor.add("0");
        myCollect3.listColor.add("0");
        list.add(myCollect3);
        DatiBean myCollect4=new DatiBean();
        myCollect4.title="5、遇到问题，您的处理方式？\n     (单选）";
        myCollect4.list.add("A、独立思考，直至最后自己通过各种查阅资    ");
        myCollect4.list.add("B、思考一会就会咨询别人");
        myCollect4.list.add("C、如果可以选择不做的话，这个问题就会");
        myCollect4.listColor.add("0");
        myCollect4.listColor.add("0");
        myCollect4.listColor.add("0");
        list.add(myCollect4);
        DatiBean myCollect5=new DatiBean();
        myCollect5.title="6、在一家公司，您希望将来成\n     为一个？(单选）";
        myCollect5.list.add("A、通过努力，成为公司高管或者合伙人");
        myCollect5.list.add("B、做一个普通的职员就可以了");
        myCollect5.list.add("C、积累一定经验后出来创业");
        myCollect5.listColor.add("0");
        myCollect5.listColor.add("0");
        myCollect5.listColor.add("0");
        list.add(myCollect5);
        DatiBean myCollect6=new DatiBean();
        myCollect6.title="7、您觉得您的口才怎么样？\n     (单选）";
        myCollect6.list.add("A、很好");
        myCollect6.list.add("B、一般");
        myCollect6.list.add("C、比较差");
        myCollect6.listColor.add("0");
        myCollect6.listColor.add("0");
        myCollect6.listColor.add("0");
        list.add(myCollect6);
        DatiBean myCollect7=new DatiBean();
        myCollect7.title="8、您喜欢的工资分发形式？\n     (单选）";
        myCollect7.list.add("A、底薪低+高提成");
        myCollect7.list.add("B、底薪高+低提成");
        myCollect7.list.add("C、固定工资");
        myCollect7.list.add("D、都可以");
        myCollect7.listColor.add("0");
        myCollect7.listColor.add("0");
        myCollect7.listColor.add("0");
        myCollect7.listColor.add("0");
        list.add(myCollect7);
        DatiBean myCollect8=new DatiBean();
        myCollect8.title="9、您希望的工资环境？(单选）";
        myCollect8.list.add("A、压力大");
        myCollect8.list.add("B、压力一般");
        myCollect8.list.add("C、压力小");
        myCollect8.list.add("D、完全没有压力");
        myCollect8.listColor.add("0");
        myCollect8.listColor.add("0");
        myCollect8.listColor.add("0");
        myCollect8.listColor.add("0");
        list.add(myCollect8);
        DatiBean myCollect9=new DatiBean();
        myCollect9.title="10、您感觉您在哪方面比较擅\n       长？(单选）";
        myCollect9.list.add("A、文学类");
        myCollect9.list.add("B、数理类");
        myCollect9.list.add("C、体育类");
        myCollect9.list.add("D、都不擅长");
        myCollect9.listColor.add("0");
        myCollect9.listColor.add("0");
        myCollect9.listColor.add("0");
        myCollect9.listColor.add("0");
        list.add(myCollect9);
    }

    /**
     * Pages are built fresh from list on each instantiateItem call and removed in destroyItem.
     * isViewFromObject matches because instantiateItem returns the inflated view itself as the
     * page key.
     */
    private class VpAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated without a parent and attached to the container explicitly at 372.
            View view = LayoutInflater.from(DatiActivity.this).inflate(R.layout.item_dati, null);
            TextView title=view.findViewById(R.id.title);
            final ListViewForScrollView lv=view.findViewById(R.id.lv);
            ImageView iv=view.findViewById(R.id.iv);
            title.setText(list.get(position).title);
            // Each page gets its own DatiAdapter over that question's option texts and flags.
            DatiAdapter datiAdapter = new DatiAdapter(DatiActivity.this, list.get(position).list,list.get(position).listColor);
            lv.setAdapter(datiAdapter);
            // position is this page's index, captured as final, so both listeners always act on
            // this page's question even after the pager moves on.
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    // mark only the tapped answer as selected ("1"), all others "0"
                    int size=list.get(position).listColor.size();
                    // The size was read from the old flags before this new list replaces them, so
                    // the length stays the same. For example, with four options and a tap on the
                    // third (pos 2), the flags become "0","0","1","0".
                    list.get(position).listColor=new ArrayList<>();
                    for (int i=0;i<size;i++){
                        if(i==pos){
                            list.get(position).listColor.add("1");
                        }else{
                            list.get(position).listColor.add("0");
                        }
                    }
                    // listColor now points at a new list object, so a new adapter is built over it
                    // and swapped in to redraw the selection.
                    DatiAdapter datiAdapter = new DatiAdapter(DatiActivity.this, list.get(position).list,list.get(position).listColor);
                    lv.setAdapter(datiAdapter);
                }
            });
            // Positions 0 to 9 map to dati_icon1 to dati_icon10; any other position gets no image
            // background.
            if(position==0){
                iv.setBackgroundResource(R.drawable.dati_icon1);
            }else if(position==1){
                iv.setBackgroundResource(R.drawable.dati_icon2);
            }else if(position==2){
                iv.setBackgroundResource(R.drawable.dati_icon3);
            }else if(position==3){
                iv.setBackgroundResource(R.drawable.dati_icon4);
            }else if(position==4){
                iv.setBackgroundResource(R.drawable.dati_icon5);
            }else if(position==5){
                iv.setBackgroundResource(R.drawable.dati_icon6);
            }else if(position==6){
                iv.setBackgroundResource(R.drawable.dati_icon7);
            }else if(position==7){
                iv.setBackgroundResource(R.drawable.dati_icon8);
            }else if(position==8){
                iv.setBackgroundResource(R.drawable.dati_icon9);
            }else if(position==9){
                iv.setBackgroundResource(R.drawable.dati_icon10);
            }
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // nextQ ends true as soon as any flag differs from "0", meaning an option on
                    // this page has been picked.
                    boolean nextQ=false;
                    for (int i=0;i<list.get(position).listColor.size();i++){
                        if(!list.get(position).listColor.get(i).equals("0")){
                            nextQ=true;
                            break;
                        }else{
                            nextQ=false;
                        }
                    }
                    if(nextQ) {
                        // Position 9 is the last of the ten pages: it stores "9" and closes. Any
                        // earlier page moves forward one and stores the new index; for example,
                        // advancing from page 2 stores "3". So "dijiti" holds the index of the
                        // page now shown, or 9 after the last.
                        if (position == 9) {
                            ShareDataUtils.setString(DatiActivity.this, "dijiti", position+"");
                            finish();
                        } else {
                            vp.setCurrentItem(position + 1);
                            ShareDataUtils.setString(DatiActivity.this, "dijiti", position+1+"");
                        }
                        // Posted after every successful advance, including the one that finishes
                        // the activity.
                        EventBus.getDefault().post(new com.solravan.gamerepurchase.eventbusbean.DatiBean("1"));
                    }else{
                        // With no option chosen, the page stays where it is and a toast is shown
                        // instead.
                        showToast("请选择");
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posted on every stop, not only after an answer. It also fires when the user leaves
        // mid-quiz and after the finish at 361, so the last page produces a second event.
        EventBus.getDefault().post(new com.solravan.gamerepurchase.eventbusbean.DatiBean("1"));
    }
}
