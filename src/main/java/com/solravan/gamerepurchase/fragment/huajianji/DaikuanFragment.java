/*
 * Reuses SecendflaseFragment and overrides only getUrl, so the list loads from Urls.SECENDLIST.
 */
package com.solravan.gamerepurchase.fragment.huajianji;

import com.solravan.gamerepurchase.fragment.SecendflaseFragment;
import com.solravan.gamerepurchase.utils.Urls;

/**
 * 贷款产品列表：和资讯列表一样的条目和详情，数据来自产品接口
 */
public class DaikuanFragment extends SecendflaseFragment {

    @Override
    protected String getUrl() {
        return Urls.SECENDLIST;
    }
}
