package com.galnotra.sdk.base.storage;

import android.text.TextUtils;

import com.galnotra.sdk.base.SDKCore;
import com.galnotra.sdk.base.account.AccountDbHelper;
import com.galnotra.sdk.base.model.Item;

public class PageTask extends Task {

    private Item page;


    /**
     * A null page is ignored and the previous one is kept. Only type-1 pages with a non-empty user
     * name are saved as accounts.
     */
    public void loadPage(Item oldPage, String userName) {
        if(oldPage == null) {
            return;
        }
        this.page = oldPage;
        if(!TextUtils.isEmpty(userName) && page.getType() == 1) {
            AccountDbHelper helper = (AccountDbHelper) SDKCore.getInstance()
                    .getDBHelper(0);
            helper.saveAccount(page, userName);
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void release() {

    }
}
