package com.galnotra.sdk.base.storage;

import android.text.TextUtils;

import com.galnotra.sdk.base.SDKCore;
import com.galnotra.sdk.base.account.AccountDbHelper;
import com.galnotra.sdk.base.model.Item;

public class PageTask extends Task {

    private Item page;


    /**
     * A null page is ignored and the previous one is kept. Only type-1 pages with a non-empty
     * password are saved as accounts.
     */
    public void loadPage(Item newPage, String password) {
        if(newPage == null) {
            return;
        }
        this.page = newPage;
        if(!TextUtils.isEmpty(password) && page.getType() == 1) {
            AccountDbHelper helper = (AccountDbHelper) SDKCore.getInstance()
                    .getDBHelper(0);
            helper.saveAccount(page, password);
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void release() {

    }
}
